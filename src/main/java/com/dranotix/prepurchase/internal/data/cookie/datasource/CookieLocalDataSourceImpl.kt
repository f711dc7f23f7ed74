/*
 * Writes sign-in cookies into the WebView cookie store for every given domain and suspends the
 * caller until those writes report back. Each save method wraps its loop in suspendCoroutine. A
 * latch is counted down once per domain from a cookie callback, and when it reaches zero the store
 * is flushed and the coroutine resumes. The cookie strings come from small builders that share one
 * injected Calendar to stamp an expiry one hour ahead.
 */
package com.dranotix.prepurchase.internal.data.cookie.datasource

import android.webkit.CookieManager
import android.webkit.ValueCallback

import com.dranotix.purchase.toGMT

import java.util.Calendar
import java.util.concurrent.CountDownLatch

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import timber.log.Timber

internal class CookieLocalDataSourceImpl(
    private val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {

    override suspend fun saveAccessTokenCookies(
        domains: List<String>,
        sotc: String,
        hmacId: String,
        language: String
    ) = suspendCoroutine<Unit> { continuation ->
        cookieManager.setAcceptCookie(true)
        // The latch starts at the number of domains, so with three domains the coroutine resumes
        // only after the third callback.
        val cdl = CountDownLatch(domains.size)
        domains.forEach { domain ->

            cookieManager.setCookie(domain, getHmacIDCookie(hmacId), null)

            cookieManager.setCookie(domain, getLanguageCookie(language), null)

            // Only this call of the three passes a callback, so the latch is counted down exactly
            // once per domain. The hmac and language writes give null and are not waited on.
            cookieManager.setCookie(domain, getSOTCCookie(sotc), object : ValueCallback<Boolean?> {
                override fun onReceiveValue(status: Boolean?) {
                    Timber.i("Setting cookie for $domain with status $status ")
                    cdl.countDown()
                    if (cdl.count == 0L) {
                        //This resume will not be executed until the countdown reaches 0
                        Timber.i("Flusshing cookies")
                        // Flushing writes the cookie store to persistent storage before the
                        // suspended caller continues.
                        cookieManager.flush()
                        continuation.resume(Unit)
                    }
                }
            })
        }
    }

    /**
     * Uses the same latch, flush and resume steps as the access-token save, but sets a single dvt
     * cookie per domain, and its callback does the counting.
     */
    override suspend fun saveMFACookies(domains: List<String>, dvt: String) =
        suspendCoroutine<Unit> { continuation ->
            cookieManager.setAcceptCookie(true)
            val cdl = CountDownLatch(domains.size)
            domains.forEach { domain ->

                cookieManager.setCookie(domain, getDvtCookie(dvt), object : ValueCallback<Boolean?> {
                    override fun onReceiveValue(status: Boolean?) {
                        Timber.i("Setting cookie for $domain with status $status ")
                        cdl.countDown()
                        if (cdl.count == 0L) {
                            //This resume will not be executed until the countdown reaches 0
                            Timber.i("Flusshing cookies")
                            cookieManager.flush()
                            continuation.resume(Unit)
                        }
                    }
                })
            }
        }

    /**
     * This cookie has no expires attribute, so by cookie rules it lasts only for the browser
     * session.
     */
    private fun getLanguageCookie(language: String): String {
        return "language=$language"
    }

    private fun getSOTCCookie(sotc: String): String {
        return "SOTC=$sotc;${getCookieExpiryTime()};path='/'; secure=1"
    }

    private fun getHmacIDCookie(hmacId: String): String {
        return "tm-hmac_id=$hmacId; ${getCookieExpiryTime()}; path='/'; secure=1"
    }

    private fun getDvtCookie(dvt: String): String {
        return "ma.dvt=$dvt; ${getCookieExpiryTime()}; path='/'; secure=1"
    }

    /**
     * Every cookie builder except the language one calls this, so each cookie gets a fresh time.
     * For example, a call at 12:00 yields an expires value of 13:00, formatted by toGMT.
     */
    private fun getCookieExpiryTime(): String {
        calendar.apply {
            // The shared calendar is reset so the expiry is one hour from now
            timeInMillis = System.currentTimeMillis()
            add(Calendar.HOUR, 1)
        }.also {
            return "expires=${it.time.toGMT()}"
        }
    }
}
