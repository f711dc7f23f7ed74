/*
 * Builds the query parameters for a category request and turns the returned category list into one
 * Category chosen by URL. getCategory first asks isMajorUrl about the requested URL. For a major
 * URL it looks for a top-level category whose url equals the requested URL or is contained in it,
 * and falls back to the flattened subcategories if none matches. Otherwise it searches only
 * subcategories whose name is present and lacks "All". Results from subcategories take their first
 * Category field from categoryImageMapper, where a top-level match takes its id.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.category.CategoryParams
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.SubCategoriesResponse
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.isMajorUrl

class CategoryMapper(val categoryImageMapper: CategoryImageMapper) {

    /**
     * Only the language is forwarded, so no other CategoryParams field reaches the query.
     */
    fun fromCategoryParams(categoryParams: CategoryParams): Map<String, String> {
        return mapOf(Pair("language", categoryParams.language))
    }

    /**
     * Returns null only when list is null. Otherwise it always builds a Category, falling back to
     * an empty name and the requested URL when nothing matches.
     */
    fun getCategory(list: List<CategoryResponse>?, params: CategoryParams): Category? {
        if(list == null) {
            return null
        }
        //Pass by filtering of major/minor depending on the tags
        if (params.categoryUrl.isMajorUrl()) {
            //Match a category first, then fall back to the subcategories
            val match: CategoryResponse? =
                    list.find { response ->
                        response.url == params.categoryUrl ||
                                response.url?.let { params.categoryUrl.contains(it) } == true
                    }
            if (match == null) {
                // Categories with null subCategories are dropped before flattening, so this list
                // is non-null even if no category has subcategories.
                val allSubCategories: List<SubCategoriesResponse>? = list.mapNotNull {
                    it.subCategories
                }.flatten()

                val subCategory: SubCategoriesResponse? =
                        allSubCategories?.find { response ->
                            response.url == params.categoryUrl ||
                                    params.categoryUrl.contains(response.url ?: "")
                        }

                // The first field is derived from the requested URL itself, not from the matched
                // subcategory, so it is filled even when subCategory is null.
                return Category(
                        categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl) ?: "",
                        subCategory?.name ?: "",
                        subCategory?.url ?: params.categoryUrl)
            } else {
                return Category(
                        match.id ?: "",
                        match.name ?: "",
                        match.url ?: params.categoryUrl)
            }

        } else {
            //Skip subcategories without a name or whose name contains All
            val allSubCategories: List<SubCategoriesResponse>? = list.mapNotNull { response ->
                response.subCategories?.filter { sub ->
                    sub.name?.contains("All") == false
                }
            }.flatten()

            // find returns the first hit in list order, so an earlier url contained in categoryUrl
            // wins over a later exact match. Subcategories with a null name were already removed,
            // because null == false is false.
            val subCategory: SubCategoriesResponse? = allSubCategories?.find { response ->
                response.url == params.categoryUrl ||
                        params.categoryUrl.contains(response.url ?: "")
            }

            return Category(
                    categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl) ?: "",
                    subCategory?.name ?: "",
                    subCategory?.url ?: params.categoryUrl)
        }
    }
}
