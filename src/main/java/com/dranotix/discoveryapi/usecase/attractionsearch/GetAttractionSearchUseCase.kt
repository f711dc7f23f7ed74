/*
 * Runs an attraction search and turns the HTTP response into a Resource. The search params are
 * mapped to a query, and the market is turned into a query string; both go to the repository. When
 * the response succeeds, the embedded attraction list in its body is mapped to domain attractions.
 * An unsuccessful response becomes an error Resource.
 */
package com.dranotix.discoveryapi.usecase.attractionsearch

import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.toDomainQueryString

import kotlinx.coroutines.CoroutineDispatcher

class GetAttractionSearchUseCase(
    private val attractionRepository: DiscoveryAttractionService,
    private val attractionMapper: AttractionMapper,
    private val attractionSearchQueryMapper: AttractionSearchQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryAttractionSearchParams, List<DiscoveryAttraction>?> (coroutineDispatcher) {

    override suspend fun execute(params: GetDiscoveryAttractionSearchParams): Resource<List<DiscoveryAttraction>?> {
        // The market from params is used twice: once here as a query string, and again below when
        // mapping the returned attractions.
        val response = attractionRepository.getAttractionSearchDetails(
            attractionSearchQueryMapper
                .fromAttractionSearchModel(params.discoveryAttractionSearchParams),
            params.market.toDomainQueryString()
        )

        // isSuccessful holds only for 2xx status codes, so a 404, for example, takes the error
        // branch.
        return if (response.isSuccessful){
            // If the body, its embedded section or its attraction list is null, the safe-call
            // chain stops and Success carries null data rather than an empty list.
            Resource.Success(
                response.body()?.attractionsEmbedded?.attractions?.let { attractions ->
                    attractionMapper.mapFromDiscoveryAttractionDetailsDataList(
                        params.market,
                        attractions,
                        null
                    )
                }
            )
        } else {
            // The error carries no data, only a Throwable whose message is the error body's string
            // form.
            Resource.Error(Throwable(response.errorBody().toString()), null)
        }
    }

}
