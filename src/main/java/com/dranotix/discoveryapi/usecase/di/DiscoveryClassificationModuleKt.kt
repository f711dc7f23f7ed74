/*
 * Declares a Koin module that builds the classification lookup stack once per TMDiscoveryAPI
 * scope. The query mappers receive the shared locale and domain mappers. Each use case gets a
 * service, a query mapper, a mapper and a named dispatcher. DiscoveryClassificationService ties
 * the search and details use cases together. Koin resolves each get() by type only when an
 * instance is requested, so the order of definitions in the block does not matter.
 */
package com.dranotix.discoveryapi.usecase.di

import com.dranotix.discoveryapi.DiscoveryClassificationService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DomainMapper
import com.dranotix.discoveryapi.mapper.LocaleMapper
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val discoveryClassificationUseCasesModule = module {
    // Each scoped definition gives one instance per open TMDiscoveryAPI scope, shared by
    // everything resolved from that scope.
    scope<TMDiscoveryAPI> {
        scoped { ClassificationMapper() }
        scoped { DomainMapper() }
        scoped { LocaleMapper() }
        scoped {
            ClassificationDetailsQueryMapper(
                localeMapper = get(),
                domainMapper = get()
            )
        }
        scoped {
            ClassificationSearchQueryMapper(
                localeMapper = get(),
                domainMapper = get()
            )
        }
        scoped {
            GetClassificationDetailsUseCase(
                classificationRepository = get(),
                classificationDetailsQueryMapper = get(),
                classificationMapper = get(),
                coroutineDispatcher = get(named("MainDispatchers"))
            )
        }
        scoped {
            GetClassificationSearchUseCase(
                classificationRepository = get(),
                classificationSearchQueryMapper = get(),
                classificationMapper = get(),
                coroutineDispatcher = get(named("IODispatchers"))
            )
        }
        scoped {
            DiscoveryClassificationService(
                getClassificationSearch = get(),
                getClassificationDetails = get()
            )
        }
    }
}
