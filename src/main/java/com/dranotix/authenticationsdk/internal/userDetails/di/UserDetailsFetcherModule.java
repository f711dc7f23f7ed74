/*
 * Binds the UserDetailsFetcher interface to UserDetailsFetcherImpl, so any request for the
 * interface is met by the Impl binding without a separate provider method.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcherImpl;

import dagger.Binds;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public interface UserDetailsFetcherModule {

    @Binds
    @NotNull
    UserDetailsFetcher userDetailsFetcher(@NotNull final UserDetailsFetcherImpl userDetailsFetcherImpl);

}
