/*
 * Registers one shared TMAuthentication builder whose API key is the parameter given at first
 * resolution.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.authenticationsdk.TMAuthentication
import org.koin.dsl.module

val authenticationSDKModule = module {
    single { params ->
        TMAuthentication.Builder()
            .apiKey(params.get<String>())
            .clientName("discovery")
    }
}
