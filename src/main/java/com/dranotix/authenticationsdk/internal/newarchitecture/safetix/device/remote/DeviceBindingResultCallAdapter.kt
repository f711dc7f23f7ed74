/*
 * Retrofit CallAdapter that wraps each Call<Any> in a DeviceBindingResultCall whose error type is
 * DeviceBindingError; upperBound is the parameterized result type, and its first type argument is
 * the body type Retrofit must convert.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import retrofit2.Call
import retrofit2.CallAdapter

internal class DeviceBindingResultCallAdapter(private val upperBound: Type) :
    CallAdapter<Any, Call<BaseResult<Any, DeviceBindingError>>> {

    // Upper bound of the first type argument of the wrapped result type
    override fun responseType(): Type {
        // upperBound must be a ParameterizedType, otherwise this cast throws.
        val responseType = (upperBound as ParameterizedType).actualTypeArguments[0]
        // A Kotlin out projection such as BaseResult<out Foo, E> appears as the wildcard ? extends
        // Foo, which is unwrapped to Foo so the converter gets a concrete type.
        return if (responseType is WildcardType) responseType.upperBounds[0] else responseType
    }

    override fun adapt(call: Call<Any>): Call<BaseResult<Any, DeviceBindingError>> =
        DeviceBindingResultCall(call)
}
