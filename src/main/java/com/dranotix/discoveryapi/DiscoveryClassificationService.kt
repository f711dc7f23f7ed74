/*
 * Forwards classification search and detail criteria to their injected use cases as suspend calls
 * and returns each Resource as produced. Unlike the attraction and event services, it takes no
 * ApiEndPointProvider, so no current market or domain is added. The criteria objects must
 * therefore carry everything the lookup needs.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.classification.GetClassificationDetailsUseCase
import com.dranotix.discoveryapi.usecase.classificationsearch.GetClassificationSearchUseCase

/**
 * Discovery Service facade that interacts with use cases logic and hides the complexity
 * of UC logic being in scope.
 */
class DiscoveryClassificationService internal constructor(
    private val getClassificationSearchUseCase: GetClassificationSearchUseCase,
    private val getClassificationDetailsUseCase: GetClassificationDetailsUseCase
) {
    /**
     * Searches classifications.
     *
     * @param criteria search criteria.
     * @return Resource<List<Classification>> response.
     */
    suspend fun getClassificationSearchResults(criteria: DiscoveryClassificationSearchCriteria): Resource<List<Classification>?> {
        return getClassificationSearchUseCase.invoke(criteria)
    }

    /**
     * A detail lookup yields a single Classification, whereas search yields a list; the use case's
     * Resource is returned as is.
     */
    suspend fun getClassificationDetailsResult(criteria: DiscoveryClassificationDetailsCriteria): Resource<Classification> {
        return getClassificationDetailsUseCase.invoke(criteria)
    }
}
