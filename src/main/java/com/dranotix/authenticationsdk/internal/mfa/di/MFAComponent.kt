/*
 * Child of the modern accounts component for the MFA challenge: injects MFAActivity and exposes
 * the device verification token verifier.
 */
package com.dranotix.authenticationsdk.internal.mfa.di

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * Both services need a Retrofit binding that this module does not provide, so Dagger resolves it
 * from the parent modern accounts graph.
 */
@Subcomponent(modules = [MFAComponent.MFAModule::class])
internal interface MFAComponent {

    fun mfaTokenVerifier(): MFATokenVerifier

    fun injectMFAActivity(activity: MFAActivity)

    @Module
    interface MFAModule {
        // Each @Binds maps a repository interface to its Impl, whose constructor Dagger must be
        // able to inject.
        @Binds
        fun bindsTokenRepository(impl: MFATokenRepository.Impl): MFATokenRepository

        @Binds
        fun bindsTokenSaverRepository(impl: MFATokenSaverRepository.Impl): MFATokenSaverRepository

        @Binds
        fun bindsVerificationRepository(impl: MFAVerificationRepository.Impl): MFAVerificationRepository

        // The providers are @JvmStatic in a companion module, so Dagger calls them as static
        // methods without an instance of the interface module.
        @Module
        companion object {
            @JvmStatic
            @Provides
            fun providesService(retrofit: Retrofit): MFATokenRepository.Service =
                retrofit.create(MFATokenRepository.Service::class.java)

            @JvmStatic
            @Provides
            fun providesMFAVerifierService(retrofit: Retrofit): MFAVerificationRepository.Service =
                retrofit.create(MFAVerificationRepository.Service::class.java)

            /**
             * CookieManager.getInstance returns the process-wide WebView cookie store, so cookies
             * used here are shared with every WebView in the app.
             */
            @JvmStatic
            @Provides
            fun providesCookieManager(): CookieManager = CookieManager.getInstance()
        }
    }

    @Subcomponent.Builder
    interface Builder {
        fun build(): MFAComponent
    }
}
