/*
 * Builds the Intent that opens the login screen for the configured login flow, and records that
 * login has been presented. getLoginFlow first sets the shared LoginStateManager state, then picks
 * one of three private builders based on configuration.base.loginFlow. Each builder targets a
 * screen class and hands a map of string keys and values to bundleFromMap inside the Intent's
 * apply block. The keys are plain string literals, so any reader of these extras must spell them
 * exactly the same way.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

internal class ActivityLoginFlowProvider {

    /**
     * Resolved once from the SDK's own Koin container when the provider is built, so that
     * container must already be started before this class is created.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.getKoin().get()

    fun getLoginFlow(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity
    ): Intent {
        // Set on every call, before the Intent is returned and whether or not the caller ever
        // starts it.
        loginStateManager.currentState = ServiceLoginState.LOGIN_PRESENTED
        // The when has no else branch and is used as an expression, so it covers every LoginFlow
        // value and a new flow will not compile until it is routed here; MicroFlex shares the
        // ModernAccounts screen.
        return when (configuration.base.loginFlow) {
            LoginFlow.Federated -> getFederatedData(configuration, tmAuthentication, fromActivity)
            LoginFlow.ModernAccounts,
            LoginFlow.MicroFlex -> getModernAccountsData(configuration, tmAuthentication, fromActivity)
            LoginFlow.SportXR -> getSportXRData(configuration, tmAuthentication, fromActivity)
        }
    }

    private fun getModernAccountsData(
        config: TMApigeeConfig,
        authentication: TMAuthentication,
        activity: Activity
    ): Intent {
        return Intent(activity, ModernAccountsLoginScreen::class.java).apply {
            // The modern-accounts config is sent unchanged when the host, archtics and mfx
            // integrator parameters are all empty. Otherwise fromIntegratorParameters builds it
            // from them. The result is cast to Parcelable, so a null config.modernAccounts throws
            // here.
            bundleFromMap(
                mutableMapOf("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY" to (if (authentication.hostMALoginParameters.isEmpty() && authentication.archticsMALoginParameters.isEmpty() && authentication.mfxMALoginParameters.isEmpty()) {
                    config.modernAccounts
                } else {
                    config.modernAccounts?.fromIntegratorParameters(
                        authentication.hostMALoginParameters,
                        authentication.archticsMALoginParameters, authentication.mfxMALoginParameters
                    )
                }) as Parcelable,
                    "BASE_PARAMS_EXTRA_KEY" to config.base,
                    "MODERN_ACCOUNTS_QUICK_LOGIN" to authentication.modernAccountsQuickLogin,
                    "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN" to authentication.modernAccountsAutoQuickLogin,
                    "OPEN_ID_LOGIN" to authentication.openIdLogin,
                    "LOGIN_CLIENT_NAME" to authentication.clientName,
                    "FORCE_NEW_SESSION" to authentication.forceNewSession
                )
            )
        }
    }

    private fun getFederatedData(
        config: TMApigeeConfig,
        authentication: TMAuthentication,
        activity: Activity
    ): Intent {
        return Intent(activity, FederatedLoginScreen::class.java).apply {
            // config.federated is cast to Parcelable, so it must be non-null for this flow.
            bundleFromMap(
                mapOf(
                    "EXTRA_API_KEY" to authentication.apiKey,
                    "FEDERATED_PARAMS_EXTRA_KEY" to config.federated as Parcelable,
                    "LOGIN_CLIENT_NAME" to authentication.clientName
                )
            )
        }
    }

    private fun getSportXRData(
        config: TMApigeeConfig,
        authentication: TMAuthentication,
        activity: Activity
    ): Intent {
        return Intent(activity, SportXRLoginScreen::class.java).apply {
            // Same extras as the federated flow plus FORCE_NEW_SESSION; config.sportXR must be
            // non-null for the Parcelable cast.
            bundleFromMap(
                mapOf(
                    "EXTRA_API_KEY" to authentication.apiKey,
                    "SPORTXR_PARAMS_EXTRA_KEY" to config.sportXR as Parcelable,
                    "LOGIN_CLIENT_NAME" to authentication.clientName,
                    "FORCE_NEW_SESSION" to authentication.forceNewSession
                )
            )
        }
    }
}
