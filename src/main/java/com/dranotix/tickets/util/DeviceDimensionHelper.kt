/*
 * Converts between density-independent pixels and physical pixels using the display metrics of a
 * context, or of the system when no context is given.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.jvm.JvmStatic

object DeviceDimensionHelper {
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Float {
        // applyDimension multiplies by the metrics' density, so 10dp at density 2.0 gives 20px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            getDisplayMetrics(context)
        )
    }

    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context?): Float {
        // Divides by densityDpi and scales by 160, so 320px at 320dpi gives 160dp.
        return px / getDisplayMetrics(context).densityDpi * DisplayMetrics.DENSITY_DEFAULT
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context?): DisplayMetrics {
        val resources = context?.resources ?: Resources.getSystem()
        var displayMetrics = resources.displayMetrics

        if (displayMetrics == null) {
            displayMetrics = DisplayMetrics().apply {
                setToDefaults()
            }
        }
        return displayMetrics
    }
}

/** [dp] density-independent pixels in physical pixels on this context's display. */
fun Context.dpToPx(dp: Float): Float = DeviceDimensionHelper.convertDpToPixel(dp, this)
