/*
 * The back ends a user can be signed in to. Tokens are stored per source; callers iterate over
 * values() to collect every token the user holds.
 */
package com.dranotix.authenticationsdk

enum class AuthSource {
    HOST,
    ARCHTICS,
    MFX,
    SPORTXR
}
