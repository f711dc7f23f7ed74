/*
 * Builds the SportXR login URL with a PKCE S256 pair. A random verifier is hashed into a
 * challenge, which goes with a fresh state, a nonce and the configured client fields into an
 * ordered parameter map. That map is joined, URL-encoded and appended after the tenant segment of
 * the return URL. The state and verifier are returned with the URL, since nothing here keeps them.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject

internal class SportXRUrlBuilder @Inject constructor(
    private val sportXR: SportXR,
    @Qualifiers.BaseUrl private val baseUrl: String
) {


    data class Data(
        val url: String,
        val state: String,
        val codeVerifier: String
    )

    fun buildUrl(): Data {
        val codeVerifier = generateCodeVerifier()
        val pathMap = buildPathMap(codeVerifier)
        val urlPath = buildUrlPath(pathMap)
        val builtUrl = baseUrl + "Account/Login?ReturnUrl=%2F"+getParsedTenantId(sportXR.tenantId)+"%2Fconnect%2Fauthorize%2Fcallback%3F" + urlPath


        return Data(builtUrl, pathMap["state"] ?: "", codeVerifier)
    }

    private fun buildPathMap(codeVerifier: String): Map<String, String> {
        // LinkedHashMap keeps insertion order, so the parameters always come out in this order,
        // and null optional fields are simply left out.
        val pathMap = LinkedHashMap<String, String>()
        pathMap["response_type"] = "code"

        sportXR.consumerKey?.run { pathMap["client_id"] = this }
        sportXR.redirectScheme?.run { pathMap["redirect_uri"] = this }
        sportXR.scope?.run { pathMap["scope"] = this }

        pathMap["state"] = generateRandomString()
        pathMap["code_challenge"] = generateCodeChallenge(codeVerifier)
        pathMap["code_challenge_method"] = "S256"
        pathMap["nonce"] = generateRandomString()

        sportXR.tenantId?.run { pathMap["acr_values"] = this }
        return pathMap
    }

    /**
     * 64 random bytes encode to an 86-character URL-safe string with no padding or line breaks.
     */
    private fun generateCodeVerifier(): String {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(64)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(
            bytes,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }

    private fun generateRandomString(): String {
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val secureRandom = SecureRandom()
        return List(16) { allowedChars[secureRandom.nextInt(allowedChars.size)] }.joinToString("")
    }

    private fun getParsedTenantId(tenantId: String?): String {
        tenantId?.let {
            // Keeps the text after the last "tenant:", e.g. "tenant:abc" becomes "abc"; a value
            // without that prefix is returned whole, and null gives an empty string.
            return it.split("tenant:").last()
        }
        return ""
    }

    private fun generateCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray()
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes)
        val digest = messageDigest.digest()
        return Base64.encodeToString(
            digest,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }

    @VisibleForTesting
    fun buildUrlPath(pathMap: Map<String, String>): String {
        // URLEncoder turns spaces into '+', and the replace maps them to %20, while a literal '+'
        // was already encoded as %2B; e.g. scope=openid profile becomes scope%3Dopenid%20profile.
        val encodedPath = URLEncoder.encode(pathMap.buildUrlPath(), "utf-8")
        return encodedPath.replace(
            "+",
            "%20"
        )
    }
}
