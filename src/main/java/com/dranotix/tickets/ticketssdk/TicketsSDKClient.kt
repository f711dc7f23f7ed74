/*
 * Creates the tickets SDK entry point from an authentication client, a color pair and a theme, and
 * exposes login, logout, member details and event-list fragments. The Builder collects those
 * values. Its build method loads the Koin modules, pushes the authentication configuration into
 * the older singleton-based setup, then constructs the client and applies branding colors, theme
 * and a network observer. Each constructor rejects a null authentication client, registers an app
 * observer and sets the global event-list cache file name, so each new client overwrites that
 * shared name.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.ui.theme.TicketsTheme
import com.dranotix.tickets.AppObserver
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.network.monitoring.TMTicketsNetworkConnectivity
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationAbstractFactory
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractor
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.UserInfoUpdaterWithSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsTheme
import com.dranotix.tickets.util.TMTicketsThemeUtil
import com.dranotix.tickets.util.addObserverOnMainThread
import kotlinx.coroutines.runBlocking

class TicketsSDKClient : TicketsSdkKoinComponent {

    /**
     * Declared nullable to match the Builder, but both constructors throw IllegalStateException
     * from checkNotNull when it is null.
     */
    internal val tmAuthentication: TMAuthentication?
    internal val colors: TicketsColors
    internal val tmTicketsTheme: TMTicketsTheme

    constructor() {
        val builder = Builder()
        tmAuthentication = builder.tmAuthentication
        colors = builder.colors
        tmTicketsTheme = builder.tmTicketsTheme
        verifyClientState()
        setAppObserver()
        setEventsFileName()
    }

    constructor(builder: Builder) {
        tmAuthentication = builder.tmAuthentication
        colors = builder.colors
        tmTicketsTheme = builder.tmTicketsTheme
        // The null check must run before setEventsFileName, which would otherwise concatenate a
        // null key into the file name.
        verifyClientState()
        setAppObserver()
        setEventsFileName()
    }

    private fun verifyClientState() {
        setTimber()
        checkNotNull(tmAuthentication) { "TMAuthentication cannot be null" }
        TicketsTheme.customColors = colors
    }

    fun setAppObserver() {
        // Each call registers another AppObserver, so constructing several clients adds several
        // observers.
        AppObserver().addObserverOnMainThread()
    }

    fun setNetworkObserver(context: Context) {
        // Registers on the process lifecycle, so monitoring follows the whole app rather than one
        // screen; each call adds a new observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
                TMTicketsNetworkConnectivity.getNetworkMonitoringLifeCycleObserver(context)
        )
    }

    // Event list cache file is keyed by the API key
    fun setEventsFileName() {
        // Example: an API key of abc gives abc_events.ser; the value is global, so the most
        // recently constructed client decides it.
        TmxConstants.Events.EVENTLIST_SER_FILENAME = tmAuthentication?.apiKey + "_events.ser"
    }

    fun setBrandingColors(
            context: Context,
            @ColorInt brandingColor: Int? = null,
            @ColorInt headerColor: Int? = null,
            @ColorInt ticketColor: Int? = null
    ) {
        // Each color left null falls back to the primary color of the configured theme; build
        // passes none, so all three start as that primary.
        val primaryColor: Int = getPrimaryColorFromColors(tmTicketsTheme)
        TMTicketsBrandingColor.setBrandingColor(context, brandingColor ?: primaryColor)
        TMTicketsBrandingColor.setHeaderColor(context, headerColor ?: primaryColor)
        TMTicketsBrandingColor.setTicketColor(context, ticketColor ?: primaryColor)
    }

    fun setThemeColor(
            context: Context,
            ticketsTheme: TMTicketsTheme = tmTicketsTheme
    ) {
        TMTicketsThemeUtil.setTheme(context, ticketsTheme)
    }

    fun getPrimaryColorFromColors(tmTicketsTheme: TMTicketsTheme): Int {
        // Only LIGHT picks the light palette; any other theme value uses the dark palette's
        // primary, converted to an ARGB int.
        return when (tmTicketsTheme) {
            TMTicketsTheme.LIGHT -> colors.lightColors.primary.toArgb()
            else -> colors.darkColors.primary.toArgb()
        }
    }

    fun login(activity: FragmentActivity): Intent? {
        // Returns null when there is no authentication client or it has no configuration;
        // otherwise asks it for the login intent.
        return tmAuthentication?.configuration?.let {
            tmAuthentication.getLoginIntent(activity)
        }
    }

    private fun setTimber() {
    }

    fun logout(
            context: Context,
            logoutInteractor: LogoutInteractor,
            listener: (() -> Unit)? = null
    ) {
        // Blocks the calling thread until the steps finish, in order: authentication logout, then
        // the interactor's logout, then the optional listener.
        runBlocking {
            tmAuthentication?.logout(context)
            logoutInteractor.logout()
            listener?.let {
                it()
            }
        }
    }


    fun getEventsFragment(): Fragment {
        return EventsContainerFragment.newInstance()
    }

    fun getEventsFragmentByMemberId(
            context: Context,
            memberId: String
    ): Fragment? {
        // Returns null instead of a fragment when no member details are found for the id.
        val tmMemberInfo: TMMemberInfo? = getDetailsByMemberId(context, memberId)
        return if (tmMemberInfo != null) {
            EventsContainerFragment.newInstance(tmMemberInfo)
        } else null
    }

    fun getDetails(context: Context): TMMemberInfo? {
        return tmAuthentication?.let {
            // Creates a fresh UserInfoUpdaterWithSingleton per call and returns its updated member
            // info; null when there is no authentication client.
            UserInfoUpdaterWithSingleton(context).userInfoUpdater.updateUserInfo(tmAuthentication)
        }
    }

    fun getDetailsByMemberId(
            context: Context,
            memberId: String = ""
    ): TMMemberInfo? {
        return tmAuthentication?.let {
            UserInfoUpdaterWithSingleton(context).userInfoUpdater.updateUserInfoByMemberId(tmAuthentication, memberId)
        }
    }

    class Builder {
        internal var tmAuthentication: TMAuthentication? = null
            private set
        internal var colors: TicketsColors = TicketsColors()
            private set
        /**
         * Defaults to LIGHT, which getPrimaryColorFromColors maps to the light palette.
         */
        internal var tmTicketsTheme: TMTicketsTheme = TMTicketsTheme.LIGHT
            private set

        constructor()
        /**
         * Copies only the authentication client; colors and theme start again at their defaults.
         */
        constructor(ticketsSDKClient: TicketsSDKClient) {
            this.tmAuthentication = ticketsSDKClient.tmAuthentication
        }

        fun build(context: Context): TicketsSDKClient {
            loadKoinModules(context)
            val tmAuthentication = this.tmAuthentication
            // Old-SDK singletons are filled only when both the client and its configuration exist;
            // otherwise this step is skipped, and the constructor still rejects a missing client.
            if (tmAuthentication != null) {
                tmAuthentication.configuration?.let {
                    setDataOnOldSdkSingletons(context, it, tmAuthentication)
                }
            }
            // Branding and theme are applied only after construction because they read the
            // finished client's colors and theme.
            val client = TicketsSDKClient(this)
            client.setBrandingColors(context)
            client.setThemeColor(context)
            client.setNetworkObserver(context)
            return client
        }

        fun loadKoinModules(context: Context) {
            TicketsSdkKoinContext.loadModules(context)
        }

        fun setDataOnOldSdkSingletons(context: Context, config: TMApigeeConfig, authSdk: TMAuthentication) {
            // Sets the configuration first, then gives the analytics proxy the same API key and
            // syncs the secure entry clock.
            setConfigurationOnOldSdk(context, config, authSdk)
            val tmx = TmxProxyAnalyticsApi.getInstance(context)
            tmx.setApiKey(authSdk.apiKey)
            val timer = CommonUtils.getSecureEntryClock(context)
            timer.syncTime()
        }

        fun setConfigurationOnOldSdk(context: Context, config: TMApigeeConfig, authSdk: TMAuthentication) {
            val configurator: ConfigurationSetter = ConfigurationAbstractFactory.OldConfigurationFactory().createConfigurationFactory()
            // Passes the application context rather than the given one; the payload combines the
            // config, client name and API key.
            configurator.getConfigurator(context.applicationContext).setConfiguration(
                    ApigeeSetter.ApigeeConfigurationData(
                            config,
                            authSdk.clientName,
                            authSdk.apiKey)
            )
        }

        fun authenticationSDKClient(tmAuthentication: TMAuthentication): Builder {
            this.tmAuthentication = tmAuthentication
            return this
        }

        fun colors(ticketsColors: TicketsColors): Builder {
            this.colors = ticketsColors
            return this
        }

        fun theme(tmTicketsTheme: TMTicketsTheme): Builder {
            this.tmTicketsTheme = tmTicketsTheme
            return this
        }
    }

}
