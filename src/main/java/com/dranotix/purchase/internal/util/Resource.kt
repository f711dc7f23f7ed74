/*
 * Holds an outcome: Success carries data, while Error carries a Throwable and optionally some
 * data.
 */
package com.dranotix.purchase.internal.util

sealed class Resource<T>(val data: T? = null, val error: Throwable? = null) {

    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(throwable: Throwable, data: T? = null) : Resource<T>(data, throwable)
}
