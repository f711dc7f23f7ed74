/*
 * Exception that holds its text in error; the superclass message stays unset.
 */
package com.dranotix.prepurchase.exception

class TmInvalidConfigurationException(
    val error: String = ""
) : Exception()
