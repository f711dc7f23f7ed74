/*
 * Writes two cookies into the WebView cookie store for the https origin of the given host: the
 * host access token stored under the consumer key, and the injected unique id, so a page later
 * loaded from that host carries both.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject
import timber.log.Timber

class CookieResolver @Inject constructor(
    @Qualifiers.ApiKey private val consumerKey: String,
    @Qualifiers.UniqueId private val uniqueId: String,
    private val authRepository: AuthRepository,
    private val cookieManager: CookieManager
) {
    fun setCookies(host: String) {
        val hostToken =
            authRepository.getAuthData(consumerKey, AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN)
        // With no stored token nothing is written, not even the id cookie; only a warning is
        // logged.
        if (hostToken != null) {
            cookieManager.setCookie("https://$host", "SOTC=$hostToken")
            cookieManager.setCookie("https://$host", "ma.did=$uniqueId")
        } else
            Timber.w("Null host token")
    }
}
