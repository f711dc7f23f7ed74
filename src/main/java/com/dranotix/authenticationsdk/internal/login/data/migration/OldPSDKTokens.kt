/*
 * Access tokens an earlier version of the library left in its own preferences file; read so a user
 * signed in before an update is not asked to sign in again.
 */
package com.dranotix.authenticationsdk.internal.login.data.migration

class OldPSDKTokens(
    val hostAccessToken: String? = null,
    val archticsAccessToken: String? = null
) {
    companion object {
        const val PREFERENCES_NAME = "com.dranotix.presencesdk.TOKENS"
        const val HOST_ACCESS_TOKEN = "HOST_ACCESS_TOKEN"
        const val ARCHTICS_ACCESS_TOKEN = "ARCHTICS_ACCESS_TOKEN"
    }
}
