/*
 * Holds large and small images, a date string and its display text.
 */
package com.dranotix.prismic.model

data class CountdownFooter (
	val largeImage : String?,
	val smallImage : String?,
	val date : String?,
	val dateDisplay : String?
)
