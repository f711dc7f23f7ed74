/*
 * Binding request body; Gson writes the two tokens under these JSON keys.
 */
package com.dranotix.tickets.safetix

import com.google.gson.annotations.SerializedName

internal data class GoogleBindingData(
    @SerializedName("tmIdToken")
    val tmIdToken: String,
    @SerializedName("googleIdToken")
    val googleIdToken: String
)
