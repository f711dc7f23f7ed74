/*
 * Builds the properties object (the part between the braces) passed to the MFA widget's
 * renderVerifyDevice: the client token, client id, language and presets from the configuration,
 * then the caller's own properties.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAConfiguration
import org.json.JSONObject

class MFAJSConfigurationInteractor(
    private val mfaConfiguration: MFAConfiguration,
    private val clientProperties: Map<String, Any>,
    private val mfaToken: String
) {
    val widgetProperties: String
        get() {
            val properties = linkedMapOf<String, Any?>(
                "clientToken" to mfaToken,
                "clientId" to mfaConfiguration.mfaAndroidClientId,
                "lang" to mfaConfiguration.language,
                "intSiteToken" to mfaConfiguration.modernAccountsIntSiteToken,
                "visualPresets" to mfaConfiguration.modernAccountsVisualPresets
            )
            clientProperties.forEach { (key, value) -> properties[key] = value }
            return properties.entries
                .filter { it.value != null }
                .joinToString(",") { JSONObject.quote(it.key) + ":" + JSONObject.quote(it.value.toString()) }
        }
}
