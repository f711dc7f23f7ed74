/*
 * Builds cookie strings that store an access token as a SOTC or tm-hmac_id cookie, valid for path
 * '/' and expiring one year after the call.
 */
@file:JvmName("WebCookiesUtilKt")

package com.dranotix.purchase.internal.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal val domainList = listOf(
    "https://.tickets.example",
    "https://.tickets-ca.example",
    "https://.concerts.example",
    "https://.concerts-ca.example",
    "https://.tickets-au.example",
    "https://.concerts-au.example",
    "https://.tickets-nz.example",
    "https://.concerts-nz.example",
)

internal val internationalSubdomains = setOf("au", "nz", "mx")

/**
 * A new formatter on each call means no SimpleDateFormat instance is shared, since that class is
 * not thread-safe.
 */
internal fun dateFormatter(): DateFormat {
    return SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
}

internal fun getCookieExpirationTime(): String {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.YEAR, 1)
    // Gives "expires=" plus the date one year ahead in dd MMM yyyy HH:mm:ss form, then " GMT;".
    return "expires=${dateFormatter().format(calendar.time) + " GMT"};"
}

internal fun getSotcCookie(accessToken: String) =
    "SOTC=$accessToken; ${getCookieExpirationTime()} ${"path='/'"}"

/**
 * Unlike the SOTC cookie, this one also carries a secure=1 attribute.
 */
internal fun getHmacCookie(accessToken: String) =
    "tm-hmac_id=$accessToken; ${getCookieExpirationTime()} ${"path='/'; secure=1"}"
