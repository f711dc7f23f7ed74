/*
 * Runs a venue search. VenueSearchQueryMapper converts the caller's search model into the
 * repository's query, the result is fetched once, and the embedded venue list is mapped with the
 * requested market. Unlike the details use case, there is no id-based branching.
 */
package com.dranotix.discoveryapi.usecase.venuesearch

import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.mapper.VenueSearchQueryMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetVenueSearchUseCase(
    private val venueRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    private val venueSearchQueryMapper: VenueSearchQueryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetDiscoveryVenueSearchParams, List<DiscoveryVenue>?>(coroutineDispatcher) {

    override suspend fun execute(params: GetDiscoveryVenueSearchParams): Resource<List<DiscoveryVenue>?> {
        val response =
            venueRepository.getVenueSearchDetails(
                venueSearchQueryMapper.fromVenueSearchModel(
                    params.discoveryVenueSearchParams
                )
            )

        return if (response.isSuccessful) {
            // The whole list goes to the mapper in one call. A null body, missing embed or absent
            // venue list is passed on as null rather than as an empty list.
            val venueSearchResponse = venueMapper.mapFromDiscoveryVenueDetailsDataList(
                params.market,
                response.body()?.venuesEmbedded?.venues
            )
            Resource.Success(venueSearchResponse)
        } else {
            // HTTP failure carries only the error body's text, or "null" when it is absent; no
            // partial results are returned.
            Resource.Error(Throwable("${response.errorBody()}"), null)
        }
    }
}
