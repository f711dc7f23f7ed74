/*
 * Builds configured Retrofit instances for the authentication SDK's network calls. A Builder
 * collects the deployment environment, region, Moshi instance, configuration, OkHttp authenticator
 * and coroutine scope, and build() freezes them into a RetrofitClient. getRetrofit then maps
 * environment and region to a base URL, derives an OkHttp client from the shared singleton with
 * cache interceptors and the authenticator, and attaches a Moshi converter. newBuilder copies an
 * existing client's values back into a Builder so one setting can be changed without repeating the
 * rest.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.Authenticator
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RetrofitClient constructor(builder: Builder) {

    /**
     * Values are read from the builder once here, so changing the builder after build() does not
     * affect this client.
     */
    internal val environment = builder.environment
    internal val region = builder.region
    internal val moshi = builder.moshi
    internal val configuration = builder.configuration
    internal val authenticator = builder.authenticator
    internal val coroutineScope = builder.coroutineScope

    /**
     * @return A [Retrofit] instance for the configured environment and region
     */
    fun getRetrofit(
        context: Context,
        isNetworkAvailable: Boolean = true
    ): Retrofit {
        val baseUrl = UrlMapper().toUrl(environment, region)
        // newBuilder() derives a separate client from the shared one, so the interceptors and
        // authenticator added here apply only to this Retrofit. The network interceptor runs only
        // on requests that reach the network, while the application interceptor sees every call,
        // including cache hits.
        val client = OkHttpSingleton.provideOkHttpClient(context).newBuilder()
            .addNetworkInterceptor(NetworkCacheInterceptor(isNetworkAvailable))
            .addInterceptor(OfflineCacheInterceptor(context))
            .authenticator(authenticator)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    fun newBuilder(): Builder = Builder(this)

    internal class Builder() {
        internal var retrofit: Retrofit = Retrofit.Builder().baseUrl("https://app.vendor.example/").build()
        internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
        internal var moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        internal var configuration: TMApigeeConfig? = null
        internal var authenticator: Authenticator = Authenticator.NONE
        // SupervisorJob keeps one failed child coroutine from cancelling the others in this
        // default scope.
        internal var coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        constructor(retrofitClient: RetrofitClient) : this() {
            environment = retrofitClient.environment
            region = retrofitClient.region
            moshi = retrofitClient.moshi
            configuration = retrofitClient.configuration
            authenticator = retrofitClient.authenticator
            coroutineScope = retrofitClient.coroutineScope
        }
        fun environment(environment: TMXDeploymentEnvironment) = apply { this.environment = environment }
        fun region(deploymentRegion: TMXDeploymentRegion) = apply { this.region = deploymentRegion }
        fun moshi(moshi: Moshi) = apply { this.moshi = moshi }
        fun configuration(configuration: TMApigeeConfig) = apply { this.configuration = configuration }
        fun authenticator(authenticator: Authenticator) = apply { this.authenticator = authenticator }
        fun coroutineScope(coroutineScope: CoroutineScope) = apply { this.coroutineScope = coroutineScope }
        fun build() = RetrofitClient(this)
    }
}
