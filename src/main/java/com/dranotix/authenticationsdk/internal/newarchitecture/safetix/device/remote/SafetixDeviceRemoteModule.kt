/*
 * Koin module of the device feature's remote side: the binding server's Retrofit service and the
 * data source over it, and the Play Integrity token provider as the attestation source. The
 * service talks to the authentication API host of the deployment environment and region.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.networking.OkHttpSingleton
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val safetixDeviceRemoteModule = module {
    single<SafetixDeviceBindingService> {
        Retrofit.Builder()
            .baseUrl(UrlMapper().toUrl(get(), get()))
            .client(OkHttpSingleton.provideOkHttpClient(get()))
            .addCallAdapterFactory(DeviceBindingResultCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
            .create(SafetixDeviceBindingService::class.java)
    }
    singleOf(::SafetixDeviceBindingRemoteDataSourceImpl).bind<SafetixDeviceBindingRemoteDataSource>()
    singleOf(::PlayIntegrityTokenProvider).bind<SafetixAttestationRemoteDataSource>()
}
