/*
 * Base64 (no line breaks) of a string's UTF-8 bytes, as the account-manager deeplinks carry their
 * in-app path.
 */
package com.dranotix.tickets.util

import android.util.Base64

fun String.toBase64Encoded(): String =
    Base64.encodeToString(toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
