/*
 * The user and password are encoded once, in the constructor. That value is then set as the
 * Authorization header on each request and replaces any header already there with that name.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds a Basic Authorization header to every request.
 */
class BasicAuthInterceptor(user: String, pwd: String) : Interceptor {
    private val credentials = Credentials.basic(user, pwd)

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build())
    }
}
