/*
 * Opens web addresses for the tickets screens: openWebUriWebView gives the intent of the SDK's own
 * web view (SimpleWebView) for the caller to start; openWebUriExternal hands the address to the
 * device's browser at once (a new task when the context is no activity).
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object TmxWebUriHelper {

    private const val TAG = "TmxWebUriHelper"

    @JvmStatic
    fun openWebUriWebView(context: Context, url: String?): Intent =
        Intent(context, SimpleWebView::class.java).putExtra(SimpleWebView.PARAM_URL, url)

    @JvmStatic
    fun openWebUriExternal(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "no browser for $url")
        }
    }
}
