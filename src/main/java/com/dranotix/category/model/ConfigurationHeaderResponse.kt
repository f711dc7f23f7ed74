/*
 * Groups the header's account link, title, description, top links and categories, all nullable.
 */
package com.dranotix.category.model

data class ConfigurationHeaderResponse(
    val myAccountUrl: String?,
    val title: String?,
    val description: String?,
    val topLinks: List<TopLinks>?,
    val categories: List<CategoryResponse>?
)
