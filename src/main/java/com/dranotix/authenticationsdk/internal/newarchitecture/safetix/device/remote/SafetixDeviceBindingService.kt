/*
 * Retrofit service of the device binding server: start binding (a challenge and the accepted
 * algorithms), complete binding (the new key's id and attestation) and the account's bound keys.
 * Every call answers a BaseResult through DeviceBindingResultCallAdapterFactory.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface SafetixDeviceBindingService {

    @POST("safetix/device/binding/start")
    suspend fun startDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body body: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    @POST("safetix/device/binding/complete")
    suspend fun completeDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body body: CompleteDeviceBindingRequest
    ): BaseResult<Unit, DeviceBindingError>

    @GET("safetix/device/keys")
    suspend fun getDeviceKeys(
        @HeaderMap headers: Map<String, String>
    ): BaseResult<GetDeviceKeysResponse, DeviceBindingError>
}
