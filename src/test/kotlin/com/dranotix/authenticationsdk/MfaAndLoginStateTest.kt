/*
 * Drives a real sign-in through the login screen while recording every login state it reports,
 * then runs the MFA screen and checks the device verification token it returns. signIn starts
 * observing the login state manager, opens the screen from the login intent and waits for its web
 * view. It then submits that page to the test server and hands the redirect back as a new intent.
 * The MFA test reads the client token the activity's view model fetched, gets a verified token
 * from the server and passes it to the page's script bridge object.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
class MfaAndLoginStateTest {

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
     * Every state the manager sends, in order; as an instance field it starts empty in each test.
     */
    private val states = mutableListOf<ServiceLoginState>()

    private fun signIn(authentication: TMAuthentication): ModernAccountsLoginScreen {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The manager is taken from the library's Koin context.
        val manager = AuthSdkKoinContext.koin.get<LoginStateManager>()
        manager.loginStateLiveData.observeForever { states.add(it) }
        states.clear() // the state an earlier login left
        val controller = Robolectric.buildActivity(
            ModernAccountsLoginScreen::class.java, authentication.getLoginIntent(caller)!!
        ).setup()
        val screen = controller.get()
        var webView: WebView? = null
        // Polls until a web view turns up in the screen's views and keeps it for the next step.
        AuthTestSupport.waitFor { webView = findWebView(screen.window.decorView); webView != null }
        val redirect = AuthTestSupport.submitSignInPage(shadowOf(webView).lastLoadedUrl)!!
        // The redirect reaches the open screen as a VIEW intent, as a deep link back from the page
        // would.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        AuthTestSupport.waitFor { screen.isFinishing }
        return screen
    }

    @Test
    fun loginStatesAreReportedFromPresentedToCompleted() {
        val authentication = AuthTestSupport.build(AuthTestSupport.HOST_KEY)
        val screen = signIn(authentication)
        // Lets posted state changes arrive before the list is read.
        AuthTestSupport.idle()
        assertTrue(screen.isFinishing)
        // Only the first and last states are checked, so the states between them may vary.
        assertEquals(ServiceLoginState.LOGIN_PRESENTED, states.first())
        assertEquals(ServiceLoginState.LOGIN_COMPLETED, states.last())
    }

    @Test
    fun theMfaChallengeGivesADeviceVerificationTokenTheServerAccepts() {
        val authentication = AuthTestSupport.build(AuthTestSupport.HOST_KEY)
        signIn(authentication)
        val memberId = runBlocking { authentication.fetchUserDetails() }.getOrNull()?.hostMember?.memberId
        assertEquals("H-1001", memberId)
        // No device verification token exists for this member before MFA.
        assertNull(runBlocking { authentication.getDeviceVerificationToken(memberId) })

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = authentication.getMFAIntent(caller, memberId, false, emptyMap<String, Any>())!!
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, intent).setup().get()
        // With the activity as owner, the provider answers the view model the activity already
        // holds, so this is the live data the activity fills.
        val viewModel = ViewModelProvider(mfa, mfa.viewModelFactory)[MFAViewModel::class.java]
        // the activity fetched the widget's client token and opened the widget
        assertTrue(AuthTestSupport.waitFor { !viewModel.mfaTokenLiveData.value.isNullOrBlank() })
        val webView = findWebView(mfa.window.decorView)!!
        // The object the web view exposes to its page under the name PresenceSDK.
        val widget = shadowOf(webView).getJavascriptInterface("PresenceSDK") as MFAWebViewClient

        // what the widget does once the fan typed the code texted to them (last six digits of the phone)
        val (status, body) = AuthTestSupport.postJson(
            "/mfa/device/verify",
            JSONObject().put("clientToken", viewModel.mfaTokenLiveData.value).put("otp", "550100").toString()
        )
        assertEquals(200, status)
        val dvt = JSONObject(body).getString("deviceVerificationToken")
        // Calls the bridge directly, as the page's script would once the code is verified.
        widget.onDeviceVerified(dvt)
        assertTrue(AuthTestSupport.waitFor { mfa.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        // The activity returns the token under DEVICE_VERIFIED_TOKEN, with RESULT_OK.
        assertEquals(dvt, shadowOf(mfa).resultIntent.getStringExtra("DEVICE_VERIFIED_TOKEN"))

        // stored, and checked with the server when asked for
        assertEquals(dvt, runBlocking { authentication.getDeviceVerificationToken(memberId) })
        // A member id other than the verified one gets null.
        assertNull(runBlocking { authentication.getDeviceVerificationToken("H-9999") })
    }
}
