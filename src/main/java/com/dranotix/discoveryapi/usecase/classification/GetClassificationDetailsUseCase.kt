/*
 * Fetches a single classification by ID. execute delegates to getClassificationDetails, which
 * sends the ID and a query built from the whole criteria to the repository. The body of a
 * successful response is mapped to a Classification. Any unsuccessful response becomes an error
 * Resource with null data.
 */
package com.dranotix.discoveryapi.usecase.classification

import com.dranotix.discoveryapi.mapper.ClassificationDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.ClassificationMapper
import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria
import com.dranotix.discoveryapi.models.classification.Classification
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase

import kotlinx.coroutines.CoroutineDispatcher

class GetClassificationDetailsUseCase(
    private val classificationRepository: DiscoveryClassificationService,
    private val classificationDetailsQueryMapper: ClassificationDetailsQueryMapper,
    private val classificationMapper: ClassificationMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<DiscoveryClassificationDetailsCriteria, Classification> (coroutineDispatcher) {

    override suspend fun execute(criteria: DiscoveryClassificationDetailsCriteria): Resource<Classification> {
        // execute adds no behaviour of its own, so calling getClassificationDetails directly gives
        // the same result.
        return getClassificationDetails(criteria)
    }

    suspend fun getClassificationDetails(
        criteria : DiscoveryClassificationDetailsCriteria
    ) : Resource<Classification> {
        // The ID is passed as its own argument, while the query mapper still receives the full
        // criteria, ID included.
        val response = classificationRepository.getClassificationDetails(
            criteria.classificationID,
            classificationDetailsQueryMapper.fromClassificationDetailsModel(criteria)
        )

        return if (response.isSuccessful){
            // body() may be null even on success, for example with an empty 204 response. It is
            // handed to toClassification unchecked, so that mapper decides the outcome.
            Resource.Success(
                data = classificationMapper.toClassification(response.body())
            )
        } else {
            // Only the status decides this branch. The error body's string form becomes the
            // Throwable message, and no data is returned.
            Resource.Error(Throwable(response.errorBody().toString()), null)
        }
    }

}
