/*
 * Holds the login settings for one account type and builds them from the configuration response
 * for host, archtics or mfx. The three factories read different response fields into the same
 * shape: a missing client id becomes an empty string, while other absent values stay null. The
 * result is Parcelable so it can be passed between Android components, and ModernAccounts later
 * copies it when applying integrator overrides.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class ModernAccountsData(
    val clientId: String = "",
    val destinationClientId: String = "",
    val mfaEnabled: Boolean = false,
    val mfaClientId: String? = null,
    val scope: String? = null,
    val siteToken: String? = null,
    val redirectScheme: String? = null,
    val visualPresets: String? = null,
    val integratorId: String? = null,
    val placementId: String? = null,
    val consumerKey: String? = null,
    var openId: String? = null,
) : Parcelable {

    companion object {

        /**
         * Reads the shared modern-accounts fields and the host consumer key; destinationClientId
         * keeps its empty default and openId stays null.
         */
        internal fun fromHostApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.modernAccountsClientId ?: "",
                mfaEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.modernAccountsScope,
                siteToken = apigeeResponse.modernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.modernAccountsVisualPresets,
                integratorId = apigeeResponse.modernAccountsIntegratorId,
                placementId = apigeeResponse.modernAccountsPlacementId,
                consumerKey = apigeeResponse.hostConsumerKey
            )
        }

        /**
         * Uses the archtics-specific fields for its own client id, scope, site token, presets,
         * integrator and placement ids. It puts the shared modern-accounts client id into
         * destinationClientId and still takes the shared redirect scheme, the mfa client id and
         * the team consumer key.
         */
        internal fun fromArchticsApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.archticsModernAccountsClientId ?: "",
                destinationClientId = apigeeResponse.modernAccountsClientId ?: "",
                mfaEnabled = apigeeResponse.mfaArchticsEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.archticsModernAccountsScope,
                siteToken = apigeeResponse.archticsModernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.archticsModernAccountsVisualPresets,
                integratorId = apigeeResponse.archticsModernAccountsIntegratorId,
                placementId = apigeeResponse.archticsModernAccountsPlacementId,
                consumerKey = apigeeResponse.teamConsumerKey
            )
        }

        /**
         * Reads exactly the same fields as fromHostApigeeResponse, including the host mfa flag and
         * host consumer key, so an mfx entry carries the same values as a host entry built from
         * the same response.
         */
        internal fun fromMfxApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.modernAccountsClientId ?: "",
                mfaEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.modernAccountsScope,
                siteToken = apigeeResponse.modernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.modernAccountsVisualPresets,
                integratorId = apigeeResponse.modernAccountsIntegratorId,
                placementId = apigeeResponse.modernAccountsPlacementId,
                consumerKey = apigeeResponse.hostConsumerKey
            )
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0
}
