/*
 * Keeps a random UUID in private shared preferences. The getter returns the stored value, or
 * generates and saves one when absent. clearUniqueId removes the value, so the next read yields a
 * new id.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

internal class UniqueIdGenerator {
    private val sharedPreferences: SharedPreferences

    // Returns the stored id, creating and persisting a new one on first use
    val uniqueId: String
        get() {
            val savedId = sharedPreferences.getString(UUID_VALUE, null)
            return savedId ?: saveUniqueIdWhenAbsent()
        }

    constructor(applicationContext: Context) {
        this.sharedPreferences =
            applicationContext.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", Context.MODE_PRIVATE)
    }

    fun saveUniqueIdWhenAbsent(): String {
        val newUniqueId = UUID.randomUUID().toString()
        val editor = sharedPreferences.edit()
        editor.putString(UUID_VALUE, newUniqueId)
        // apply writes asynchronously, so the id returned here can be used at once even before it
        // reaches disk.
        editor.apply()
        return newUniqueId
    }

    fun clearUniqueId() {
        val editor = sharedPreferences.edit()
        editor.remove(UUID_VALUE)
        editor.apply()
    }

    companion object {
        const val UUID_VALUE: String = "UUID_VALUE"
    }
}
