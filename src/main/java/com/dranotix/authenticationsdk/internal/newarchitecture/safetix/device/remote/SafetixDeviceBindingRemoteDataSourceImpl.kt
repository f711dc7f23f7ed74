/*
 * Serves the binding data source from the binding server's Retrofit service, one call per
 * method; results come back as the service gives them.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

/**
 * Passes each call straight to the Retrofit service without retrying or mapping anything, so
 * failures already arrive as BaseResult errors from DeviceBindingResultCallAdapter.
 */
internal class SafetixDeviceBindingRemoteDataSourceImpl(
    private val service: SafetixDeviceBindingService
) : SafetixDeviceBindingRemoteDataSource {

    override suspend fun startDeviceBinding(
        headers: Map<String, String>,
        body: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError> = service.startDeviceBinding(headers, body)

    /**
     * Success carries Unit because the caller needs only the outcome, not a body.
     */
    override suspend fun completeDeviceBinding(
        headers: Map<String, String>,
        body: CompleteDeviceBindingRequest
    ): BaseResult<Unit, DeviceBindingError> = service.completeDeviceBinding(headers, body)

    /**
     * Sends a GET with the given headers and no body.
     */
    override suspend fun getDeviceKeys(
        headers: Map<String, String>
    ): BaseResult<GetDeviceKeysResponse, DeviceBindingError> = service.getDeviceKeys(headers)
}
