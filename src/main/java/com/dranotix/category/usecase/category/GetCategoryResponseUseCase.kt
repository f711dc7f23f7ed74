/*
 * Fetches categories for a market and language through CategoryService, keeps each successful list
 * in an in-memory map keyed by both, and passes the cached list with the params to CategoryMapper
 * to build the returned Category, while SuspendUseCase receives the dispatcher.
 */
package com.dranotix.category.usecase.category

import com.dranotix.category.CategoryParams
import com.dranotix.category.CategoryService
import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A subclass of a SuspendUseCase class which fetch the Category.
 * - execute method, which accepts the parameters CategoryParams and returns Category
 */

class GetCategoryResponseUseCase(
        private val categoryRepository: CategoryService,
        private val categoryMapper: CategoryMapper,
        coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<@JvmSuppressWildcards CategoryParams, Category?>(coroutineDispatcher) {

    /**
     * A Map for Memorising the API response
     */
    private val categoryMap = mutableMapOf<String, List<CategoryResponse>?>()

    /**
     * This override method fetches the Category based on given Market and Language
     * @param params - the category request parameters
     */
    override suspend fun execute(params: CategoryParams): Resource<Category?> {
        // The key joins market and language with a dash, so market US and language en give
        // "US-en", and each pair is cached separately for the life of this instance.
        val key = "${params.market }-${params.language }"
        // A null entry means the pair was never fetched, but it also covers a successful response
        // whose body or categories list was null, so that pair is requested again on the next
        // call.
        if (categoryMap[key] == null) {
            val categoryResponse = categoryRepository.getCategoryResponse(categoryMapper.fromCategoryParams(params))
            if (categoryResponse.isSuccessful) {
                categoryMap[key] = categoryResponse.body()?.categories
            }
            else {
                // Failures are not cached, so the next call retries, and the error body text
                // becomes the Throwable message.
                return Resource.Error(Throwable("${categoryResponse.errorBody() }"))
            }
        }
        return Resource.Success(categoryMapper.getCategory(categoryMap[key], params))
    }
}
