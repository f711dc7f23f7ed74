/*
 * Token storage. Every value is kept in a private shared preferences file under a key made of the
 * API key, the back end (AuthSource) and the kind of value (AuthType). The access token's expiry is
 * stored as epoch seconds of the local date-time it runs out (see AuthDataSaver).
 */
package com.dranotix.authenticationsdk.internal.login.data

import android.content.Context
import android.content.SharedPreferences
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.migration.OldPSDKTokens
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject

interface AuthRepository {

    /**
     * The constant names are part of every storage key. Renaming a constant leaves the values
     * already saved under the old name unreachable.
     */
    enum class AuthType {
        ACCESS_TOKEN,
        ACCESS_TOKEN_EXPIRATION,
        REFRESH_TOKEN,
        ID_TOKEN,
        HMAC_ID,
        DO_NOT_SELL,
        MFA_DVT
    }

    /**
     * The value is stored through toString(). A Boolean or a number therefore comes back from
     * getAuthData as its text, such as true or 42.
     */
    fun saveAuthData(consumerKey: String, authSource: AuthSource, authType: AuthType, value: Any)

    fun getAuthData(consumerKey: String, authSource: AuthSource, authType: AuthType): String?

    fun getTokenExpirationDate(consumerKey: String, authSource: AuthSource): LocalDateTime?

    fun clearAuthData(consumerKey: String, authSource: AuthSource, authType: AuthType)

    /**
     * This clears the whole shared preferences file: every consumer key's entries and the MFA
     * device tokens, not just one key.
     */
    fun clearAll()

    /**
     * The earlier library's separate file is only read here; nothing in this repository deletes
     * it.
     */
    fun getOldPSDKTokens(): OldPSDKTokens

    /**
     * The MFA token is stored under consumerKey_MFA_DVT with no AuthSource part, so one device
     * token serves every back end of a consumer key.
     */
    fun getDeviceVerifiedMFAToken(consumerKey: String): String?

    fun saveDeviceVerifiedMFAToken(consumerKey: String, deviceVerifiedToken: String?)

    class AuthRepositoryImpl @Inject constructor(
        applicationContext: Context,
        @Qualifiers.CommonSharedPreferences sharedPrefFileName: String
    ) : AuthRepository {

        private val preferences: SharedPreferences =
            applicationContext.getSharedPreferences(sharedPrefFileName, Context.MODE_PRIVATE)

        private val oldPreferences: SharedPreferences =
            applicationContext.getSharedPreferences(OldPSDKTokens.PREFERENCES_NAME, Context.MODE_PRIVATE)

        // The parts are joined with underscores using the enums' name values. For consumer key abc
        // and REFRESH_TOKEN, the key is abc_ followed by the source's name and then
        // _REFRESH_TOKEN.
        private fun key(consumerKey: String, authSource: AuthSource, authType: AuthType) =
            "${consumerKey}_${authSource.name}_${authType.name}"

        override fun saveAuthData(consumerKey: String, authSource: AuthSource, authType: AuthType, value: Any) {
            // apply() updates the in-memory values at once and writes the file in the background.
            // A read straight afterwards sees the new value, but a process crash before the write
            // finishes can lose it.
            preferences.edit().putString(key(consumerKey, authSource, authType), value.toString()).apply()
        }

        override fun getAuthData(consumerKey: String, authSource: AuthSource, authType: AuthType): String? =
            preferences.getString(key(consumerKey, authSource, authType), null)

        // A missing or non-numeric value yields null instead of throwing. The seconds are read
        // with offset UTC, so they round-trip only if they were written with the same offset.
        override fun getTokenExpirationDate(consumerKey: String, authSource: AuthSource): LocalDateTime? =
            getAuthData(consumerKey, authSource, AuthType.ACCESS_TOKEN_EXPIRATION)?.toLongOrNull()
                ?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }

        override fun clearAuthData(consumerKey: String, authSource: AuthSource, authType: AuthType) {
            preferences.edit().remove(key(consumerKey, authSource, authType)).apply()
        }

        override fun clearAll() {
            preferences.edit().clear().apply()
        }

        override fun getOldPSDKTokens(): OldPSDKTokens = OldPSDKTokens(
            hostAccessToken = oldPreferences.getString(OldPSDKTokens.HOST_ACCESS_TOKEN, null),
            archticsAccessToken = oldPreferences.getString(OldPSDKTokens.ARCHTICS_ACCESS_TOKEN, null)
        )

        // This reads the same per-key entry that saveDeviceVerifiedMFAToken writes.
        override fun getDeviceVerifiedMFAToken(consumerKey: String): String? =
            preferences.getString("${consumerKey}_${AuthType.MFA_DVT.name}", null)

        override fun saveDeviceVerifiedMFAToken(consumerKey: String, deviceVerifiedToken: String?) {
            // Putting a null string removes the key in SharedPreferences. MFATokenVerifier relies
            // on this to drop a refused token, after which the getter returns null.
            preferences.edit().putString("${consumerKey}_${AuthType.MFA_DVT.name}", deviceVerifiedToken).apply()
        }
    }
}
