/*
 * Declares a Dagger subcomponent whose graph combines DetailsModule with
 * UserDetailsRepositoryModule and exposes one UserDetailsFetcher. Callers get the Builder from a
 * parent component, call build(), then call detailsInteractor().
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;

import dagger.Binds;
import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

@Subcomponent(modules = {SportXRDetailsComponent.DetailsModule.class, UserDetailsRepositoryModule.class})
public interface SportXRDetailsComponent {

    @Subcomponent.Builder
    interface Builder {
        @NotNull
        SportXRDetailsComponent build();
    }

    @dagger.Module
    interface DetailsModule {
        /**
         * Any request for UserDetailsFetcher inside this subcomponent resolves to the injected
         * SportXRUserDetailsFetcher, so changing the implementation means changing only this
         * binding.
         */
        @Binds
        @NotNull UserDetailsFetcher userDetailsFetcher(@NotNull final SportXRUserDetailsFetcher userDetailsFetcher);
    }

    @NotNull
    public UserDetailsFetcher detailsInteractor();
}
