/*
 * Holds either an error value or a data value; wrap folds both cases into one non-null result by
 * applying the matching function.
 */
package com.dranotix.tickets.util

sealed class Either<out E, out D> {
    val isError: Boolean get() = this is Error

    val isData: Boolean get() = this is Data

    class Error<out E>(val e: E) : Either<E, Nothing>()
    class Data<out D>(val d: D) : Either<Nothing, D>()

    fun <T : Any> wrap(fnE: (E) -> T, fnD: (D) -> T): T = when (this) {
        is Error -> fnE.invoke(e)
        is Data -> fnD.invoke(d)
    }
}
