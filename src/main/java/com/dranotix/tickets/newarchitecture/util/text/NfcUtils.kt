/*
 * Whether the device has NFC, which the ticket requests report so the server can send NFC entry
 * passes. (Only what the wallet calls; written for the tickets wallet.)
 */
package com.dranotix.tickets.newarchitecture.util.text

import android.content.Context
import android.content.pm.PackageManager

fun isNfcSupported(context: Context): Boolean =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)

@JvmName("isNfcSupportedOnContext")
fun Context.isNfcSupported(): Boolean = isNfcSupported(this)
