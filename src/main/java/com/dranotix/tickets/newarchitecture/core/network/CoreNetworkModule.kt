/*
 * Builds the networking layer: every request gets a fixed set of headers from an OkHttp
 * interceptor, and that client is wrapped in a Retrofit builder that parses JSON with Gson. A Koin
 * module exposes both builders as singletons, and the Retrofit one depends on the OkHttp one.
 */
package com.dranotix.tickets.newarchitecture.core.network

import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun coreNetworkModule(
    baseUrl: String,
    formattedSdkVersion: String,
    consumerApiKey: String,
    userAgent: String,
): Module = module {
    single {
        provideOkHttpClientBuilder(formattedSdkVersion, consumerApiKey, userAgent)
    }
    single {
        // get() resolves the single OkHttpClient.Builder declared above, so both definitions must
        // stay in the same Koin graph.
        provideRetrofitBuilder(get(), baseUrl)
    }
}

fun provideOkHttpClientBuilder(formattedSdkVersion: String, consumerApiKey: String, userAgent: String): OkHttpClient.Builder {
    val headerInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // headers(...) replaces every header the request already carried. buildHeaders runs on
            // each request, so the Accept-Language value is read fresh every time. For example,
            // version "1.0" is sent as "Android v1.0".
            return chain.proceed(chain.request().newBuilder()
                .headers(buildHeaders("Android v$formattedSdkVersion", consumerApiKey, userAgent))
                .build())
        }
    }

    return OkHttpClient.Builder().addInterceptor(headerInterceptor)
}

fun provideRetrofitBuilder(okHttpClient: OkHttpClient.Builder, baseUrl: String): Retrofit.Builder {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient.build())
}

fun buildHeaders(formattedSdkVersion: String, consumerApiKey: String, userAgent: String): Headers {
    return Headers.Builder()
        .add("Content-Type", "application/json")
        .add("Accept", "application/vnd.amgr.v1.2+json")
        .add("Accept-Language", getAcceptLanguageHeader())
        .add("X-Tmx-Client-SDK", formattedSdkVersion)
        .add("X-API-Key", consumerApiKey)
        .add("User-Agent", userAgent)
        .build()
}

fun getAcceptLanguageHeader(): String {
    return LocaleHelper.getAcceptLanguageHeader()
}
