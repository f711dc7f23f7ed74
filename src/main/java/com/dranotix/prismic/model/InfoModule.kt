/*
 * Groups a title, a Paragraph list description, and verifiedFan flag, expiry and link, all
 * nullable.
 */
package com.dranotix.prismic.model

data class InfoModule(
        val title: String?,
        val description: List<Paragraph>?,
        val verifiedFan: Boolean?,
        val expiry: String?,
        val verifiedFanLink: String?
)
