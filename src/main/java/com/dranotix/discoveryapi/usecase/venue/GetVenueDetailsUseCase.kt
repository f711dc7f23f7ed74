/*
 * Loads one venue's details and turns them into a DiscoveryVenue. It picks one of two repository
 * lookups by the shape of the id, then passes the response body and the market to VenueMapper.
 * Both paths have the same failure handling: a non-successful HTTP response becomes Resource.Error
 * carrying the error body as text.
 */
package com.dranotix.discoveryapi.usecase.venue

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.mapper.VenueMapper
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.discoveryapi.utils.isNumeric
import kotlinx.coroutines.CoroutineDispatcher

class GetVenueDetailsUseCase(
    private val venueRepository: DiscoveryVenueService,
    private val venueMapper: VenueMapper,
    coroutineDispatcher: CoroutineDispatcher
) :
    SuspendUseCase<GetDiscoveryDetailsParams, DiscoveryVenue>(coroutineDispatcher) {

    override suspend fun execute(params: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        // Routing depends only on isNumeric. For example, an id of "12345" takes the legacy
        // lookup, while any id containing a non-digit character takes the discovery lookup.
        return if (params.id.isNumeric()) {
            getVenueWithLegacyId(params)
        } else {
            getVenueWithDiscoveryId(params)
        }
    }

    private suspend fun getVenueWithDiscoveryId(params: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        val response = venueRepository.getDiscoveryVenueDetails(
            params.id,
            params.discoveryParams.discoveryDomain
        )

        return if (response.isSuccessful) {
            // A null body reaches the mapper as null, so the mapper must handle a missing
            // response. This path never passes a prismic image; only the legacy path forwards
            // params.prismicImage.
            Resource.Success(
                venueMapper.mapFromDiscoveryVenueDetailsData(
                    params.discoveryParams.discoveryMarket,
                    response.body(),
                    null
                )
            )
        } else {
            // The error body is interpolated into the message. A null errorBody yields the text
            // "null", and no data is attached to the error.
            Resource.Error(Throwable("${response.errorBody()}"), null)
        }
    }

    private suspend fun getVenueWithLegacyId(params: GetDiscoveryDetailsParams): Resource<DiscoveryVenue> {
        val response = venueRepository.getLegacyVenueDetails(
            params.id,
            params.discoveryParams.discoveryDomain
        )

        return if (response.isSuccessful) {
            // The legacy endpoint returns a venue container, so only the first embedded venue is
            // mapped. A missing body, missing embed or empty list all reach the mapper as null.
            Resource.Success(
                venueMapper.mapFromDiscoveryVenueDetailsData(
                    params.discoveryParams.discoveryMarket,
                    response.body()?.venuesEmbedded?.venues?.firstOrNull(),
                    params.prismicImage
                )
            )
        } else {
            // Same failure shape as the discovery path, so callers cannot tell which lookup
            // failed.
            Resource.Error(Throwable("${response.errorBody()}"), null)
        }
    }
}
