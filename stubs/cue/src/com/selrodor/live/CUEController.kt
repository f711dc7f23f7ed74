/*
 * Stand-in for com.selrodor.live.CUEController of the vendor light-show SDK (no registry serves
 * the SDK). There is no vendor server: fetching the theme keeps the client key and reads the theme
 * from the app's resources (see CUETheme), caching its remote resources ahead.
 */
package com.selrodor.live

import android.content.Context
import com.selrodor.live.analytics.CUEAnalytics
import com.selrodor.live.utils.cue.CUELogger
import com.selrodor.live.utils.cue.CUEResourcesUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CUEController {

    private const val TAG = "CUEController"

    /** The client key given to the last fetch. */
    @Volatile
    var apiKey: String? = null
        private set

    /** The fetched theme; null until a fetch has finished. */
    @Volatile
    var theme: CUETheme? = null
        private set

    @JvmStatic
    fun fetchCueTheme(context: Context, apiKey: String) {
        this.apiKey = apiKey
        val appContext = context.applicationContext
        if (apiKey.isBlank()) {
            CUEAnalytics.logError(appContext, "No client API key, the theme was not fetched")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val fetched = CUETheme.read(appContext)
                // Local bundle resources need no caching; prefetch skips them.
                fetched.resourceUrls().forEach { CUEResourcesUtils.prefetch(appContext, it) }
                theme = fetched
                CUELogger.d(TAG, "Theme fetched: ${fetched.title}")
            } catch (e: Exception) {
                CUEAnalytics.logError(appContext, "Theme fetch failed: ${e.message}")
            }
        }
    }
}
