/*
 * Nests the start-binding options: a challenge string plus the allowed attestation formats and
 * credential parameters.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response

internal data class StartDeviceBindingResponse(
    val options: Options,
) {
    data class Options(
        val challenge: String,
        val attestationFormats: List<AttestationFormat>,
        val pubKeyCredParams: List<PublicKeyCredentialParameters>,
    )
}
