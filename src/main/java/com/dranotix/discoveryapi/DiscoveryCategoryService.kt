/*
 * Wraps the category response use case, handing it the caller's category page params and returning
 * its Resource<Category> unchanged, with no market or domain added.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.CategoryParams
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource

class DiscoveryCategoryService internal constructor(
    private val categoryResponseUseCase: GetCategoryResponseUseCase
) {

    suspend fun getCategoryPage(params: CategoryParams): Resource<Category?> {
        return categoryResponseUseCase.invoke(params)
    }

}
