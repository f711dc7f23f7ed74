/*
 * Carries a genre's id and name; both are required and non-null.
 */
package com.dranotix.discoveryapi.models

data class GenreResponse(
    val id: String,
    val name: String
)
