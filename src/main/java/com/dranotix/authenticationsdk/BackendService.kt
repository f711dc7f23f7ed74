/*
 * Back ends an external token can be exchanged for, with the token source each one fills.
 */
package com.dranotix.authenticationsdk

enum class BackendService(val authSource: AuthSource) {
    HOST(AuthSource.HOST),
    ARCHTICS(AuthSource.ARCHTICS)
}
