/*
 * Wires the discovery networking stack into Koin, inside a TMDiscoveryAPI scope. Calls on the four
 * service interfaces go through one Retrofit instance. Its OkHttp client runs an ApiKeyInterceptor
 * built from the scoped key and endpoint providers. String qualifiers link each layer to the next,
 * so each named definition must match its lookups.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.ApiKeyInterceptor
import com.dranotix.discoveryapi.ApiKeyProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.repository.DiscoveryAttractionService
import com.dranotix.discoveryapi.repository.DiscoveryClassificationService
import com.dranotix.discoveryapi.repository.DiscoveryEventService
import com.dranotix.discoveryapi.repository.DiscoveryVenueService
import com.dranotix.promoted.PromotedAdLinkProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each qualified definition and every get that resolves it must use the same constant, or Koin
 * cannot resolve the dependency.
 */
const val DISCOVERY = "discovery"
const val DISCOVERY_HTTP_CLIENT = "discoveryOkHttpClient"
const val DISCOVERY_RETROFIT = "discoveryRetrofit"

val networkModule = module {
    // Each scoped definition is created once per open TMDiscoveryAPI scope and then reused within
    // that scope.
    scope<TMDiscoveryAPI> {
        scoped { ApiEndPointProvider() }
        scoped { PromotedAdLinkProvider() }
        scoped { ApiUserAgentProvider() }
        scoped { ApiKeyProvider("") }
        // Qualified with DISCOVERY so the client definition below can request this interceptor by
        // name.
        scoped<ApiKeyInterceptor>(qualifier = named(DISCOVERY)) {
            val apiKeyProvider = get<ApiKeyProvider>()
            val apiEndPointProvider = get<ApiEndPointProvider>()
            ApiKeyInterceptor(apiKeyProvider, apiEndPointProvider)
        }
        scoped<OkHttpClient>(qualifier = named(DISCOVERY_HTTP_CLIENT)) {
            provideOkHttpClient(apiKeyInterceptor = get(qualifier = named(DISCOVERY)))
        }
        // The endpoint provider fetched here is the same scoped instance the interceptor holds, so
        // the base URL and the interceptor read one endpoint configuration.
        scoped<Retrofit>(qualifier = named(DISCOVERY_RETROFIT)) {
            provideDiscoveryRetrofit(
                client = get(qualifier = named(DISCOVERY_HTTP_CLIENT)),
                provider = get()
            )
        }
        // All four services are built from the single qualified Retrofit, so they share one client
        // and one base URL.
        scoped { provideEventService(get(qualifier = named(DISCOVERY_RETROFIT))) }
        scoped { provideAttractionService(get(qualifier =  named(DISCOVERY_RETROFIT)))}
        scoped { provideVenueService(get(qualifier = named(DISCOVERY_RETROFIT))) }
        scoped { provideClassificationService(get(qualifier = named(DISCOVERY_RETROFIT))) }
    }
}

/**
 * The client gets only the given interceptor, so every request sent through it passes through that
 * interceptor.
 */
fun provideOkHttpClient(apiKeyInterceptor: ApiKeyInterceptor): OkHttpClient {
    HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
    val builder = OkHttpClient.Builder()
    builder.addInterceptor(apiKeyInterceptor)
    return builder.build()
}

/**
 * The base URL ends with a slash, which Retrofit requires. Gson handles JSON conversion.
 */
private fun provideDiscoveryRetrofit(
    client: OkHttpClient,
    provider: ApiEndPointProvider
): Retrofit =
    Retrofit.Builder().baseUrl(System.getProperty("tm.discovery.baseUrl") ?: "https://${provider.getDiscoveryEndpoint()}/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create()).build()


/**
 * Retrofit.create returns a proxy whose method calls become HTTP requests over the shared client.
 */
private fun provideEventService(retrofit: Retrofit): DiscoveryEventService =
    retrofit.create(DiscoveryEventService::class.java)

private fun provideAttractionService(retrofit: Retrofit): DiscoveryAttractionService =
    retrofit.create(DiscoveryAttractionService::class.java)

private fun provideVenueService(retrofit: Retrofit): DiscoveryVenueService =
    retrofit.create(DiscoveryVenueService::class.java)

private fun provideClassificationService(retrofit: Retrofit): DiscoveryClassificationService =
    retrofit.create(DiscoveryClassificationService::class.java)
