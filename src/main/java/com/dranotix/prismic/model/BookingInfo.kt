/*
 * Pairs a booking-info type with its detail text, and either may be null.
 */
package com.dranotix.prismic.model

data class BookingInfo (
	val type : String?,
	val detail : String?
)
