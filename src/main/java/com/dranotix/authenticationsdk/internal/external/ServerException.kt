/*
 * Failure reported by the integrator's external token provider, with its code and message.
 */
package com.dranotix.authenticationsdk.internal.external

class ServerException(val code: Int, override val message: String?) : Exception(message)
