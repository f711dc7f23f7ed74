/*
 * A stored access token with the identity values that came with it, as handed to the tickets
 * library.
 */
package com.dranotix.authenticationsdk.internal.external

class TMAuthToken(
    val accessToken: String,
    val idToken: String? = null,
    val hmacUserId: String? = null,
    val doNotSell: Boolean = false
)
