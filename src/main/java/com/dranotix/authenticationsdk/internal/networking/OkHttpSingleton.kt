/*
 * Builds OkHttp clients whose only customisation is a disk cache in the app's cache directory,
 * capped at Integer.MAX_VALUE bytes, about 2 GB. provideOkHttpClient delegates to
 * generateOkHttpClient, which creates a new client on every call; all clients of one cache
 * directory share one Cache.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

object OkHttpSingleton {

    internal const val CACHE_FILE_NAME = "http-cache"

    fun provideOkHttpClient(context: Context) = generateOkHttpClient(context)

    fun generateOkHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
                .cache(generateCacheDir(context))
                .build()
    }

    @Volatile
    private var cache: Cache? = null

    fun generateCacheDir(context: Context): Cache {
        val directory = File(context.cacheDir, CACHE_FILE_NAME)
        return cache?.takeIf { it.directory == directory } ?: synchronized(this) {
            cache?.takeIf { it.directory == directory } ?: Cache(directory, Integer.MAX_VALUE.toLong()).also { cache = it }
        }
    }
}
