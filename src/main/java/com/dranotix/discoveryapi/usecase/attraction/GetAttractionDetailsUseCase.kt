/*
 * Fetches attraction details for a GetDiscoveryDetailsParams and returns them as a Resource
 * holding a possibly null list of DiscoveryAttraction. execute chooses one of three lookups: a
 * search by criteria, a lookup by legacy id or a lookup by discovery id. Each lookup calls the
 * repository with the params' market as a query string, maps the body through AttractionMapper and
 * wraps the result. A failed HTTP response becomes Resource.Error, while a successful response
 * with no usable body becomes Resource.Success(null).
 */
package com.dranotix.discoveryapi.usecase.attraction

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.isNumeric
import com.dranotix.discoveryapi.utils.toDomainQueryString
import kotlinx.coroutines.CoroutineDispatcher

class GetAttractionDetailsUseCase(
    private val attractionRepository: DiscoveryAttractionService,
    private val attractionMapper: AttractionMapper,
    private val attractionDetailsQueryMapper: AttractionDetailsQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryDetailsParams, List<DiscoveryAttraction>?>(coroutineDispatcher) {

    /**
     * Criteria take priority over id here, so params that carry both criteria and an id run a
     * search.
     */
    override suspend fun execute(params: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>?> {
        return if (params.criteria != null) {
            getAttractionDetails(params)
        } else {
            // Numeric ids are looked up through the legacy endpoint
            if (params.id.isNumeric()) {
                getAttractionWithLegacyId(params)
            } else {
                getAttractionWithDiscoveryId(params)
            }
        }
    }

    suspend fun getAttractionDetails(params: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>?> {
        // If criteria is null, the query map falls back to an empty map. execute only calls this
        // method when criteria is set, but a direct call with null criteria sends that empty map.
        val queryMap = params.criteria?.let { criteria ->
            attractionDetailsQueryMapper.fromAttractionSearchModel(criteria)
        } ?: kotlin.run {
            mapOf<String, String>()
        }
        val response = attractionRepository.getLegacyAttractionDetails(
            queryMap, params.discoveryParams.discoveryMarket.toDomainQueryString()
        )
        return if (response.isSuccessful) {
            // A missing body, embedded block or attractions list yields Success(null) rather than
            // an empty list or an error.
            val result = response.body()?.attractionsEmbedded?.attractions?.let {
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                    params.discoveryParams.discoveryMarket, it, null
                )
            }
            Resource.Success(result)
        } else {
            // The message is the string form of errorBody(), and the error carries no data.
            Resource.Error(Throwable("${response.errorBody()}"), null)
        }
    }

    suspend fun getAttractionWithLegacyId(params: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>?> {
        val response = attractionRepository.getLegacyAttractionDetails(
            params.id,
            params.discoveryParams.discoveryDomain,
            params.discoveryParams.discoveryMarket.toDomainQueryString()
        )
        return if (response.isSuccessful) {
            val result = response.body()
                ?.attractionsEmbedded
                ?.attractions
                ?.let {
                    attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                        params.discoveryParams.discoveryMarket, it, null
                    ).filter { attraction ->
                        attraction.hostID == params.id
                    }
                }
            Resource.Success(result)
        } else {
            Resource.Error(Throwable("${response.errorBody()}"), null)
        }
    }

    suspend fun getAttractionWithDiscoveryId(params: GetDiscoveryDetailsParams): Resource<List<DiscoveryAttraction>?> {
        val response = attractionRepository.getDiscoveryAttractionDetails(
            params.id,
            params.discoveryParams.discoveryDomain,
            params.discoveryParams.discoveryMarket.toDomainQueryString()
        )
        return if (response.isSuccessful) {
            val result = response.body()
                ?.let {
                    // The single attraction body is wrapped in a one-element list so the list
                    // mapper can be reused. Only this path passes prismicImage; the other two pass
                    // null.
                    attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                        params.discoveryParams.discoveryMarket, listOf(it), params.prismicImage
                    )
                }
            Resource.Success(result)
        } else {
            Resource.Error(Throwable("${response.errorBody()}"), null)
        }
    }
}
