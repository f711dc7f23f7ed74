/*
 * Wires a Prismic HTTP stack into Koin: a PrismicInterceptor goes into an OkHttpClient, which
 * backs a Retrofit aimed at the web endpoint, which creates PrismicService. Each is a factory, so
 * every lookup builds a fresh chain, and qualifiers keep these from clashing with other clients.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.PrismicInterceptor
import com.dranotix.prismic.PrismicService
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val PRISMIC_HTTP_CLIENT = "prismicOkHttpClient"
const val PRISMIC = "prismic"

val prismicModule = module {
    factory(named(PRISMIC)) { PrismicInterceptor() }
    factory(named(PRISMIC_HTTP_CLIENT)) { providePrismicOkHttpClient(get(named(PRISMIC))) }
    // Shares the "prismic" name with the interceptor, but Koin tells them apart by type.
    factory(named(PRISMIC)) { providePrismicRetrofit(get(named(PRISMIC_HTTP_CLIENT)), get()) }
    factory { providePrismicApiService(get(named(PRISMIC))) }
}

fun providePrismicOkHttpClient(prismicInterceptor: PrismicInterceptor): OkHttpClient {
    return OkHttpClient
        .Builder()
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        .addInterceptor(prismicInterceptor)
        .build()
}

fun providePrismicRetrofit(
    client: OkHttpClient,
    provider: ApiEndPointProvider
): Retrofit {
    // Retrofit needs a base URL ending in a slash, so one is appended to the endpoint.
    return Retrofit.Builder().baseUrl("${provider.getWebEndpoint()}/")
        .client(client)
        .addConverterFactory(
            GsonConverterFactory.create()
        )
        .build()
}

fun providePrismicApiService(@Named(PRISMIC) retrofit: Retrofit): PrismicService {
    return retrofit.create(PrismicService::class.java)
}
