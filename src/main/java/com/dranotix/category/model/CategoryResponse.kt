/*
 * Holds one category's nullable text fields and its optional list of subcategories.
 */
package com.dranotix.category.model

data class CategoryResponse(
    val id: String?,
    val title: String?,
    val description: String?,
    val name: String?,
    val url: String?,
    val subCategories: List<SubCategoriesResponse>?
)
