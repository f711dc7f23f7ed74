/*
 * Why the login screen could not be launched: no login intent, no external token provider, or an
 * empty external token.
 */
package com.dranotix.purchase.internal.exception

enum class LoginLauncherError {
    INTENT_EMPTY,
    EXTERNAL_TOKEN_PROVIDER_NULL,
    EXTERNAL_TOKEN_EMPTY
}
