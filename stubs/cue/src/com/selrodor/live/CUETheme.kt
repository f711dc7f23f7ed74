/*
 * Stand-in for the light-show theme of the vendor SDK com.selrodor.live (no registry serves the
 * SDK). The vendor serves a theme per client key; here the theme is read from the app's own
 * resources (res/values/cue.xml): title, logo URL, the colours the show flashes and their pace.
 */
package com.selrodor.live

import android.content.Context
import android.graphics.Color
import com.selrodor.live.analytics.CUEAnalytics

class CUETheme(
    val title: String,
    /** A local bundle URL (see CUEResourcesUtils.isLocalRes) or a cached remote one. */
    val logoUrl: String,
    val colors: List<Int>,
    val intervalMs: Long
) {
    companion object {
        fun read(context: Context): CUETheme {
            val res = context.resources
            val colors = res.getStringArray(R.array.cue_theme_colors).mapNotNull { value ->
                try {
                    Color.parseColor(value)
                } catch (e: IllegalArgumentException) {
                    CUEAnalytics.logError(context, "Bad theme colour: $value")
                    null
                }
            }
            return CUETheme(
                title = res.getString(R.string.cue_theme_title),
                logoUrl = res.getString(R.string.cue_theme_logo_url),
                colors = colors.ifEmpty { listOf(Color.BLACK, Color.WHITE) },
                intervalMs = res.getInteger(R.integer.cue_theme_interval_ms).toLong()
            )
        }
    }

    /** The theme's resources to be cached ahead of the show. */
    fun resourceUrls(): List<String> = listOf(logoUrl).filter { it.isNotEmpty() }
}
