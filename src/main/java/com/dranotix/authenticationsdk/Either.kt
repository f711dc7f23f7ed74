/*
 * Result of a library call: either an error or the data asked for.
 */
package com.dranotix.authenticationsdk

sealed class Either<out E, out D> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Data<out D>(val data: D) : Either<Nothing, D>()

    fun getOrNull(): D? = (this as? Data<D>)?.data
}
