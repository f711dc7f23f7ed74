/*
 * Koin module providing one shared LoginStateManager, built from constructor dependencies that
 * Koin resolves.
 */
@file:JvmName("LoginStateModuleKt")

package com.dranotix.authenticationsdk.internal.newarchitecture.loginstate.di

import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val loginStateModule = module {
    singleOf(::LoginStateManager)
}
