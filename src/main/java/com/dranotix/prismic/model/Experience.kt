/*
 * Holds a list of tab names and a list of experience items, both nullable.
 */
package com.dranotix.prismic.model

data class Experience (
	val tabs : List<String>?,
	val list : List<ExperienceItem>?
)
