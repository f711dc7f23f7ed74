/*
 * Carries a type's id and name; both are required and non-null.
 */
package com.dranotix.discoveryapi.models

data class TypeResponse(
    val id: String,
    val name: String
)
