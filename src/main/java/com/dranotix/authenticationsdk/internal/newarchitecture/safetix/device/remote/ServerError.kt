/*
 * The error body the binding server sends with a non-2xx reply: HTTP status, error code and a
 * readable message, each absent when the server leaves it out.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

internal data class ServerError(
    val status: Int? = null,
    val error: String? = null,
    val message: String? = null
)
