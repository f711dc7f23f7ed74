/*
 * Dagger module that supplies the UserDetailsLocalRepository interface by building its Impl from
 * the application Context.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import android.content.Context

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

import dagger.Module
import dagger.Provides

@Module
internal interface LocalUserDetailsModule {
    @Module
    companion object {
        @Provides
        internal fun providesUserDetailsLocalRepository(
            applicationContext: Context
        ): UserDetailsLocalRepository {
            // The method has no scope annotation, so each injection gets a new Impl.
            return UserDetailsLocalRepository.Impl(applicationContext)
        }
    }
}
