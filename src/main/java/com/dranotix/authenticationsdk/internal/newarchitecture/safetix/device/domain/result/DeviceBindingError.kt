/*
 * Lists the device binding failure kinds: a Play Integrity failure carrying its numeric code, or
 * the device limit being reached.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result

/**
 * Device Binding Error.
 * Indicates failure during communication with Data (network, caches e.t.c)
 */

sealed class DeviceBindingError {
    data class PlayIntegrityError(val errorCode: Int) : DeviceBindingError()
    data object DeviceLimitReached : DeviceBindingError()
}
