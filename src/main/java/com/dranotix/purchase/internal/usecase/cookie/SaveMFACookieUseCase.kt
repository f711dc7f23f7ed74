/*
 * Stores MFA cookies for one market from a device verification token through CookieRepository, as
 * a SuspendUseCase bound to the supplied dispatcher. Unlike the checkout cookie case, no
 * environment is passed.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.purchase.internal.data.cookie.CookieRepository
import com.dranotix.purchase.internal.usecase.SuspendUseCase
import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CoroutineDispatcher

class SaveMFACookieUseCase(
    private val cookieRepository: CookieRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SaveMFACookieParams, Unit>(coroutineDispatcher) {
    override suspend fun execute(params: SaveMFACookieParams): Resource<Unit> {
        val tmMarketDomain = params.tmMarketDomain
        val deviceVerificationToken = params.deviceVerificationToken
        cookieRepository.saveMFACookies(tmMarketDomain, deviceVerificationToken)
        // The result is always Success once saveMFACookies returns; a thrown exception skips this
        // line.
        return Resource.Success(Unit)
    }
}
