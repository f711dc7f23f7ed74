/*
 * Builds the sign-in request URL. buildParameters collects the query parameters from the
 * integrator's ModernAccountsData, the requested language and the injected device id.
 * appendConfigurationParameters then joins any such map onto a path under the host that baseUrl
 * picks for the injected environment.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.net.URLEncoder
import java.util.UUID
import javax.inject.Inject

class UrlQueryBuilder @Inject constructor(
    @Qualifiers.UniqueId private val uniqueId: String,
    @Qualifiers.Environment private val environment: TMXDeploymentEnvironment
) {

    internal fun buildParameters(
        specificSchemeSuffix: String,
        modernAccountsData: ModernAccountsData,
        language: String
    ): Map<String, String> {
        return buildMap {
            put("redirect_uri", "${modernAccountsData.redirectScheme}://${specificSchemeSuffix}")
            put("response_type", "code")
            // A new random UUID is made on every call, so two built requests never share a state
            // value.
            put("state", UUID.randomUUID().toString())
            put("scope", modernAccountsData.scope.orEmpty())
            put("lang", language)
            put("client_id", modernAccountsData.clientId)
            put("integratorId", modernAccountsData.integratorId.orEmpty())
            put("placementId", modernAccountsData.placementId.orEmpty())
            put("visualPresets", modernAccountsData.visualPresets.orEmpty())
            put("intSiteToken", modernAccountsData.siteToken.orEmpty())
            put("hideLeftPanel", "true")
            put("deviceId", uniqueId)
            // A null openId leaves the key out entirely rather than sending it with no value.
            modernAccountsData.openId?.let {
                put("openId", it)
            }
        }
    }

    internal fun appendConfigurationParameters(
        path: String,
        params: Map<String, String>
    ): String {
        val sb = StringBuilder(baseUrl(environment) + path)
        // Entries are added in the map's iteration order, and buildMap keeps insertion order. The
        // first entry gets '?' and every later one '&', so an empty map yields just the base URL
        // plus path.
        params.entries.forEachIndexed { index, entry ->
            if (index == 0) {
                sb.append('?')
            } else {
                sb.append('&')
            }
            sb.append(entry.key)
            sb.append('=')
            sb.append(URLEncoder.encode(entry.value, "UTF-8"))
        }
        return sb.toString()
    }

    /**
     * Preproduction and Test share one host, and Production and Staging share another. Because the
     * when has no else branch, each new environment type needs its own branch here.
     */
    fun baseUrl(environment: TMXDeploymentEnvironment): String {
        // The tm.auth.signInUrl setting points the sign-in page elsewhere (the local stand-in).
        return System.getProperty("tm.auth.signInUrl") ?: when (environment) {
            is TMXDeploymentEnvironment.Development -> "https://auth-qa.nonprod.ticketmaster.net"
            is TMXDeploymentEnvironment.Preproduction,
            is TMXDeploymentEnvironment.Test -> "https://auth.tmus.preprod.ticketmaster.net"
            is TMXDeploymentEnvironment.Production,
            is TMXDeploymentEnvironment.Staging -> "https://auth.dranotix.com"
        }
    }
}
