/*
 * Settings of the configuration that every login flow reads: which flow to use, the locale and the
 * feature switches the tickets library shows or hides screens by. Sent to the login screens as the
 * "BASE_PARAMS_EXTRA_KEY" extra.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so every property added
 * here must itself be parcelable. All but loginFlow have defaults, so a Base can be built from
 * loginFlow alone with every switch off.
 */
@Parcelize
class Base(
    val loginFlow: LoginFlow,
    val localeString: String? = null,
    val logoURL: String? = null,
    val barcodeV2Enabled: Boolean = false,
    val prefetchTicketsEnabled: Boolean = false,
    val accountSwitchEnabled: Boolean = false,
    val timePool: String? = null,
    val fanWalletEnabled: Boolean = false,
    val quickLoginDisabled: Boolean = false,
    val venueNextDisabled: Boolean = false,
    val androidShowNewTicketsScreen: Boolean = false,
    val assignFlowLearnMoreURLs: Map<String, String>? = null,
    val allowTeamToHostSystemExchange: Boolean = false
) : Parcelable {
    companion object {
        /**
         * Builds a Base from the configuration server's answer. It is internal, so outside the
         * library only the public constructor is available.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Base {
            // Each switch reads the server's text with toBoolean, which is true only for "true" in
            // any letter case: "TRUE" turns a switch on, while "yes" or "1" leave it off. The
            // locale, logo, time pool and learn-more map pass through unchanged.
            return Base(
                loginFlow = LoginFlow.fromApigeeResponse(apigeeResponse),
                localeString = apigeeResponse.locale,
                logoURL = apigeeResponse.brandLogo,
                barcodeV2Enabled = apigeeResponse.enableBarcodeV2.toBoolean(),
                prefetchTicketsEnabled = apigeeResponse.prefetchEnabled.toBoolean(),
                accountSwitchEnabled = apigeeResponse.accountSwitchEnabled.toBoolean(),
                timePool = apigeeResponse.timePool,
                fanWalletEnabled = apigeeResponse.fanWalletEnabled.toBoolean(),
                quickLoginDisabled = apigeeResponse.disableQuickLogin.toBoolean(),
                venueNextDisabled = apigeeResponse.venueNextDisabled.toBoolean(),
                androidShowNewTicketsScreen = apigeeResponse.androidShowNewTicketsScreen.toBoolean(),
                assignFlowLearnMoreURLs = apigeeResponse.assignFlowLearnMoreURLs,
                allowTeamToHostSystemExchange = apigeeResponse.allowTeamToHostSystemExchange.toBoolean()
            )
        }
    }
}
