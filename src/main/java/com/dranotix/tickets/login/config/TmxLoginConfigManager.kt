/*
 * Keeps the sign-in settings of the host and team (Archtics) backends, in memory and in a
 * preferences file, so they are known before the configuration has been fetched again. The API
 * keys the requests send are the consumer keys of these settings.
 */
package com.dranotix.tickets.login.config

import android.content.Context
import com.dranotix.tickets.login.TMLoginApi
import com.google.gson.Gson

class TmxLoginConfigManager(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
    private val gson = Gson()
    private var hostConfiguration: TMLoginConfiguration? = read(HOST_KEY)
    private var archticsConfiguration: TMLoginConfiguration? = read(ARCHTICS_KEY)

    private fun read(key: String): TMLoginConfiguration? =
        prefs.getString(key, null)?.let { gson.fromJson(it, TMLoginConfiguration::class.java) }

    private fun write(key: String, configuration: TMLoginConfiguration?) {
        prefs.edit().putString(key, configuration?.let { gson.toJson(it) }).apply()
    }

    fun setHostLoginConfiguration(configuration: TMLoginConfiguration?) {
        hostConfiguration = configuration
        write(HOST_KEY, configuration)
    }

    fun setArchticsLoginConfiguration(configuration: TMLoginConfiguration?) {
        archticsConfiguration = configuration
        write(ARCHTICS_KEY, configuration)
    }

    fun loadLoginConfiguration(backendName: TMLoginApi.BackendName): TMLoginConfiguration? = when (backendName) {
        TMLoginApi.BackendName.HOST -> hostConfiguration
        TMLoginApi.BackendName.ARCHTICS -> archticsConfiguration
        else -> null
    }

    fun getClientId(backendName: TMLoginApi.BackendName): String? = loadLoginConfiguration(backendName)?.clientId

    fun getConsumerApiKey(): String = hostConfiguration?.consumerKey.orEmpty()

    fun getArchticsApiKey(): String = archticsConfiguration?.consumerKey.orEmpty()

    /** Key of the wallet (UWD) requests: the host consumer key, else the team's. */
    fun getUwdApiKey(): String = hostConfiguration?.consumerKey?.takeIf { it.isNotEmpty() } ?: getArchticsApiKey()

    companion object {
        private const val PREFS_FILE = "tmx_login_configuration"
        private const val HOST_KEY = "host"
        private const val ARCHTICS_KEY = "archtics"
    }
}
