package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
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

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** Signs in through the login screen the app launches, as a fan would; answers the screen. */
    private fun signIn(authentication: TMAuthentication, password: String = AuthTestSupport.PASSWORD): ModernAccountsLoginScreen {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = authentication.getLoginIntent(caller)!!
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).setup()
        val screen = controller.get()
        // auto quick login opens the sign-in page in the screen's web view (no browser here)
        var webView: WebView? = null
        assertTrue(AuthTestSupport.waitFor { webView = findWebView(screen.window.decorView); webView != null })
        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(page, page.startsWith("http://127.0.0.1:8766/as/authorization.oauth2?"))
        // the page's form post, then the redirect the page makes back to the app
        val redirect = AuthTestSupport.submitSignInPage(page, password = password) ?: return screen
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        AuthTestSupport.waitFor { screen.isFinishing }
        return screen
    }

    @Test
    fun theFanSignsInAndTheTokensComeBackToTheCaller() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        val screen = signIn(authentication)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        assertTrue(tokens.archticsAccessToken.isNotEmpty())
        // the token is stored: the app finds it per source, as BaseTMPresenceActivity.validateAuthToken does
        val stored = runBlocking { authentication.getToken(AuthSource.ARCHTICS) }
        assertEquals(tokens.archticsAccessToken, stored)
        assertNull(runBlocking { authentication.getToken(AuthSource.HOST) })
    }

    @Test
    fun aWrongPasswordKeepsTheFanOnTheSignInPage() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        val screen = signIn(authentication, password = "wrong")
        assertFalse(screen.isFinishing)
        assertNull(runBlocking { authentication.getToken(AuthSource.ARCHTICS) })
    }

    @Test
    fun userDetailsThenLogout() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        signIn(authentication)
        val details = runBlocking { authentication.fetchUserDetails() }
        val member = details.getOrNull()
        assertNotNull(details.toString(), member)
        assertEquals("A-2002", member!!.archticsMember?.memberId)
        assertEquals("Dabo", member.archticsMember?.firstName)

        runBlocking { authentication.logout(AuthTestSupport.context) }
        assertNull(runBlocking { authentication.getToken(AuthSource.ARCHTICS) })
        val after = runBlocking { authentication.fetchUserDetails() }
        assertNull(after.getOrNull())
    }
}
