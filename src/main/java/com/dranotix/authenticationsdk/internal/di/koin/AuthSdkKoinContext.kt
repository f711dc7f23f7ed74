/*
 * Holds a standalone Koin instance for the SDK, built from the feature modules and a shared Moshi
 * module. Context, environment and region are only known at run time. loadModules() must register
 * them before anything that depends on them is resolved.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.internal.newarchitecture.loginstate.di.loginStateModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.safetixDeviceModule
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module

object AuthSdkKoinContext {
    @JvmField
    val featureModules = module {
        includes(
            safetixDeviceModule,
            loginStateModule
        )
    }

    @JvmField
    val moshiModule = module {
        // A single Moshi instance is shared, and KotlinJsonAdapterFactory lets it map Kotlin
        // classes by reflection.
        single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    }

    @JvmField
    val modules: List<Module> = listOf(
        featureModules,
        moshiModule
    )

    @JvmField
    val koinApp: KoinApplication = koinApplication {
        modules(getModules())
    }

    @JvmField
    val koin: Koin = koinApp.koin

    // Registers the runtime-provided context, environment and region as singletons.
    fun loadModules(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ) {
        // These singletons are added to the existing instance and capture the exact objects passed
        // into this call.
        koin.loadModules(
            listOf(
                module {
                    single { context }
                },
                module {
                    single { environment }
                    single { region }
                }
            )
        )
    }

    fun getKoin(): Koin = koin
    fun getModules(): List<Module> = modules
}
