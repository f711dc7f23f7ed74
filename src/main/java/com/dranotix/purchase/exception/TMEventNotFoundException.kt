/*
 * Reported to the navigation listener when the configuration names no event.
 */
package com.dranotix.purchase.exception

class TMEventNotFoundException(message: String? = null) : Exception(message)
