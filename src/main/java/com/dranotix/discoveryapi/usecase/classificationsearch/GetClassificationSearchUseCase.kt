/*
 * Searches classifications and returns them as a list. execute passes its criteria unchanged to
 * getClassificationDetails, which builds a query from them and calls the repository's list
 * endpoint. The embedded classifications of a successful response are mapped into domain
 * Classifications. Any unsuccessful response becomes an error Resource with no data.
 */
package com.dranotix.discoveryapi.usecase.classificationsearch

import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.mapper.ClassificationSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase

import kotlinx.coroutines.CoroutineDispatcher

class GetClassificationSearchUseCase(
    private val classificationRepository: DiscoveryClassificationService,
    private val classificationSearchQueryMapper: ClassificationSearchQueryMapper,
    private val classificationMapper: ClassificationMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryClassificationSearchCriteria, List<Classification>?> (coroutineDispatcher) {

    override suspend fun execute(criteria: DiscoveryClassificationSearchCriteria): Resource<List<Classification>?> {
        // The method called here performs the list search, not a single-item lookup.
        return getClassificationDetails(criteria)
    }

    suspend fun getClassificationDetails(
        criteria : DiscoveryClassificationSearchCriteria
    ) : Resource<List<Classification>?> {
        // No ID is sent separately; everything the search needs comes through the mapped query.
        val response = classificationRepository.getClassifications(
            classificationSearchQueryMapper.fromClassificationSearchModel(criteria)
        )

        return if (response.isSuccessful){
            // A null body or a missing embedded section gives null, which is still passed to
            // mapClassificationListResponse, so that mapper decides what a missing list yields.
            // Success is returned either way.
            Resource.Success(
                data = classificationMapper.mapClassificationListResponse(
                    response.body()?.let {
                        it.embeddedClassification?.classifications
                    }
                )
            )
        } else {
            // Only a non-2xx status reaches this branch, which wraps the error body's string form
            // in a Throwable and returns no data.
            Resource.Error(Throwable(response.errorBody().toString()), null)
        }
    }

}
