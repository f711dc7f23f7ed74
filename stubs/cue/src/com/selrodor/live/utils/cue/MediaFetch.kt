/*
 * Stand-in for the media fetch of the vendor light-show SDK (com.selrodor.live.utils.cue; no
 * registry serves the SDK): puts a sound file of the theme into the SDK's cache, reading local
 * URLs only (no network here).
 */
package com.selrodor.live.utils.cue

import android.content.Context
import com.selrodor.live.analytics.CUEAnalytics
import com.selrodor.live.extension.cacheResource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the cached media file for [url], or null (and an analytics error) when it can't be read.
 */
suspend fun Context.fetchMedia(url: String): File? = withContext(Dispatchers.IO) {
    cacheResource(url).also {
        if (it == null) {
            CUEAnalytics.logError(this@fetchMedia, "Failed to cache media: $url")
        } else {
            CUELogger.d(CUEResourcesUtils.TAG, "Cached media: $url")
        }
    }
}
