/*
 * Watches the device's external image collection, warning the user and reporting screenshots to
 * analytics. startListeningForScreenshots registers a content observer whose callbacks run on the
 * main thread. Each change shows the warning dialog and hands the changed uri to a single
 * background thread. If read permission is granted, that thread queries the media name and
 * relative path and reports one analytics event per row whose name or path contains the screenshot
 * term. alertShown is changed only on the main thread and keeps at most one dialog open at a time.
 */
package com.dranotix.tickets.util

import android.content.DialogInterface
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.permissions.ReadExternalPermissioner

import java.util.concurrent.Executors

internal class ScreenshotObserver(
    private val context: AppCompatActivity,
    private val readExternalPermissioner: ReadExternalPermissioner
) {

    /**
     * A single worker runs media queries off the main thread, one at a time, in the order
     * notifications arrive.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * True while the warning dialog is showing. The cancel and dismiss listeners reset it, so a
     * later change can show the dialog again.
     */
    private var alertShown: Boolean = false

    private val contentObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            // The dialog is shown for every change notification, before the background check runs
            // and regardless of its result.
            showScreenshotDialog()
            executor.submit(Runnable {
                checkIfIsAScreenshot(uri)
            })
        }
    }

    private fun checkFileData(cursor: Cursor) {
        try {
        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
            val name = cursor.getString(columnIndex)
            if (name.contains(SCREENSHOT, true)) {
                sendScreenshotTakenToAnalytics()
            }
        }
        } catch (ex: Exception) {
            Log.e("ScreenshotObserver", "Screenshot cannot be sent to analytics")
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun checkFilePath(cursor: Cursor) {
        try {
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
            val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val filePath = cursor.getString(columnIndex)
                // Matching is case-insensitive on either the display name or the relative path;
                // each matching row sends its own analytics event.
                if (name.contains(SCREENSHOT, true) || filePath.contains(SCREENSHOT, true)) {
                    sendScreenshotTakenToAnalytics()
                }
            }
        } catch (ex: Exception) {
            // Any failure while reading rows ends the scan with only a log line; rows already
            // matched have been reported.
            Log.e("ScreenshotObserver", "Screenshot cannot be sent to analytics")
        }
    }

    private fun checkIfIsAScreenshot(uri: Uri?) {
        // A null uri or missing read permission ends the check silently, so nothing is reported.
        uri ?: return
        if (!readExternalPermissioner.isReadPermissionsGranted()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryRelativeDataColumn(uri)
        } else {
            queryDataColumn(uri)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun queryRelativeDataColumn(uri: Uri) {
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
        // If the query returns null, nothing is checked; use closes the cursor after the scan.
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
        cursor?.use { checkFilePath(it) }
    }

    private fun queryDataColumn(uri: Uri) {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
        cursor?.use { checkFileData(it) }
    }

    /**
     * Descendant uris are included, so changes to individual images under the collection also
     * trigger onChange.
     */
    fun startListeningForScreenshots() {
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
    }

    /**
     * Counterpart of startListeningForScreenshots; after this call no further change notifications
     * reach the observer.
     */
    fun stopListeningForScreenshots() {
        context.contentResolver.unregisterContentObserver(contentObserver)
    }

    /**
     * Background scans call this once per matching row, so one image can be reported more than
     * once across notifications.
     */
    fun sendScreenshotTakenToAnalytics() {
        TmxProxyAnalyticsApi.getInstance(context).screenshotTaken()
    }

    private fun showScreenshotDialog() {
        // This guard stops repeated notifications from stacking dialogs while one is open.
        if (alertShown) {
            return
        }
        alertShown = true
        // The cancel and dismiss listeners both clear the flag, so closing the dialog with the
        // back key or the button lets it show again.
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.trying_to_screenshot))
            .setMessage(context.getString(R.string.screenshot_message))
            .setPositiveButton(context.getString(R.string.tickets_tickets_cannot_transfer_resale_button_label)) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }
            .setOnCancelListener { alertShown = false }
            .setOnDismissListener { alertShown = false }
            .create().show()
    }
}
