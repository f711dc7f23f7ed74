/*
 * Fetches the Prismic image for an event's legacy ID and wraps it in a Resource. execute makes the
 * service call and sends a successful body through PrismicMapper. The dispatcher is only handed on
 * to the SuspendUseCase base.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.prismic.PrismicService
import com.dranotix.prismic.model.GetPrismicParams
import com.dranotix.prismic.model.PrismicImage
import kotlinx.coroutines.CoroutineDispatcher

class GetPrismicDetailsUseCase(
    private val prismicMapper: PrismicMapper,
    private val prismicRepository: PrismicService,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<GetPrismicParams, PrismicImage?>(coroutineDispatcher) {

    override suspend fun execute(params: GetPrismicParams): Resource<PrismicImage?> {
        val prismicResponse = prismicRepository.getPrismicImage(params.legacyID)
        // Only the HTTP status picks the branch. A success can still give Success(null), because
        // the mapper returns null for an expired image. On failure, the error body's text becomes
        // the Throwable message and no data is returned.
        return if (prismicResponse.isSuccessful) {
            val eventDetails = prismicMapper.mapFromPrismicResponse(prismicResponse.body())
            Resource.Success(eventDetails)
        } else Resource.Error(Throwable("${prismicResponse.errorBody()}"), null)
    }
}
