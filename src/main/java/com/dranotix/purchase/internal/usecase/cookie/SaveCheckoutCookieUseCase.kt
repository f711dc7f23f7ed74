/*
 * Stores access-token cookies for one market and environment through CookieRepository, as a
 * SuspendUseCase bound to the supplied dispatcher. The params object carries every input, and the
 * result only signals completion.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CoroutineDispatcher

class SaveCheckoutCookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveCheckoutCookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(params: SaveCheckoutCookieParams): Resource<Unit> {
        val environment = params.environment
        val tmMarketDomain = params.tmMarketDomain
        val accessToken = params.accessToken
        // Success is reached only when saveAccessTokenCookies returns normally; nothing here
        // catches an exception, so a failure leaves execute without this result.
        cookieRepository.saveAccessTokenCookies(environment, tmMarketDomain, accessToken)
        return Resource.Success(Unit)
    }
}
