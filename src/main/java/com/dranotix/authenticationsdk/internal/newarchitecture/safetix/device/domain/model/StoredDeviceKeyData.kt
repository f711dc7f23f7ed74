/*
 * A stored key read gives either an existing key or nothing after recovery was tried.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

sealed class StoredDeviceKeyData {
    data class Exists(val key: DeviceKey): StoredDeviceKeyData()
    data object EmptyAfterRecoveryAttempt: StoredDeviceKeyData()
}
