/*
 * Mutable holder for the API key; the var lets the key be replaced in place.
 */
package com.dranotix.discoveryapi

data class ApiKeyProvider(
        var apiKey: String
)
