/*
 * Declares a Koin module that registers no definitions.
 */
package com.dranotix.prepurchase.viewmodel.di

import org.koin.dsl.module

val discoveryModule = module {
}
