/*
 * Holds the preference file name and key for the stored analytics device id, plus a Context
 * extension that reads it. When the value is missing or empty, the extension creates and stores a
 * random UUID. AnalyticsUtils uses the same keys, so both give back one shared id.
 */
@file:JvmName("AnalyticsUtilsKt")

package com.dranotix.tickets.eventanalytic

import android.content.Context
import java.util.UUID

const val UUID_STORAGE = "presence_sdk_analytics_uuid_storage"
const val UUID_VALUE = "presence_sdk_analytics_uuid_value"

internal fun Context.getUniqueDeviceId() : String {
    val prefs = this.getSharedPreferences(UUID_STORAGE, Context.MODE_PRIVATE)
    var uuid = prefs.getString(UUID_VALUE, "")
    if (uuid.isNullOrEmpty()) {
        uuid = UUID.randomUUID().toString()
        prefs.edit().putString(UUID_VALUE, uuid).apply()
    }
    return uuid
}
