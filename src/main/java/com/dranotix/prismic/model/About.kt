/*
 * Holds an image plus intro and info paragraph lists, all nullable.
 */
package com.dranotix.prismic.model

data class About (
	val image : String?,
	val intro : List<Paragraph>?,
	val info : List<Paragraph>?
)
