/*
 * The activity behind a context: the context itself, or the first activity found by unwrapping
 * its ContextWrapper chain; null when there is none (an application or service context).
 */
package com.dranotix.tickets.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
