/*
 * One experience entry: image, title, description paragraphs, URL and a tab string.
 */
package com.dranotix.prismic.model

data class ExperienceItem(
	val image: String?,
	val title: String?,
	val description: List<Paragraph>?,
	val edpUrl: String?,
	val tab: String?
)
