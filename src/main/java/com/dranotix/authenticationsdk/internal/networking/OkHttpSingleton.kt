/*
 * Builds OkHttp clients whose only customisation is a disk cache in the app's cache directory,
 * capped at Integer.MAX_VALUE bytes, about 2 GB. provideOkHttpClient delegates to
 * generateOkHttpClient, which creates a new client and Cache on every call.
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

    fun generateCacheDir(context: Context): Cache {
        return Cache(File(context.cacheDir, CACHE_FILE_NAME), Integer.MAX_VALUE.toLong())
    }
}
