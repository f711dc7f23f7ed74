/*
 * Holds the app id for starting binding, with the device OS defaulting to ANDROID.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request

internal data class StartDeviceBindingRequest(
    val deviceOs: String = "ANDROID",
    val appId: String,
)
