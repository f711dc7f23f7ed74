/*
 * Builds the Retrofit client of the tickets requests for one session: the tickets API base, the
 * environment headers and the session's tokens and member (SessionInterceptor).
 */
package com.dranotix.tickets.login

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ConfigurationWrapper(private val configManager: ConfigManager) {

    fun getRetrofit(context: Context, sessionData: SessionInterceptor.Data): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(sessionData))
            .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    companion object {
        private const val TIMEOUT_SECONDS = 30L
    }
}
