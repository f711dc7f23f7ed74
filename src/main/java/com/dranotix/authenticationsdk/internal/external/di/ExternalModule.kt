/*
 * Makes the pieces of the external-token login: a Retrofit client for the region and environment,
 * the exchange API, headers, data source and repository.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSourceImpl
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.external.domain.ExternalRepositoryImpl
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import retrofit2.Retrofit

/**
 * This is a plain class with no Dagger annotations. The caller chains the methods itself: client,
 * then Retrofit, then API, then data source, then repository, passing each result into the next
 * step.
 */
internal class ExternalModule {

    /**
     * Environment and region are both set before build(), so the client is fixed to one deployment
     * for its whole life.
     */
    fun provideRetrofitClient(
        deploymentEnvironment: TMXDeploymentEnvironment,
        deploymentRegion: TMXDeploymentRegion
    ): RetrofitClient = RetrofitClient.Builder()
        .environment(deploymentEnvironment)
        .region(deploymentRegion)
        .build()

    /**
     * The result is nullable, but provideExternalAPI needs a non-null Retrofit. The caller has to
     * handle a client that gives none before it continues the chain.
     */
    fun provideRetrofit(context: Context, retrofitClient: RetrofitClient): Retrofit? =
        retrofitClient.getRetrofit(context)

    /**
     * A new proxy is made on every call, and the exchange path resolves against whatever base URL
     * this Retrofit carries.
     */
    fun provideExternalAPI(retrofit: Retrofit): ExternalAPI = retrofit.create(ExternalAPI::class.java)

    /**
     * Headers combine the installation's unique id, the API key and the app name read from the
     * context. ExternalDataSourceImpl asks for them on each exchange.
     */
    fun provideHeaderMap(context: Context, uniqueId: String, apiKey: String): HeadersBuilder =
        HeadersBuilder(uniqueId, apiKey, context.appName())

    /**
     * The apiKey passed here is stored by the data source next to the header builder that already
     * received an API key, so both calls should use the same value.
     */
    fun provideExternalDataSource(
        externalAPI: ExternalAPI,
        apiKey: String,
        headersBuilder: HeadersBuilder
    ): ExternalDataSource = ExternalDataSourceImpl(externalAPI, apiKey, headersBuilder)

    /**
     * The repository wraps the data source and is also handed the AuthDataSaver given here.
     */
    fun provideExternalRepository(
        externalDataSource: ExternalDataSource,
        authDataSaver: AuthDataSaver
    ): ExternalRepository = ExternalRepositoryImpl(externalDataSource, authDataSaver)
}
