/*
 * Groups the optional login settings for the host, mfx and archtics account types, each held as a
 * ModernAccountsData that is null when that type is off. fromApigeeResponse builds the settings
 * from the configuration response. fromIntegratorParameters then lays integrator maps over the
 * entries already present. Both return fresh objects and leave the receiver unchanged.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class ModernAccounts(
    val host: ModernAccountsData? = null,
    val mfx: ModernAccountsData? = null,
    val archtics: ModernAccountsData? = null
) : Parcelable {

    companion object {
        /**
         * Each account is built only when its enabled flag converts to true, which for Kotlin's
         * toBoolean means the text "true" in any letter case; any other text leaves that account
         * null.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccounts {
            return ModernAccounts(
                host = if (apigeeResponse.hostLoginModernAccountsEnabled.toBoolean()) ModernAccountsData.fromHostApigeeResponse(
                    apigeeResponse
                ) else null,
                mfx = if (apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean()) ModernAccountsData.fromMfxApigeeResponse(
                    apigeeResponse
                ) else null,
                archtics = if (apigeeResponse.archticsLoginModernAccountsEnabled.toBoolean()) ModernAccountsData.fromArchticsApigeeResponse(
                    apigeeResponse
                ) else null,
            )
        }

        // Integrator-supplied values take precedence over the configured ones.
        private fun createModernAccountsData(
            originalModernAccountsData: ModernAccountsData,
            integratorUserParams: Map<String, String>
        ): ModernAccountsData {
            with(originalModernAccountsData) {
                // Only a null lookup, meaning an absent key, falls back to the configured value,
                // so a key mapped to an empty string still overrides it; mfaEnabled, mfaClientId,
                // consumerKey and openId always come from the original.
                return ModernAccountsData(
                    clientId = integratorUserParams["client_id"]
                        ?: clientId,
                    mfaEnabled = mfaEnabled,
                    mfaClientId = mfaClientId,
                    scope = integratorUserParams["scope"] ?: scope,
                    siteToken = integratorUserParams["intSiteToken"]
                        ?: siteToken,
                    redirectScheme = integratorUserParams["redirect_uri"]
                        ?: redirectScheme,
                    visualPresets = integratorUserParams["visualPresets"]
                        ?: visualPresets,
                    integratorId = integratorUserParams["integratorId"]
                        ?: integratorId,
                    placementId = integratorUserParams["placementId"]
                        ?: placementId,
                    consumerKey = consumerKey,
                    openId = openId,
                    destinationClientId = destinationClientId,
                )
            }
        }
    }

    internal fun fromIntegratorParameters(
        hostMap: Map<String, String>,
        archticsMap: Map<String, String>,
        mfxMap: Map<String, String>
    ): ModernAccounts {
        // Accounts that are null stay null whatever their map holds; for example, a hostMap of
        // scope to "openid" on a present host yields a host whose scope is "openid" with its other
        // fields copied.
        return ModernAccounts(
            host = host?.let { createModernAccountsData(it, hostMap) },
            mfx = mfx?.let { createModernAccountsData(it, mfxMap) },
            archtics = archtics?.let { createModernAccountsData(it, archticsMap) }
        )
    }
}
