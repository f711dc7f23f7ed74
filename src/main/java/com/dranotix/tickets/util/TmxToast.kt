/*
 * Shows Android toasts from a string resource or a text, short or long. Every overload ends in the
 * String-based show, which is the only place a Toast is built and which silently skips a null
 * context or an empty message.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.widget.Toast

object TmxToast {

    @JvmStatic
    fun showLong(context: Context?, resourceId: Int) {
        show(context, resourceId, true)
    }

    fun showLong(context: Context?, message: String?) {
        show(context, message, true)
    }

    @JvmStatic
    fun showShort(context: Context?, resourceId: Int) {
        show(context, resourceId, false)
    }

    @JvmStatic
    fun showShort(context: Context?, message: String?) {
        show(context, message, false)
    }

    fun show(context: Context?, resourceId: Int, isLong: Boolean) {
        // A null context shows nothing, and the resource is never resolved.
        context?.let { show(it, it.getString(resourceId), isLong) }
    }

    fun show(context: Context?, message: String?, isLong: Boolean) {
        if (context != null && !message.isNullOrEmpty()) {
            Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
                    .show()
        }
    }

}
