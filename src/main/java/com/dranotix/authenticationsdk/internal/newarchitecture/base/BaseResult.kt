/*
 * Models an operation's outcome as a success value, a typed specific error, or an untyped generic
 * or network error.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.base

sealed interface BaseResult<out S, out E> {

    data class Success<S>(val value: S) : BaseResult<S, Nothing>

    data class SpecificError<E>(val error: E) : BaseResult<Nothing, E>

    /**
     * Both type arguments are Nothing, so covariance lets this error stand for any BaseResult.
     */
    data class GenericError(val message: String? = null, val exception: Exception? = null) : BaseResult<Nothing, Nothing>

    data class NetworkError(val status: Int? = null, val error: String? = null, val message: String? = null) : BaseResult<Nothing, Nothing>
}
