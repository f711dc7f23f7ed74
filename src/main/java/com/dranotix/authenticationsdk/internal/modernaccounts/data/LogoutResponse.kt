/*
 * Moshi-parsed body of a logout reply; both fields are nullable, so a missing or null key yields
 * null.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class LogoutResponse(
    @Json(name = "statusCode")
    val statusCode: String?,
    @Json(name = "statusCodeValue")
    val statusCodeValue: Int?
)
