/*
 * Adapts modern-accounts member lookup to the UserDetailsWrapper contract by building a fresh
 * details component on each call and delegating to its user details fetcher.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import javax.inject.Inject

class ModernAccountsDetailsWrapper @Inject constructor(private val modernAccountsDetailsComponent: ModernAccountsDetailsComponent.Builder) :
    UserDetailsWrapper {
    /**
     * The config argument is not read; only the member id is passed on, and the fetcher's
     * Either is returned unchanged.
     */
    override suspend fun fetchDetails(
        config: TMApigeeConfig,
        memberId: String
    ): Either<Error, TMMemberInfo> {
        return modernAccountsDetailsComponent.build().userDetailsFetcher().fetch(memberId)
    }
}
