/*
 * Wraps a use case outcome as Success carrying data, or Error carrying a throwable and optional
 * partial data, with a boolean check for each.
 */
package com.dranotix.discoveryapi.usecase

sealed class Resource<T>(val data: T? = null, val error: Throwable? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(throwable: Throwable, data: T? = null) :
        Resource<T>(error = throwable, data = data)
}

val <T> Resource<T>.isSuccess
    get() = this is Resource.Success

val <T> Resource<T>.isError
    get() = this is Resource.Error
