/*
 * Opens a login URL in a Custom Tab styled from the SDK color theme. It reuses a browser session
 * once a Custom Tabs service connection has delivered a client. onConnect stores and warms up the
 * client, the session getter creates a session lazily from it, and onDisconnect clears both. A tab
 * opened before connecting or after disconnecting is therefore built with a null session.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri

import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.drawable.toBitmap

import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMAuthentication

import timber.log.Timber

internal class ChromeCustomTabsClient(private val colorTheme: TMAuthentication.ColorTheme) : CustomTabsConnectionCallback {

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null

    fun showLogin(activity: Activity, url: String, packageName: String) {
        openTab(activity = activity, url = url, packageName = packageName)
    }

    /**
     * The default package applies only when a caller omits the argument, and showLogin always
     * passes one.
     */
    private fun openTab(activity: Activity, url: String, packageName : String = "com.android.chrome") {
        val customTabsIntent =
            CustomTabsIntent.Builder(session)
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(
                            colorTheme
                                .lightColors
                                .primary
                                .toArgb()
                        ).build()
                )
                .setCloseButtonIcon(
                    changeBitmapColor(
                        activity.resources.getDrawable(R.drawable.ic_baseline_arrow_back_24, activity.theme).toBitmap(),
                        colorTheme.lightColors.onPrimary.toArgb()
                    )
                )
                .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                .build()

        try {
            // Pinning the intent to packageName sends the URL to that browser. Launch failures,
            // such as no matching activity, are logged and not thrown.
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.intent.flags = 0
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Tints the given bitmap in place and returns it.
    private fun changeBitmapColor(bmp: Bitmap, @ColorInt color: Int): Bitmap {
        // The canvas draws onto the bitmap it reads from. SRC_IN keeps each pixel's alpha and
        // replaces its color, so transparent areas stay transparent.
        val canvas = Canvas(bmp)
        val paint = Paint()
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        paint.colorFilter = filter
        canvas.drawBitmap(bmp, 0f, 0f, paint)
        return bmp
    }


    private val session: CustomTabsSession?
        get() {
            // With no connected client, any cached session is dropped. Otherwise one session is
            // created and then reused until disconnect.
            if (customTabsClient == null) {
                customTabsSession = null
            } else if (customTabsSession == null) {
                customTabsSession = customTabsClient!!.newSession(null)
            }
            return customTabsSession
        }

    override fun onConnect(client: CustomTabsClient) {
        this.customTabsClient = client
        // Warmup lets the browser prepare before a tab is launched.
        client.warmup(0L)
    }

    override fun onDisconnect() {
        customTabsClient = null
        customTabsSession = null
    }
}
