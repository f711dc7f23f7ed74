/*
 * Stand-in for the Context extensions of the vendor light-show SDK (com.selrodor.live.extension;
 * no registry serves the SDK): loading and caching theme resources by URL. There is no vendor CDN
 * and no network here: URLs of the schemes file, content and android.resource (and plain file
 * paths) are read through the content resolver and copied into the SDK's cache folder; http(s)
 * URLs are reported as failed unless already cached.
 */
package com.selrodor.live.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.selrodor.live.utils.cue.CUELogger
import com.selrodor.live.utils.cue.PrefetchCallback
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "CUEExtensions"
private const val CACHE_FOLDER = "cue"

/**
 * Loads the drawable behind [url] off the main thread and hands it to [callback] on the main
 * thread; null when the URL cannot be read or is not an image.
 */
fun Context.loadDrawable(url: String, callback: (drawable: Drawable?) -> Unit) {
    val appContext = applicationContext
    CoroutineScope(Dispatchers.IO).launch {
        val drawable = appContext.cacheResource(url)?.let { Drawable.createFromPath(it.path) }
        Handler(Looper.getMainLooper()).post { callback(drawable) }
    }
}

/**
 * Copies the resource behind [url] into the cache. The callback runs on a background thread, so a
 * caller may block its own worker thread until it is told.
 */
fun Context.prefetch(url: String, callback: PrefetchCallback) {
    val appContext = applicationContext
    CoroutineScope(Dispatchers.IO).launch {
        if (appContext.cacheResource(url) != null) callback.onSuccess() else callback.onFailure()
    }
}

/**
 * The cache file for [url]: named by a digest of the URL, keeping its extension.
 */
internal fun Context.cueCacheFile(url: String): File {
    val digest = MessageDigest.getInstance("SHA-1").digest(url.toByteArray())
        .joinToString("") { "%02x".format(it) }
    val extension = url.substringAfterLast('/').substringAfterLast('.', "")
        .substringBefore('?').lowercase(Locale.ROOT)
    val name = if (extension.isEmpty()) digest else "$digest.$extension"
    return File(File(cacheDir, CACHE_FOLDER), name)
}

/**
 * Returns the cached copy of [url], reading it first when it is not cached yet; null when it can't
 * be read. Blocking: call off the main thread.
 */
internal fun Context.cacheResource(url: String): File? {
    val target = cueCacheFile(url)
    if (target.isFile && target.length() > 0) {
        return target
    }
    return try {
        val input = openResource(url) ?: return null
        target.parentFile?.mkdirs()
        val part = File(target.path + ".part")
        input.use { source -> part.outputStream().use { source.copyTo(it) } }
        if (part.length() > 0 && part.renameTo(target)) target else null.also { part.delete() }
    } catch (e: Exception) {
        CUELogger.w(TAG, "Cannot read $url: ${e.message}")
        null
    }
}

private fun Context.openResource(url: String): InputStream? {
    if (url.startsWith("/")) {
        return File(url).inputStream()
    }
    val uri = Uri.parse(url)
    return when (uri.scheme?.lowercase(Locale.ROOT)) {
        "file", "content", "android.resource" -> contentResolver.openInputStream(uri)
        else -> {
            CUELogger.w(TAG, "No network in this stand-in, cannot fetch $url")
            null
        }
    }
}
