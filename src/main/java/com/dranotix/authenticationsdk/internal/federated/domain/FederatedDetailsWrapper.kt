/*
 * Fetches federated member details for UserDetailsWrapper by building a FederatedDetailsComponent
 * on each call and handing the member id to its details interactor.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.federated.di.FederatedDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

import javax.inject.Inject

internal class FederatedDetailsWrapper @Inject constructor(
    private val builder: FederatedDetailsComponent.Builder
) : UserDetailsWrapper {

    override suspend fun fetchDetails(
        config: TMApigeeConfig,
        memberId: String
    ): Either<Error, TMMemberInfo> {
        // A new subcomponent is built for every fetch. The interactor's Either, holding either an
        // Error or the TMMemberInfo, is returned unchanged.
        return builder.build().detailsInteractor().fetch(memberId)
    }
}
