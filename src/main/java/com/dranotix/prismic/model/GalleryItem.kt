/*
 * Holds a gallery entry as an image URL and video markup, both nullable.
 */
package com.dranotix.prismic.model

data class GalleryItem (
	val imageUrl : String?,
	val videoMarkup : String?
)
