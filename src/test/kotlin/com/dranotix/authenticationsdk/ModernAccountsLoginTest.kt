/*
 * Tests the web-page sign-in end to end against the local test server, then the parts behind it
 * one by one. signIn opens the login screen from the login intent, waits for its web view, checks
 * the page address, submits the page and feeds the redirect back to the screen. A null redirect,
 * as on a wrong password, leaves the screen open. The other tests read tokens and user details
 * after that sign-in and log out. They also build the repositories and interactors by hand with
 * recording fake services to check the headers each request carries, and check the locale
 * fallback.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.terms.GetLocale
import com.dranotix.authenticationsdk.internal.terms.LocaleDelegateImpl
import com.dranotix.authenticationsdk.internal.terms.LocaleResourcesProvider
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModernAccountsLoginTest {

    /** Lets the main looper deliver what the library posted (login states) before the next test. */
    @After
    fun deliverPosted() = AuthTestSupport.idle()

    /**
     * Depth-first search of the view tree; answers the first WebView found, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** Signs in through the login screen the app launches, as a fan would; answers the screen. */
    private fun signIn(authentication: TMAuthentication, password: String = AuthTestSupport.PASSWORD): ModernAccountsLoginScreen {
        // A plain activity only serves as the caller for the login intent.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = authentication.getLoginIntent(caller)!!
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).setup()
        val screen = controller.get()
        // auto quick login opens the sign-in page in the screen's web view (no browser here)
        var webView: WebView? = null
        // waitFor polls until the screen has added its web view, and the lambda keeps it.
        assertTrue(AuthTestSupport.waitFor { webView = findWebView(screen.window.decorView); webView != null })
        val page = shadowOf(webView).lastLoadedUrl
        // The page address is the failure message, so a wrong address shows in the test report.
        assertTrue(page, page.startsWith("http://127.0.0.1:8766/as/authorization.oauth2?"))
        // the page's form post, then the redirect the page makes back to the app
        val redirect = AuthTestSupport.submitSignInPage(page, password = password) ?: return screen
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        // The result is not asserted here; callers check whether the screen finished.
        AuthTestSupport.waitFor { screen.isFinishing }
        return screen
    }

    @Test
    fun theFanSignsInAndTheTokensComeBackToTheCaller() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        val screen = signIn(authentication)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The tokens come back parcelled in the result intent under ACCESS_TOKEN_DATA.
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertTrue(tokens.archticsAccessToken.isNotEmpty())
        // the token is stored: the app finds it per source, as BaseTMPresenceActivity.validateAuthToken does
        val stored = runBlocking { authentication.getToken(AuthSource.ARCHTICS) }
        assertEquals(tokens.archticsAccessToken, stored)
        // This key signs in for ARCHTICS only, so HOST has no token.
        assertNull(runBlocking { authentication.getToken(AuthSource.HOST) })
    }

    @Test
    fun aWrongPasswordKeepsTheFanOnTheSignInPage() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        val screen = signIn(authentication, password = "wrong")
        // With a wrong password no redirect comes, so the screen stays open and nothing is stored.
        assertFalse(screen.isFinishing)
        assertNull(runBlocking { authentication.getToken(AuthSource.ARCHTICS) })
    }

    @Test
    fun userDetailsThenLogout() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        signIn(authentication)
        val details = runBlocking { authentication.fetchUserDetails() }
        val member = details.getOrNull()
        // The Result's text is the failure message, so an error from the details call shows in the
        // report.
        assertNotNull(details.toString(), member)
        assertEquals("A-2002", member!!.archticsMember?.memberId)
        assertEquals("Dabo", member.archticsMember?.firstName)

        // Logout clears the stored token; details then fail, so getOrNull answers null.
        runBlocking { authentication.logout(AuthTestSupport.context) }
        assertNull(runBlocking { authentication.getToken(AuthSource.ARCHTICS) })
        val after = runBlocking { authentication.fetchUserDetails() }
        assertNull(after.getOrNull())
    }

    @Test
    fun exchangeRefreshAndSignOutCarryTheClientIdsAsLoginDoes() {
        // The library is built for the key before its parts are made by hand below.
        AuthTestSupport.build(AuthTestSupport.MA_KEY)
        // Headers of every request any fake service receives, in order.
        val sent = mutableListOf<Map<String, String>>()
        val key = AuthTestSupport.MA_KEY
        val headers = HeadersBuilder("device-id", key, "Clemson Tigers")
        val data = ModernAccountsData(clientId = "clemson.archtics.android", placementId = "tickets", integratorId = "clemson")
        val authRepository = AuthRepository.AuthRepositoryImpl(AuthTestSupport.context, "headers-test")
        val saver = AuthDataSaver(authRepository, key)
        // Each fake service records the headers and answers null, so no response is ever read and
        // only the outgoing requests are checked.
        val accounts = ModernAccountsLoginRepository.LoginRepository(object : ModernAccountsLoginRepository.Service {
            override suspend fun exchangeToken(headers: Map<String, String>, exchange: ModernAccountsLoginRepository.Service.Exchange): AuthToken? { sent += headers; return null }
            override suspend fun systemTokenExchange(headers: Map<String, String>, exchange: ModernAccountsLoginRepository.Service.SystemExchange): AuthToken? { sent += headers; return null }
        }, headers)
        val signOut = ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(object : ModernAccountsLogoutRepository.Service {
            override suspend fun logout(headers: Map<String, String>, body: Map<String, String>) = null.also { sent += headers }
        }, headers)
        val refresh = ModernAccountsTokenRefreshRepository.Impl(object : ModernAccountsTokenRefreshRepository.Service {
            override suspend fun refreshToken(headers: Map<String, String>, body: Map<String, String>): AuthToken? { sent += headers; return null }
        }, headers)
        runBlocking {
            // a quick login with linked accounts: the Archtics login, then its exchange for a Host token
            LoginInteractor.ArchitcsLoginInteractor(accounts, data, saver).login("code", "clemsontigerstm://login", true, false, true, "en-us")
            // A token refresh for ARCHTICS, built on the same repository, data and key as the
            // login.
            ModernAccountsTokenRefresh(authRepository, refresh, saver, key, data).refreshToken(AuthSource.ARCHTICS, "en-us")
            // Sign-out with the same data; its fake service records headers like the others.
            LogoutInteractor.LogoutInteractorArchtics(signOut, data, authRepository, key).logout("en-us")
        }
        // Four requests in all across the login, the refresh and the logout.
        assertEquals(4, sent.size)
        for (request in sent) {
            // The four header values are read in this fixed order and compared with the expected
            // list as a whole.
            val ids = listOf("X-TM-Client-Id", "X-TM-Environment", "X-TM-SDK-Version", "X-TM-Session-Id").map { request[it] }
            assertEquals(listOf("clemson.archtics.android", "en-us", "tickets", "clemson"), ids)
            // Upper-cased before comparing, so any casing of the source name passes.
            assertEquals("ARCHTICS", request["X-TM-Client-Id-Info"]?.uppercase())
        }
    }

    @Test
    fun withNoDeviceLocaleTheFallbackEnUsIsPickedWhereTheMarketOffersIt() {
        // A provider with no device locales and de-at as the current locale.
        val provider = object : LocaleResourcesProvider {
            override fun getDevicePreferredLocales() = LocaleListCompat.getEmptyLocaleList()
            override fun getApigeeCurrentLocale() = "de-at"
        }
        // With nothing from the device, determineValidLocale must come back with en-US.
        assertEquals(Locale.US, GetLocale(provider, LocaleDelegateImpl(provider)).determineValidLocale())
    }
}
