/*
 * Writes a token cookie to every given URL through the WebView cookie manager, and suspends until
 * every write has reported back. Each save turns cookies on and issues one asynchronous setCookie
 * per URL. Each callback counts down a latch, and the last one flushes the store and resumes the
 * caller. Each cookie string expires one year after the injected calendar's time.
 */
package com.dranotix.purchase.internal.data.cookie.datasource

import android.webkit.CookieManager
import android.webkit.ValueCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

internal class CookieLocalDataSourceImpl(
    private val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {

    var dateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
    override suspend fun saveAccessTokenCookies(domains: List<String>, sotcToken: String) {
        return suspendCoroutine {continuation ->
            cookieManager.setAcceptCookie(true)
            // The latch starts with one count per URL, and each write's callback lowers it by one.
            val latch = CountDownLatch(domains.size)
            domains.forEach { domain ->
                cookieManager.setCookie(
                    domain,
                    getSOTCCookie(sotcToken),
                    ValueCallback {
                        Timber.i("Setting cookie for $domain with status $it ")
                        latch.countDown()
                        // Only the callback that takes the count to zero flushes and resumes, so
                        // the caller resumes exactly once. With three URLs, that is the third
                        // callback, in whatever order they arrive.
                        if (latch.count == 0L) {
                            Timber.i("Flusshing cookies")
                            cookieManager.flush()
                            continuation.resume(Unit)
                        }
                    })
            }
        }
    }

    /**
     * This follows the same flow as the access-token save but writes the dvt cookie instead.
     */
    override suspend fun saveMFACookies(domains: List<String>, dvtToken: String) {
        return suspendCoroutine {continuation ->
            cookieManager.setAcceptCookie(true)
            val latch = CountDownLatch(domains.size)
            domains.forEach { domain ->
                cookieManager.setCookie(
                    domain,
                    getDvtCookie(dvtToken),
                    ValueCallback {
                        Timber.i("Setting cookie for $domain with status $it ")
                        latch.countDown()
                        if (latch.count == 0L) {
                            Timber.i("Flusshing cookies")
                            cookieManager.flush()
                            continuation.resume(Unit)
                        }
                    })
            }
        }
    }

    fun getSOTCCookie(sotcToken: String) : String{
        // Builds name=value, then the expiry, path and secure attributes, separated by semicolons.
        return "SOTC=${sotcToken};${getCookieExpiryTime()};path='/'; secure=1"
    }

    fun getDvtCookie(dvtToken: String) : String{
        return "ma.dvt=${dvtToken}; ${getCookieExpiryTime()}; path='/'; secure=1"
    }

    fun getCookieExpiryTime() : String{
        // Work on a copy so repeated calls don't keep moving the shared calendar forward
        val expiry = calendar.clone() as Calendar
        expiry.add(Calendar.YEAR, 1)
        // The pattern gives day, short month name, year and 24-hour time. The GMT suffix is
        // appended as plain text.
        return "expires=${dateFormat.format(expiry.time)} GMT"
    }

}
