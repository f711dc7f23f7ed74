/*
 * Holds one subcategory's url, name and id, any of which may be null.
 */
package com.dranotix.category.model

data class SubCategoriesResponse(
    val url: String?,
    val name: String?,
    val id: String?
)
