/*
 * Watches the tickets API's answers for the SDK version being refused: a 426 (Upgrade Required)
 * answer is logged with the version the request announced, so the host can see why requests
 * fail. Every answer is passed on unchanged.
 */
package com.dranotix.tickets.network.retrofit

import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class VersionControllerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == UPGRADE_REQUIRED) {
            Log.e(TAG, "SDK version ${CommonUtils.getPsdkVersionString()} refused by ${chain.request().url.host}")
        }
        return response
    }

    companion object {
        private const val TAG = "VersionController"
        private const val UPGRADE_REQUIRED = 426
    }
}
