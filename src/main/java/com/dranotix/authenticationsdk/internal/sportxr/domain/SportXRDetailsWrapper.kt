/*
 * Adapts SportXR member lookups to the shared UserDetailsWrapper contract. It builds a new
 * SportXRDetailsComponent on every call and hands the member id to that component's details
 * interactor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import javax.inject.Inject

internal class SportXRDetailsWrapper @Inject constructor(
    private val builder: SportXRDetailsComponent.Builder
) : UserDetailsWrapper {
    /**
     * The Either result comes straight from the interactor's fetch, and this method adds no
     * handling of its own.
     */
    override suspend fun fetchDetails(
        config: TMApigeeConfig,
        memberId: String
    ): Either<com.dranotix.authenticationsdk.Error, TMMemberInfo> =
        builder.build().detailsInteractor().fetch(memberId)
}
