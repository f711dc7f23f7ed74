/*
 * Single shared exception instance that PhoneNumberHelper throws for numbers failing validation.
 */
package com.dranotix.tickets.util

internal object NumberInvalidException : Exception()
