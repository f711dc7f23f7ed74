/*
 * Access tokens a modern accounts login produced, per back end, handed back to the caller.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

data class AccessTokens(
    val archticsAccessToken: String = "",
    val hostAccessToken: String = "",
    val mfxAccessToken: String = ""
)
