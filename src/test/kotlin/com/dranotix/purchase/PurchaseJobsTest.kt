package com.dranotix.purchase

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.purchase.PurchaseTestSupport.FOOTBALL
import com.dranotix.purchase.PurchaseTestSupport.fetch
import com.dranotix.purchase.PurchaseTestSupport.find
import com.dranotix.purchase.PurchaseTestSupport.link
import com.dranotix.purchase.PurchaseTestSupport.loadedPage
import com.dranotix.purchase.PurchaseTestSupport.navigate
import com.dranotix.purchase.PurchaseTestSupport.pageCall
import com.dranotix.purchase.PurchaseTestSupport.waitFor
import com.dranotix.purchase.PurchaseTestSupport.webView
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.retail.R
import digital.wmt.mobile.android.clemsontigers.TMPurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The jobs of the purchase library, run from TMPurchaseActivity as the app joins it. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun purchaseFragment(activity: TMPurchaseActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PurchaseFragment>().first()

    private fun text(activity: Activity, id: Int): String =
        activity.window.decorView.findViewById<TextView>(id).text.toString()

    private fun ticketInterface(activity: Activity) =
        shadowOf(webView(activity)).getJavascriptInterface("android") as TicketJavaScriptInterface

    /** The purchase screen with its page loaded; answers the activity and the page's URL. */
    private fun openPage(eventId: String = FOOTBALL): Pair<TMPurchaseActivity, String> {
        val activity = PurchaseTestSupport.launch(eventId).get()
        val url = loadedPage(activity)
        assertNotNull("the ticket-selection page was not loaded", url)
        return activity to url!!
    }

    /**
     * The login screen the page asked for, run as the fan signs in there; its result goes back to
     * the purchase screen as the system would deliver it.
     */
    private fun signInThrough(activity: TMPurchaseActivity) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("no login screen was started", started)
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, started.intent).setup()
        val screen = controller.get()
        // the fan taps Sign in on the screen's first page (what its button runs)
        waitFor(3) { false }
        ModernAccountsLoginScreen::class.java.getDeclaredMethod("launchLoginWeb").apply { isAccessible = true }.invoke(screen)
        // the sign-in page opens in the screen's web view or in custom tabs
        var page: String? = null
        assertTrue(waitFor {
            page = PurchaseTestSupport.find(screen.window.decorView, android.webkit.WebView::class.java)
                ?.let { shadowOf(it).lastLoadedUrl }
                ?: shadowOf(app).nextStartedActivity?.dataString
            page?.startsWith("http://127.0.0.1:8766/") == true
        })
        val redirect = AuthTestSupport.submitSignInPage(page!!)!!
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        assertTrue(waitFor { screen.isFinishing })
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    private fun navigateCheckout(web: android.webkit.WebView, url: String): Boolean {
        val handled = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, PurchaseTestSupport.request(url))
        PurchaseTestSupport.idle()
        return handled
    }

    @Test
    fun showsTheEventsPurchasePage() {
        val (activity, url) = openPage()
        assertEquals(
            "http://127.0.0.1:8768/event/$FOOTBALL?f_app=true&f_appview=true&artistid=K8vZ9171Tig" +
                "&orderId=2D006011A1B2C3D4&tmplatform=android-wv",
            url
        )
        assertEquals("Clemson Tigers Football vs. Georgia Tech", text(activity, R.id.title))
        val subtitle = text(activity, R.id.subtitle)
        assertTrue(subtitle, subtitle.contains("Oct 16, 2027") && subtitle.contains("Memorial Stadium"))
        // the website answers the URL the web view loads with the event's page
        val (code, html) = fetch(url)
        assertEquals(200, code)
        assertTrue(html.contains("Clemson Tigers Football vs. Georgia Tech"))
    }

    @Test
    fun inPageNavigationIsHandledByTheUrlHandlers() {
        val (activity, url) = openPage()
        val html = fetch(url).second
        // venue and artist links: reloaded with the app flags, then left to the web view
        for (id in listOf("venue-link", "artist-link")) {
            val page = link(html, id = id)
            assertTrue(navigate(activity, page))
            val flagged = shadowOf(webView(activity)).lastLoadedUrl
            assertEquals("$page?&f_app=true&f_appview=true", flagged)
            assertFalse(navigate(activity, flagged))
            assertEquals(200, fetch(flagged).first)
        }
        // a queue page is loaded by the library
        val queue = "https://queue.ticketmaster.com/?c=tm&e=$FOOTBALL&f_app=true&f_appview=true"
        assertTrue(navigate(activity, queue))
        assertEquals(queue, shadowOf(webView(activity)).lastLoadedUrl)
        // a page the app does not support stays unhandled
        assertFalse(navigate(activity, "https://ccp.tmconst.com/app?f_app=true&f_appview=true"))
        // a stream opens in custom tabs and the purchase stays open
        val stream = "https://stream.example.org/extstream/42?f_app=true&f_appview=true"
        assertTrue(navigate(activity, stream))
        assertEquals(stream, shadowOf(app).nextStartedActivity.data.toString())
        assertFalse(activity.isFinishing)
        // any other link opens in custom tabs and closes the purchase (the app's listener finishes)
        val other = "https://news.example.org/story?f_app=true&f_appview=true"
        assertTrue(navigate(activity, other))
        assertEquals(other, shadowOf(app).nextStartedActivity.data.toString())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun checkoutWithItsCartTimerAndTheOrder() {
        val (activity, url) = openPage()
        val offer = link(fetch(url).second, cls = "offer")
        // the page goes to checkout; not signed in yet, the page is told so
        assertTrue(navigate(activity, offer))
        assertTrue(waitFor { shadowOf(webView(activity)).lastEvaluatedJavascript?.contains("false") == true })
        // the page asks for sign-in, the fan signs in, and checkout opens
        ticketInterface(activity).appviewShowSignIn("{}")
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        signInThrough(activity)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is CheckoutFragment } })
        val checkout = activity.supportFragmentManager.fragments.filterIsInstance<CheckoutFragment>().first()
        // the checkout screen is laid over the purchase screen
        val web = find(checkout.requireView(), android.webkit.WebView::class.java)!!
        fun checkoutText(id: Int) = checkout.requireView().findViewById<TextView>(id).text.toString()
        var checkoutPage: String? = null
        waitFor { checkoutPage = shadowOf(web).lastLoadedUrl; checkoutPage == offer }
        assertEquals(offer, checkoutPage)
        assertEquals("Clemson Tigers Football vs. Georgia Tech", checkoutText(R.id.title))

        // the checkout page reports its cart hold: the timer counts down in the toolbar
        val cartHtml = fetch(checkoutPage!!).second
        assertTrue(cartHtml.contains("USD 206.90"))
        val js = shadowOf(web).getJavascriptInterface("android") as CheckoutJavaScriptInterface
        js.cartExpirationTimerDidUpdate(pageCall(cartHtml, "cartExpirationTimerDidUpdate")!!)
        assertTrue(waitFor { checkoutText(R.id.timer).matches(Regex("0[78] : [0-5]\\d")) })
        assertTrue(checkout.requireView().findViewById<TextView>(R.id.timer).isShown)

        // the fan places the order; the confirmation page reports the transaction
        val place = link(cartHtml, id = "place-order")
        assertTrue(navigateCheckout(web, place))
        assertEquals(place, shadowOf(web).lastLoadedUrl)
        val confirmation = fetch(place).second
        assertTrue(confirmation.contains("Order 2D-"))
        js.appviewTransactionEvent(pageCall(confirmation, "appviewTransactionEvent")!!)
        // the order is reported: the timer stops and the toolbar offers Done
        assertTrue(waitFor { checkoutText(R.id.navigation_view) == activity.getString(R.string.tm_done) })
        assertFalse(checkout.requireView().findViewById<TextView>(R.id.timer).isShown)
    }

    @Test
    fun shareInfoAndCalendarMenuItems() {
        val (activity, _) = openPage()
        val fragment = purchaseFragment(activity)
        val tb = fragment.fragmentTmPurchaseBinding.toolbar.toolbar
        assertTrue(waitFor { tb.menu.findItem(R.id.purchase_menu_item_share) != null })
        // the app's website configuration turns the three toolbar buttons off, and favourites are
        // shown only in the two apps the library names
        for (id in listOf(R.id.purchase_menu_item_share, R.id.purchase_menu_item_info,
                R.id.purchase_menu_item_calendar, R.id.purchase_menu_item_favorite)) {
            assertFalse(tb.menu.findItem(id).isVisible)
        }
        // the page enabling its calendar does not show the button the app turned off
        ticketInterface(activity).appviewEnableCalendar()
        PurchaseTestSupport.idle()
        assertFalse(tb.menu.findItem(R.id.purchase_menu_item_calendar).isVisible)
        // the items still act when chosen: share text from the app's sharing listener and the URL
        tb.menu.performIdentifierAction(R.id.purchase_menu_item_share, 0)
        PurchaseTestSupport.idle()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            "Clemson Tigers Football vs. Georgia Tech http://127.0.0.1:8768/event/$FOOTBALL",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
        tb.menu.findItem(R.id.purchase_menu_item_info).actionView!!.performClick()
        PurchaseTestSupport.idle()
        assertEquals("javascript:window.openEventInfoDialog()", shadowOf(webView(activity)).lastLoadedUrl)
        tb.menu.findItem(R.id.purchase_menu_item_calendar).actionView!!.performClick()
        PurchaseTestSupport.idle()
        assertEquals("javascript:window.toggleCalendar()", shadowOf(webView(activity)).lastLoadedUrl)
    }

    @Test
    fun loginAndMfaRequestedByThePage() {
        val (activity, _) = openPage()
        val js = ticketInterface(activity)
        // the page asks for the login status: signed out
        js.appviewGetLoginStatus()
        assertTrue(waitFor { shadowOf(webView(activity)).lastEvaluatedJavascript?.contains("false") == true })
        // the page asks for sign-in: the authentication library's login screen opens
        js.appviewShowSignIn("{}")
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null })
        assertEquals(ModernAccountsLoginScreen::class.java.name,
            shadowOf(activity).peekNextStartedActivityForResult().intent.component!!.className)
        signInThrough(activity)
        // signed in: the page is told, through the cookies of every market domain
        assertTrue(waitFor { shadowOf(webView(activity)).lastEvaluatedJavascript?.contains("true") == true })

        // the page starts MFA for the member: the library's MFA screen opens
        js.appviewInitMFA("{\"memberId\":\"H-1001\",\"fromSmartQueue\":false}")
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val mfa = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity", mfa.intent.component!!.className)
        // the MFA screen returns the device verification token, which goes to the page
        shadowOf(activity).receiveResult(mfa.intent, Activity.RESULT_OK, Intent().putExtra("DEVICE_VERIFIED_TOKEN", "dvt-123"))
        assertTrue(waitFor { shadowOf(webView(activity)).lastEvaluatedJavascript?.contains("dvt-123") == true })
    }

    @Test
    fun webAnalyticsReachTheAppsLoggers() {
        ShadowLog.clear()
        val (activity, url) = openPage()
        val html = fetch(url).second
        val js = ticketInterface(activity)
        // the page reports its page view: it reaches the app's web analytics logger
        js.appviewLogPageView(pageCall(html, "appviewLogPageView")!!)
        // the page reports an error: the app's logger writes it
        js.didPresentError("{\"code\":\"E42\"}")
        PurchaseTestSupport.idle()
        assertTrue(ShadowLog.getLogsForTag("Ticketmaster").any { it.msg.startsWith("errorOnWebpage") })
        // the event page view was sent to the analytics endpoint (the stand-in lists what it got)
        assertTrue(waitFor { fetch("http://127.0.0.1:8768/collect/hits").second.contains(FOOTBALL) })
    }
}
