/*
 * Boolean checks for whether a Resource is a Success or an Error.
 */
@file:JvmName("ResourceKt")

package com.dranotix.purchase.internal.util

internal fun <T> Resource<T>.isSuccess() = this is Resource.Success<*>

internal fun <T> Resource<T>.isError() = this is Resource.Error<*>
