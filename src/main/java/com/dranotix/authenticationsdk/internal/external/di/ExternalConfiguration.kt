/*
 * Builds the external-token login chain by hand through ExternalModule. It creates a Retrofit
 * client for the chosen environment and region, then the API on top of it, then a data source with
 * headers keyed by the unique id and API key. Last comes a repository that saves tokens through
 * AuthDataSaver. configure must run before externalRepository is read, because every link is a
 * lateinit field set only inside it.
 */
package com.dranotix.authenticationsdk.internal.external.di

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import retrofit2.Retrofit

internal class ExternalConfiguration {

    private val module = ExternalModule()

    private lateinit var externalAPI: ExternalAPI
    private lateinit var externalDataSource: ExternalDataSource
    /**
     * Assigned only when configure gets a non-null Retrofit, so reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var externalRepository: ExternalRepository
    private lateinit var retrofitClient: RetrofitClient
    private lateinit var authDataSaver: AuthDataSaver
    private lateinit var headersBuilder: HeadersBuilder

    var retrofit: Retrofit? = null

    fun configure(
        context: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        uniqueId: String,
        apiKey: String,
        authRepository: AuthRepository
    ) {
        retrofitClient = module.provideRetrofitClient(
            deploymentEnvironment = environment,
            deploymentRegion = region
        )

        retrofit = module.provideRetrofit(context, retrofitClient)

        // The whole chain depends on the Retrofit instance, so a null result leaves every lateinit
        // field below unset.
        retrofit?.let {
            externalAPI = module.provideExternalAPI(retrofit = it)

            headersBuilder = module.provideHeaderMap(context, uniqueId, apiKey)

            externalDataSource =
                module.provideExternalDataSource(externalAPI, apiKey, headersBuilder)

            // The API key doubles as the consumer key under which tokens are stored in
            // authRepository.
            authDataSaver = AuthDataSaver(
                authRepository = authRepository,
                consumerKey = apiKey
            )

            externalRepository = module.provideExternalRepository(
                externalDataSource = externalDataSource,
                authDataSaver = authDataSaver
            )
        }
    }
}
