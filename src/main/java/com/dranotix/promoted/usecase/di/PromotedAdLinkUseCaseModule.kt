/*
 * Builds the promoted-ad HTTP stack as a chain inside a scope keyed to TMDiscoveryAPI: an
 * interceptor from the ad link and user agent providers, an OkHttp client carrying it, a Retrofit
 * instance on that client, and the PromotedAdService generated from Retrofit. Each layer fetches
 * the one before by its string qualifier, so those names must match exactly.
 */
package com.dranotix.promoted.usecase.di

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.promoted.PromotedAdLinkProvider
import com.dranotix.promoted.PromotedAdService
import com.dranotix.promoted.TMPromotedAdInterceptor
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val promotedAdLinkUseCase = module {
    // Scoped definitions give one instance of each per scope instance, shared by every lookup
    // within it.
    scope(named<TMDiscoveryAPI>()) {
        scoped<TMPromotedAdInterceptor>(named("PROMOTEDADINTERCEPTOR")) {
            TMPromotedAdInterceptor(
                get<PromotedAdLinkProvider>(),
                get<ApiUserAgentProvider>(),
            )
        }

        scoped<OkHttpClient>(named("PROMOTEDCLIENT")) {
            provideOkHttpClient(promotedAdInterceptor = get(named("PROMOTEDADINTERCEPTOR")))
        }

        scoped<Retrofit>(named("PROMOTEDRETROFIT")) {
            providePromotedRetrofit(client = get(named("PROMOTEDCLIENT")))
        }

        // Left unqualified, so callers resolve the service by type alone.
        scoped<PromotedAdService> {
            providePromotedService(retrofit = get(named("PROMOTEDRETROFIT")))
        }
    }
}

fun provideOkHttpClient(promotedAdInterceptor: TMPromotedAdInterceptor): OkHttpClient {
    HttpLoggingInterceptor().level = HttpLoggingInterceptor.Level.BODY
    return OkHttpClient.Builder()
        .addInterceptor(promotedAdInterceptor)
        .build()
}

/**
 * Responses are parsed with Gson against a fixed base URL.
 */
fun providePromotedRetrofit(client: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .baseUrl("https://adclick.g.doubleclick.net/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

/**
 * The caller passes the qualified Retrofit itself; this annotation does not steer that lookup.
 */
fun providePromotedService(@Named("PROMOTEDRETROFIT") retrofit: Retrofit): PromotedAdService {
    return retrofit.create(PromotedAdService::class.java)
}
