/*
 * Pairs a credential type string with an integer algorithm identifier.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response

internal data class PublicKeyCredentialParameters(
    val type: String,
    val alg: Int,
)
