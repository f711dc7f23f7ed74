/*
 * Registers two definitions in the Koin scope keyed to the TMDiscoveryAPI type: a category
 * response use case and a DiscoveryCategoryService built on it. Because both are scoped, each
 * exists once per scope instance.
 */
package com.dranotix.category.usecase.di

import com.dranotix.category.CategoryService
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.DiscoveryCategoryService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.CategoryMapper
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryClassificationUseCaseModule = module {
    scope(TypeQualifier(TMDiscoveryAPI::class)) {
        scoped {
            GetCategoryResponseUseCase(
                categoryRepository = get<CategoryService>(),
                categoryMapper = get<CategoryMapper>(),
                coroutineDispatcher = get<CoroutineDispatcher>(named("IODispatchers"))
            )
        }
        // Plain get() picks the use case defined just above, so the service shares that scope's
        // single instance.
        scoped {
            DiscoveryCategoryService(
                categoryResponseUseCase = get()
            )
        }
    }
}
