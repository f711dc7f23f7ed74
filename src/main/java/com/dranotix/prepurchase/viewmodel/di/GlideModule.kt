/*
 * Registers one shared Glide request manager, tied to the application context, as a Koin
 * singleton.
 */
package com.dranotix.prepurchase.viewmodel.di

import com.bumptech.glide.Glide
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val glideModule: Module = module {
    single {
        Glide.with(androidContext())
    }
}
