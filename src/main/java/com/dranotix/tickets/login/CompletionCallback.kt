/*
 * Told when an account switch has finished, with its success and the error text when it failed.
 */
package com.dranotix.tickets.login

fun interface CompletionCallback {
    fun onCompletion(success: Boolean, error: String?)
}
