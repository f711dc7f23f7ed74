/*
 * Exception whose message is errorMessage, passed straight to Exception.
 */
package com.dranotix.purchase.exception

class TMFragmentFactoryNotFound(private val errorMessage: String) : Exception(errorMessage)
