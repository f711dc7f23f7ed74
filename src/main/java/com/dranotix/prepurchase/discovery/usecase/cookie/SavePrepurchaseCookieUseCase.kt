/*
 * Saves prepurchase access-token cookies through CookieRepository as a suspend use case. Each
 * params field is passed directly to saveAccessTokenCookies, in the order declared. The dispatcher
 * is only handed on to SuspendUseCase.
 */
package com.dranotix.prepurchase.discovery.usecase.cookie

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import com.dranotix.prepurchase.internal.data.cookie.CookieRepository
import kotlinx.coroutines.CoroutineDispatcher

class SavePrepurchaseCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SavePrepurchaseCookieParams, Unit>(coroutineDispatcher) {

    override suspend fun execute(params: SavePrepurchaseCookieParams): Resource<Unit> {
        cookieRepository.saveAccessTokenCookies(
            params.tmMarketDomain,
            params.accessToken,
            params.hmacID,
            params.language
        )
        // Success is returned whenever the save call returns without throwing.
        return Resource.Success(Unit)
    }
}
