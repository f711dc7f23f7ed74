/*
 * Holds one entry's image, url and title, each of which may be null.
 */
package com.dranotix.prismic.model

data class AlsoAvailableItem (
	val image : String?,
	val url : String?,
	val title : String?
)
