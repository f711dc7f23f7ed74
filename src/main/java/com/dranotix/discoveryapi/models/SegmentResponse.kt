/*
 * Carries a segment's id and name; both are required and non-null.
 */
package com.dranotix.discoveryapi.models

data class SegmentResponse(
    val id: String,
    val name: String
)
