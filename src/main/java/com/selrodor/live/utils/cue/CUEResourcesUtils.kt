/*
 * Resolves resource URLs that are either bundled in the app's resources (identified by a
 * string-resource prefix) or remote, and classifies them as image, media or unknown by their
 * trailing characters. Local URLs are turned into resource ids through the package's resource
 * table. Remote ones are handed to context extensions for loading or caching. Prefetching blocks
 * for images until a PrefetchImageCallback counts down a one-shot latch, while media is fetched in
 * a detached IO coroutine. Failures and unknown types go to CUEAnalytics.
 */
package com.selrodor.live.utils.cue

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.Size
import androidx.annotation.StringDef
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import com.selrodor.live.BuildConfig
import com.selrodor.live.R
import com.selrodor.live.analytics.CUEAnalytics
import com.selrodor.live.extension.loadDrawable
import com.selrodor.live.extension.prefetch
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.annotation.AnnotationRetention
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CUEResourcesUtils {

    const val TAG: String = "CUEResourcesUtils"

    const val RES_TYPE_RAW: String = "raw"
    const val RES_TYPE_DRAWABLE: String = "drawable"
    const val RES_TYPE_UNKNOWN: String = "unknown"

    /**
     * The prefix is read from resources on every call, so each local-URL check costs a resource
     * lookup.
     */
    fun getLocalResPrefix(context: Context): String {
        return context.getString(R.string.cue_bundle_filename)
    }

    @JvmStatic
    fun isLocalRes(context: Context, url: String?): Boolean {
        // A null URL is never local, so callers fall through to the remote path.
        return url?.startsWith(getLocalResPrefix(context)) ?: false
    }

    @ResourceType
    @JvmStatic
    fun getResourceType(url: String): String {
        return when {
            isImage(url) -> RES_TYPE_DRAWABLE
            isMedia(url) -> RES_TYPE_RAW
            else -> RES_TYPE_UNKNOWN
        }
    }

    fun isImage(url: String?): Boolean {
        return url?.let {
            checkExtension(it, "gif", "png", "jpg", "jpeg")
        } ?: false
    }

    fun isMedia(url: String?): Boolean {
        return url?.let {
            checkExtension(it, "wav", "mp3")
        } ?: false
    }

    /**
     * Only the last four characters are examined, lower-cased, so "a.PNG" gives ".png", which ends
     * with "png". Strings of three characters or fewer always yield false.
     */
    fun checkExtension(@Size(min = 4) url: String, vararg extensions: String): Boolean {
        var result = false
        if (url.length > 3) {
            url.substring(url.length - 4).lowercase(Locale.ROOT).let { suffix ->
                extensions.forEach { extension ->
                    if (suffix.endsWith(extension)) {
                        // Once set, result stays true. The labelled return only skips to the next
                        // extension.
                        result = true
                        return@forEach
                    }
                }
            }
        }

        return result
    }

    @JvmStatic
    fun loadDrawable(
        context: Context,
        url: String,
        callback: (drawable: Drawable?) -> Unit
    ) {
        // Local resources are resolved synchronously and the callback runs before this method
        // returns. Remote loading is left to the context extension.
        if (isLocalRes(context, url)) {
            // If the URL cannot be resolved, the id is 0.
            @RawRes @DrawableRes val resId: Int = parseLocalResId(context, url)
            callback(if (resId != 0) ContextCompat.getDrawable(context, resId) else null)
        } else {
            context.loadDrawable(url) { drawable ->
                callback(drawable)
            }
        }
    }

    /**
     * Blocks the calling thread for images, hence the worker-thread requirement. Returns false for
     * empty, local or unrecognised URLs, since local resources need no caching.
     */
    @JvmStatic
    @WorkerThread
    fun prefetch(context: Context, url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }

        if (isLocalRes(context, url)) {
            return false
        }

        CUELogger.d(TAG, "Pre-fetch.. $url" )
        return when {
            // Media is checked before images; the two extension sets do not overlap, so the order
            // only matters for cost.
            isMedia(url) -> prefetchMedia(context, url)
            isImage(url) -> prefetchImage(context, url)
            else -> {
                "Unknown resource type: $url".let {
                    CUELogger.w(TAG, it)
                    CUEAnalytics.logError(context, it)
                    false
                }
            }
        }
    }

    fun prefetchImage(context: Context, url: String): Boolean {
        // A count of one is released by either callback outcome, so await returns on success or
        // failure.
        val latch = CountDownLatch(1)
        context.prefetch(
            url = url,
            callback = PrefetchImageCallback(url, latch)
        )
        try {
            latch.await()
        } catch (e: InterruptedException) {
            // Interrupted while waiting; the interrupt flag is kept and the prefetch is not done
            Thread.currentThread().interrupt()
            return false
        }

        // Returns true even when caching failed. True means the attempt finished, not that the
        // image is cached.
        return true
    }

    fun prefetchMedia(context: Context, url: String): Boolean {
        // A new scope is created per call and never cancelled. The method returns true before the
        // fetch starts.
        CoroutineScope(Dispatchers.IO).launch {
            context.fetchMedia(url)
        }

        return true
    }

    @DrawableRes
    @RawRes
    @JvmStatic
    fun parseLocalResId(context: Context, url: String): Int {
        if (TextUtils.isEmpty(url)) {
            return 0
        }

        val localResPrefix = getLocalResPrefix(context)
        if (!url.startsWith(localResPrefix)) {
            return 0
        }

        return url.run {
            // The id is taken after the last occurrence of the prefix. For example, prefix P and
            // URL "PMy-Icon.PNG" give id "My-Icon.PNG".
            val lastLocalPrefix = url.lastIndexOf(localResPrefix)
            val lastLocalPrefixLength = lastLocalPrefix + localResPrefix.length
            val id = url.substring(lastLocalPrefixLength)
            if (id.isEmpty()) {
                return 0
            }

            // The type is chosen from the whole URL's extension. An unknown one is logged to
            // analytics and yields 0.
            val resType = when {
                isImage(url) -> {
                    RES_TYPE_DRAWABLE
                }
                isMedia(url) -> {
                    RES_TYPE_RAW
                }
                else -> {
                    "Unknown resource type: $url".let {
                        CUEAnalytics.logError(context, it)
                        return 0
                    }
                }
            }
            // remove extension, transform to lower case & strip dashes
            val resourceName = id.substring(0, id.lastIndexOf('.')).lowercase(Locale.ROOT).replace("-", "")
            // getIdentifier returns 0 when no resource of that name and type exists in this
            // package.
            context.resources.getIdentifier(resourceName, resType, context.packageName)
        }
    }

    /**
     * Source-only string constraint, so lint limits getResourceType's results to the three
     * constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(RES_TYPE_RAW, RES_TYPE_DRAWABLE, RES_TYPE_UNKNOWN)
    annotation class ResourceType

    private class PrefetchImageCallback(
        private val url: String,
        private val latch: CountDownLatch
    ) : PrefetchCallback {
        override fun onSuccess() {
            CUELogger.d(TAG, "Cached Image: $url")
            latch.countDown()
        }

        /**
         * The warning is logged only in debug builds, but analytics always records the failure.
         * Counting down here keeps prefetchImage from waiting forever.
         */
        override fun onFailure() {
            "Failed to cache Image: $url".let { reason ->
                if (BuildConfig.DEBUG) {
                    CUELogger.w(TAG, reason)
                }
                CUEAnalytics.logError(TAG, reason)
                latch.countDown()
            }
        }
    }
}
