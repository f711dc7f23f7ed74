package com.dranotix.prepurchase.data

/**
 * Data class with eventID and country code
 */
data class EventDetail(
    val eventID: String,
    val countryCode: String
)
