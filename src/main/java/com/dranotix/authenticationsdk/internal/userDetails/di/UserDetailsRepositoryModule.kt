/*
 * Dagger module for the remote user-details repository: it binds UserDetailsRepoImpl to its
 * interface, includes the local-details module, and builds the Retrofit Service.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module(includes = [LocalUserDetailsModule::class])
internal interface UserDetailsRepositoryModule {
    @Binds
    fun userDetailsRepository(
        userDetailsRepoImpl: UserDetailsRepository.UserDetailsRepoImpl
    ) : UserDetailsRepository

    @Module
    companion object {
        @Provides
        internal fun providesUserDetailsRepository(retrofit: Retrofit) :
                UserDetailsRepository.Service {
            // Retrofit generates the Service implementation at runtime from the interface's
            // annotations.
            return retrofit.create(UserDetailsRepository.Service::class.java)
        }
    }
}
