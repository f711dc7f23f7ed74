/*
 * Result of loading the stored device key: either a key exists, or none is present even after a
 * recovery attempt.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey

sealed class DbStoredDeviceKeyData {
    data object EmptyAfterRecoveryAttempt : DbStoredDeviceKeyData()

    data class Exists(val dbDeviceKey: DbDeviceKey) : DbStoredDeviceKeyData()
}
