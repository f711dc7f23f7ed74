/*
 * Lists device keys, each naming its id and attestation format.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response

internal data class GetDeviceKeysResponse(
    val keys: List<KeyResponse>,
) {
    data class KeyResponse(
        val deviceKeyId: String,
        val attestationFormat: String,
        val pubKeyCredParams: PublicKeyCredentialParameters?,
    )
}
