/*
 * Small helpers of the library: the app's display name (sent with every request) and the
 * conversion of extras maps to Bundles and back.
 */
package com.dranotix.authenticationsdk.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

internal fun Context.appName(): String =
    applicationInfo.loadLabel(packageManager).toString()

/** Puts every entry of [map] into this Bundle under its key; nested maps become nested Bundles. */
internal fun Bundle.bundleFromMap(map: Map<String, *>): Bundle {
    map.forEach { (key, value) ->
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Parcelable -> putParcelable(key, value)
            is Map<*, *> -> putBundle(key, Bundle().bundleFromMap(value.entries.associate { it.key.toString() to it.value }))
            is Serializable -> putSerializable(key, value)
            else -> putString(key, value.toString())
        }
    }
    return this
}

/** Puts every entry of [map] into this Intent's extras. */
internal fun Intent.bundleFromMap(map: Map<String, *>): Intent = putExtras(Bundle().bundleFromMap(map))

/** The entries of this Bundle; nested Bundles become nested maps. Null values are left out. */
@Suppress("DEPRECATION")
internal fun Bundle.toMap(): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    keySet().forEach { key ->
        when (val value = get(key)) {
            null -> Unit
            is Bundle -> map[key] = value.toMap()
            else -> map[key] = value
        }
    }
    return map
}
