/*
 * Keeps non-sensitive user details in a private SharedPreferences file. save writes a String,
 * Boolean, Int or Long under a key, and getString reads a value back. The companion constants are
 * the keys for the SID and BID entries.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

internal interface UserDetailsLocalRepository {

    companion object {
        const val USER_DETAILS_SID = "USER_DETAILS_SID"
        const val USER_DETAILS_BID = "USER_DETAILS_BID"
    }

    class Impl @Inject constructor(applicationContext: Context) : UserDetailsLocalRepository {

        /**
         * Nullable, so every access uses safe calls; if it is null, save does nothing and
         * getString returns null.
         */
        private val sharedPreferences: SharedPreferences? =
            applicationContext.getSharedPreferences(
                "NON_SENSITIVE_USER_DETAILS", Context.MODE_PRIVATE
            )

        override fun save(name: String, value: Any) {
            sharedPreferences?.edit()?.apply {
                // Only these four types are written; any other value, such as a Float, falls to
                // the else branch and leaves the key unchanged.
                when (value) {
                    is String -> {
                        putString(name, value)
                    }
                    is Boolean -> {
                        putBoolean(name, value)
                    }
                    is Int -> {
                        putInt(name, value)
                    }
                    is Long -> {
                        putLong(name, value)
                    }
                    else -> Unit
                }
                // Commits asynchronously, and still runs when the else branch wrote nothing.
                apply()
            }
        }

        override fun getString(key: String): String? {
            // The null default makes a missing key read as null.
            return sharedPreferences?.getString(key, null)
        }
    }

    fun save(name: String, value: Any)

    fun getString(key: String): String?
}
