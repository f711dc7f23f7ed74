/*
 * Covers the sign-in flows other than the web-page flow, and how the internet monitor behaves
 * across pause and resume. The federated test calls the screen's view model the way its form
 * would. The SportXR tests check a start without parameters, then a full web sign-in whose
 * redirect goes through the web client and returns to the screen as a deep link. The last test
 * drives the monitor's callback by hand while pausing and resuming the activity.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.networking.InternetMonitor
import com.dranotix.authenticationsdk.internal.networking.InternetMonitorLifecycleObserver
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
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
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class OtherFlowsTest {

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

    /**
     * A plain activity only used as the caller for intents.
     */
    private fun caller() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun federatedSignInWithEmailAndPassword() {
        val authentication = AuthTestSupport.build(AuthTestSupport.FEDERATED_KEY)
        val intent = authentication.getLoginIntent(caller())!!
        val screen = Robolectric.buildActivity(FederatedLoginScreen::class.java, intent).setup().get()
        // what the form's Sign in button does, first with a wrong password
        screen.viewModel.login(AuthTestSupport.EMAIL, "wrong")
        // waitFor returns once the view model's error flag is set; the screen must still be open
        // after the wrong password.
        assertTrue(AuthTestSupport.waitFor { screen.viewModel.uiState.error })
        assertFalse(screen.isFinishing)

        screen.viewModel.login(AuthTestSupport.EMAIL, AuthTestSupport.PASSWORD)
        // With the right password the screen finishes with RESULT_OK and returns the tokens under
        // ACCESS_TOKEN_DATA.
        assertTrue(AuthTestSupport.waitFor { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val tokens = shadowOf(screen).resultIntent.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")!!
        // The returned token must be the one stored for ARCHTICS.
        assertEquals(tokens.archticsAccessToken, runBlocking { authentication.getToken(AuthSource.ARCHTICS) })
        assertEquals("A-2002", runBlocking { authentication.fetchUserDetails() }.getOrNull()?.archticsMember?.memberId)
    }

    @Test
    fun sportXRScreenStartedWithoutItsParametersClosesCancelled() {
        AuthTestSupport.build(AuthTestSupport.SPORTXR_KEY)
        // The intent names the screen but carries none of the login intent's parameters, so the
        // screen must finish at once as cancelled.
        val screen = Robolectric.buildActivity(SportXRLoginScreen::class.java, Intent(caller(), SportXRLoginScreen::class.java)).setup().get()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun sportXRSignInThroughItsWebPage() {
        val authentication = AuthTestSupport.build(AuthTestSupport.SPORTXR_KEY)
        val intent = authentication.getLoginIntent(caller())!!
        val controller = Robolectric.buildActivity(SportXRLoginScreen::class.java, intent).setup()
        val screen = controller.get()
        // Lets the view model settle before the pre-screen flag is read.
        AuthTestSupport.idle()
        assertTrue(screen.viewModel.uiState.showPreScreen)
        screen.viewModel.showLoginWebView() // the pre-screen's close icon
        var webView: WebView? = null
        // Waits for the web view that the login step adds.
        assertTrue(AuthTestSupport.waitFor { webView = findWebView(screen.window.decorView); webView != null })
        val page = shadowOf(webView).lastLoadedUrl
        // The page must be the sign-in address on the test server.
        assertTrue(page, page.startsWith("http://127.0.0.1:8766/clemson/Account/Login?"))

        val redirect = AuthTestSupport.submitSignInPage(page)!!
        // The redirect uses the app's custom scheme with a code parameter.
        assertTrue(redirect, redirect.startsWith("clemsontigerssportxr://login?code="))
        // the web page navigates to the redirect; the screen's web client turns it into the deep link
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // True means the client handled the URL itself; the deep link it starts is picked up
        // below.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        val deepLink = shadowOf(screen).nextStartedActivity
        // The deep link goes back to the same screen, which finishes with RESULT_OK after storing
        // a SPORTXR token.
        controller.newIntent(deepLink)
        assertTrue(AuthTestSupport.waitFor { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val token = runBlocking { authentication.getToken(AuthSource.SPORTXR) }
        assertNotNull(token)
        assertEquals("X-4004", runBlocking { authentication.fetchUserDetails() }.getOrNull()?.sportXRMember?.memberId)

        runBlocking { authentication.logout(AuthTestSupport.context) }
        // Logout clears the SPORTXR token as well.
        assertNull(runBlocking { authentication.getToken(AuthSource.SPORTXR) })
    }

    @Test
    fun aNetworkLostWhilePausedIsNotReportedAfterResume() {
        val connectivity = AuthTestSupport.context.getSystemService(ConnectivityManager::class.java)
        // The monitor is built directly; the lifecycle observer ties it to the connectivity
        // service.
        val monitor = InternetMonitor.SdkNetworkCallback()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().lifecycle.addObserver(InternetMonitorLifecycleObserver(monitor, connectivity))
        // what the system reports to the registered callback: the default network, with internet
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Relies on the Robolectric connectivity manager having an active network; this call
        // stands in for the system's report to the registered callback.
        monitor.onCapabilitiesChanged(connectivity.activeNetwork!!, internet)
        assertTrue(monitor.isConnectionAvailable())

        controller.pause()
        shadowOf(connectivity).setActiveNetworkInfo(null) // the network drops; the unregistered callback hears nothing
        controller.resume()
        // After resume the monitor must report no connection, although no loss reached its
        // callback while paused.
        assertFalse(monitor.isConnectionAvailable())
    }
}
