/*
 * Exposes promoted-ad fetching by delegating directly to the injected use case.
 */
package com.dranotix.promoted.usecase

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import okhttp3.ResponseBody

class DiscoveryPromotedService(
    private val promotedAdResponseUseCase: GetPromotedAdResponseUseCase
) {
    /**
     * Calls the use case's invoke operator with the URL and returns its Resource unchanged.
     */
    suspend fun getPromotedAd(url: String): Resource<ResponseBody> = promotedAdResponseUseCase(url)
}
