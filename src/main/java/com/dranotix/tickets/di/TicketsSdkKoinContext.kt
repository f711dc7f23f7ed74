/*
 * Holds the tickets SDK's own Koin container, made with koinApplication so it is kept apart from
 * the global Koin context. The container starts with only an empty feature module. loadModules
 * must run with a Context before the Context, database or network dependencies can be resolved
 * from koin.
 */
package com.dranotix.tickets.di

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.core.database.getCoreDatabaseModule
import com.dranotix.tickets.newarchitecture.core.network.coreNetworkModule
import com.dranotix.tickets.util.CommonUtils
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module

internal object TicketsSdkKoinContext {
    /**
     * includes with no arguments contributes no definitions.
     */
    private val featureModules = module {
        includes(
        )
    }

    val modules = listOf(
        featureModules,
    )
    private val koinApp = koinApplication {
        modules(modules)
    }
    val koin: Koin = koinApp.koin

    /**
     * The base URL, version string, API key and user agent are read once here and passed to the
     * network module as fixed values.
     */
    fun loadModules(context: Context) {
        val baseUrl = TmxGlobalConstants.TMX_BASE_URL
        val version = CommonUtils.getPsdkVersionString()
        val tmxApiKey = ConfigManager.getInstance(context).consumerApiKey
        koin.loadModules(
            listOf(
                module {
                    // Every dependency that asks for a Context receives this exact instance.
                    single<Context> { context }
                },
                getCoreDatabaseModule(),
                coreNetworkModule(baseUrl, version, tmxApiKey, context.buildUserAgent())
            )
        )
    }

}
