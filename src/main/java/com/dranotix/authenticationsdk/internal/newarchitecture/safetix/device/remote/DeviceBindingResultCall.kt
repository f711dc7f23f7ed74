/*
 * Wraps a Retrofit Call so that every outcome reaches the caller through onResponse as a
 * successful Response carrying a BaseResult. enqueue maps a 2xx body to Success, maps a non-2xx
 * reply to NetworkError built from a ServerError that Moshi parses from the error body, and maps a
 * transport failure to GenericError with the throwable's message. Every other Call method forwards
 * to the delegate, so the wrapper keeps no state of its own.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
internal class DeviceBindingResultCall<S : Any, E>(private val delegate: Call<S>) :
    Call<BaseResult<S, E>> {

    override fun enqueue(callback: Callback<BaseResult<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                // isSuccessful is true only for HTTP codes 200 to 299, so a 404, for example,
                // takes the else branch.
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback.onResponse(this@DeviceBindingResultCall, Response.success(BaseResult.Success(it)))
                    } ?: callback.onResponse(
                        this@DeviceBindingResultCall,
                        Response.success(BaseResult.GenericError("Empty response body"))
                    )
                } else {
                    //Deserialize error body to Error
                    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    val adapter = moshi.adapter(ServerError::class.java)
                    val errorBody = response.errorBody()
                    // ResponseBody.string() consumes the stream, so the text is read once and kept
                    // here.
                    val errorString = errorBody?.string()
                    val error = if (errorString != null) {
                        try {
                            adapter.fromJson(errorString)
                        } catch (e: Exception) {
                            null
                        }
                    } else null
                    // HTTP errors are still delivered as Response.success; when the error body is
                    // absent, status, error and message are all null.
                    callback.onResponse(
                        this@DeviceBindingResultCall,
                        Response.success(BaseResult.NetworkError(error?.status, error?.error, error?.message))
                    )
                }
            }

            // Transport failures and cancellations arrive here, and t.message may be null.
            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onResponse(
                    this@DeviceBindingResultCall,
                    Response.success(BaseResult.GenericError(t.message))
                )
            }

        })
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun clone(): Call<BaseResult<S, E>> {
        // Wraps a clone of the delegate, giving a new call that has not been executed and has the
        // same wrapper behaviour.
        return DeviceBindingResultCall(delegate.clone())
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled

    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Response<BaseResult<S, E>> {
        val response =
            delegate.execute().body()?.let { BaseResult.Success(it) }?.let {
                Response.success<BaseResult<S, E>>(
                    it
                )
            }

        return response ?: Response.success<BaseResult<S, E>>(BaseResult.NetworkError(null, null, null))
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
