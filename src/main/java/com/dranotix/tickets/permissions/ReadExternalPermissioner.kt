/*
 * Checks and requests the READ_EXTERNAL_STORAGE permission for one FragmentActivity. The
 * launcher's result callback is empty, so a caller learns the outcome only by calling
 * isReadPermissionsGranted again after the system dialog closes.
 */
package com.dranotix.tickets.permissions

import android.Manifest
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * A Utility that launches a system dialog to request READ_EXTERNAL_STORAGE permissions.
 */
internal class ReadExternalPermissioner(private val activity: FragmentActivity) {

    /**
     * Registered at construction, so this object must be created before the activity reaches
     * STARTED, as AndroidX requires.
     */
    private val readPermissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    fun isReadPermissionsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun launchReadPermission() {
        readPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
