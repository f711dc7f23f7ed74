/*
 * Gives Retrofit a DeviceBindingResultCallAdapter for service methods whose result is a
 * BaseResult (a suspend function returning BaseResult reaches here as Call<BaseResult<...>>);
 * other return types are left to the other factories.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class DeviceBindingResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != BaseResult::class.java || resultType !is ParameterizedType) return null
        return DeviceBindingResultCallAdapter(resultType)
    }
}
