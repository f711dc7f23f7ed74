/* Outcome of a flow use case: the value it produced or the error that ended it. */
package com.dranotix.tickets.newarchitecture.assign.common.domain

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
}
