/*
 * Back ends an external token can be exchanged for.
 */
package com.dranotix.authenticationsdk

enum class BackendService {
    HOST,
    ARCHTICS
}
