/*
 * Registers, inside the Koin scope named after TMDiscoveryAPI, the chain that builds a
 * CategoryService: the interceptor feeds an OkHttpClient, the client feeds a Retrofit instance,
 * and Retrofit creates the service. String qualifiers link each step to the next, and the mappers
 * are registered alongside, with every object created once per scope instance.
 */
package com.dranotix.category.usecase.di

import com.dranotix.category.CategoryInterceptor
import com.dranotix.category.CategoryService
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mapper.CategoryMapper

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Dependency injection scope for category
 */
val categoryUseCaseModule = module {
    scope(named<TMDiscoveryAPI>()) {
        scoped { CategoryImageMapper() }
        scoped { CategoryMapper(categoryImageMapper = get()) }
        // Both providers are resolved from this scope or its parents, and the qualifier string
        // must match the one the client definition asks for.
        scoped(named("CATEGORYINTERCEPTOR")) { CategoryInterceptor(endPointProvider = get(), apiUserAgentProvider = get()) }
        scoped(named("CATEGORYCLIENT")) { provideOkHttpClient(get(named("CATEGORYINTERCEPTOR"))) }
        // The unqualified get() supplies the ApiEndPointProvider, whose web endpoint becomes the
        // https base URL.
        scoped(named("CATEGORY")) { provideCategoryRetrofit(get(named("CATEGORYCLIENT")), get()) }
        // This definition has no qualifier, so a plain request for CategoryService in this scope
        // resolves to it.
        scoped { provideCategoryApiService(get(named("CATEGORY"))) }
    }
}

/**
 * provideOkHttpClient provides okhttpclient and adds categoryunterceptor
 * @param categoryInterceptor the interceptor added to the client
 */
fun provideOkHttpClient(categoryInterceptor: CategoryInterceptor): OkHttpClient {
    // The logging interceptor is created but not added to the client
    HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    val client = OkHttpClient.Builder()
    // Only the category interceptor is attached, so every request this client sends passes through
    // it.
    client.addInterceptor(categoryInterceptor)
    return client.build()
}

/**
 * provideCategoryRetrofit provides retrofit for category api; the setting tm.prepurchase.webBaseUrl
 * points the web host at another site (a stand-in), as for the pre-purchase pages
 * @param okHttpClient the okhttpclient used by retrofit
 */
fun provideCategoryRetrofit(okHttpClient: OkHttpClient, apiEndPointProvider: ApiEndPointProvider): Retrofit = Retrofit.Builder().baseUrl(System.getProperty("tm.prepurchase.webBaseUrl")?.let { "$it/" } ?: "https://${apiEndPointProvider.getWebEndpoint()}/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).build()

/**
 * provideCategoryApiService provides categoryservice
 * @param retrofit the retrofit for category api
 */
fun provideCategoryApiService(@Named("CATEGORY") retrofit: Retrofit): CategoryService =
    retrofit.create(CategoryService::class.java)
