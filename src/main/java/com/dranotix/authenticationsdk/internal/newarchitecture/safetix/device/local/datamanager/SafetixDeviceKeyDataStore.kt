/*
 * Persists the device key record in Preferences DataStore as one string entry. A read takes a
 * single snapshot and maps the string to one of three states: a key parsed from JSON by Moshi, a
 * marker meaning recovery was tried and found nothing, or null when nothing is stored. A write
 * overwrites that same entry.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SafetixDeviceKeyDataStore internal constructor(
    private val prefsDataStore: DataStore<Preferences>,
    private val moshi: Moshi,
) : SafetixDeviceKeyLocalDataSource {
    /**
     * Built on first use, then shared by reads and writes.
     */
    private val jsonAdapter by lazy {
        moshi.adapter(DbDeviceKey::class.java)
    }

    /**
     * first() takes only the current snapshot rather than observing later changes; an unset entry
     * yields a success holding null.
     */
    override suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData?, DeviceBindingError> = prefsDataStore.data.map { preferences ->
        try {
            val deviceKeyDataString = preferences[DEVICE_KEY_PREFS_PATH]
            val deviceKeyData = when {
                // The marker is checked before parsing, so it never reaches the JSON adapter.
                deviceKeyDataString == EMPTY_AFTER_ATTEMPTED_RECOVERY -> {
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
                }
                deviceKeyDataString != null -> {
                    // If the adapter returns null, the result is a success holding null, the same
                    // as no entry.
                    jsonAdapter.fromJson(deviceKeyDataString)
                        ?.let { key -> DbStoredDeviceKeyData.Exists(key) }
                }
                else -> null
            }

            deviceKeyData.toSuccessResult()
        } catch (e: IOException) {
            // Only IOException becomes a failure result; other exceptions reach the caller.
            e.toGenericError()
        }
    }.first()

    override suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData) {
        prefsDataStore.edit { preferences ->
            val deviceKeyString = when (data) {
                DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> {
                    EMPTY_AFTER_ATTEMPTED_RECOVERY
                }
                is DbStoredDeviceKeyData.Exists -> {
                    jsonAdapter.toJson(data.dbDeviceKey)
                }
            }
            // Both states share this key, so storing one replaces the other.
            preferences[DEVICE_KEY_PREFS_PATH] = deviceKeyString
        }
    }

    private companion object {
        @Deprecated("")
        private const val EMPTY_AFTER_ATTEMPTED_RECOVERY = "empty_after_attempted_recovery"
        val DEVICE_KEY_PREFS_PATH = stringPreferencesKey("device_key")
    }
}
