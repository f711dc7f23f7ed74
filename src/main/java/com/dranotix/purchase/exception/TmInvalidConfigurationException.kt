/*
 * Thrown when the fragment arguments lack the purchase, website or authentication configuration.
 */
package com.dranotix.purchase.exception

class TmInvalidConfigurationException(message: String? = null) : Exception(message)
