/*
 * String parsing helpers that return null instead of throwing when input is missing or
 * unrecognized.
 */
package com.dranotix.purchase.internal.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

@Suppress("SameParameterValue")
fun String?.toDate(pattern: String): Date? {
    // A null receiver yields null. A parse failure is logged with Timber and also yields null.
    return try {
        this?.let {
            // A new formatter is built on every call with the default locale, so no formatter
            // instance is shared between calls.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(it)
        }
    } catch (e: Exception) {
        Timber.e(e.toString())
        null
    }
}

fun String.toBoolean(value: String): Boolean? {
    return when {
        value.isEmpty() -> null
        // The argument is matched case-insensitively. For example, "TRUE" gives true, while "yes"
        // or "" gives null.
        value.lowercase(Locale.ROOT) == "true" -> true
        value.lowercase(Locale.ROOT) == "false" -> false
        else -> null
    }
}

/**
 * Whether a URL points at an event page: its path has an event segment, as the ticketing
 * websites' event pages do (/event/<id>, /<name>/event/<id>).
 */
fun java.net.URI.isEventUrl(): Boolean = path?.split("/")?.contains("event") == true
