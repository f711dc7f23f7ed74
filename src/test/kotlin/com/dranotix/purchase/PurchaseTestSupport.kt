package com.dranotix.purchase

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthTestSupport
import com.google.gson.JsonParser
import digital.wmt.mobile.android.clemsontigers.TMPurchaseActivity
import discovery.DiscoveryServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The purchase library as the app joins it: TMPurchaseActivity started by an intent with the
 * extras its code reads, the discovery/website stand-in on the port the build's
 * tm.discovery.baseUrl and tm.purchase.webBaseUrl name, the auth stand-in for the login the
 * library builds first.
 */
object PurchaseTestSupport {
    const val PORT = 8768
    const val API_KEY = "clemson-host-key"
    const val FOOTBALL = "vvG1zZ9Tig3rs"
    const val FOOTBALL_ATTRACTION = "K8vZ9171Tig"

    /**
     * The stand-in, started once per JVM: Robolectric loads this object again for each test class,
     * and a later class finds the port taken by the stand-in an earlier one started.
     */
    private val started: DiscoveryServer? by lazy {
        try {
            DiscoveryServer.start(PORT, File("stubs/discovery/data"))
        } catch (e: java.net.BindException) {
            check(fetch("http://127.0.0.1:$PORT/event/$FOOTBALL").first == 200) { "port $PORT is taken by something that is not the discovery stand-in" }
            null
        }
    }

    /** The auth stand-in, on the port the build's tm.auth.baseUrl names; shared as above. */
    private val authStarted: auth.AuthServer? by lazy {
        try {
            auth.AuthServer.start(AuthTestSupport.PORT, File("stubs/auth/data"))
        } catch (e: java.net.BindException) {
            null
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(30)
        }
        idle()
        return done()
    }

    /** Starts the purchase screen for [eventId] as an intent with the activity's extras would. */
    fun launch(eventId: String = FOOTBALL, attractionId: String? = FOOTBALL_ATTRACTION): ActivityController<TMPurchaseActivity> {
        started
        authStarted
        val intent = Intent(ApplicationProvider.getApplicationContext(), TMPurchaseActivity::class.java)
            .putExtra("eventId", eventId)
            .putExtra("apiKey", API_KEY)
        attractionId?.let { intent.putExtra("attractionId", it) }
        return Robolectric.buildActivity(TMPurchaseActivity::class.java, intent).setup()
    }

    fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    fun webView(activity: Activity): WebView? = find(activity.window.decorView, WebView::class.java)

    /** Waits until the purchase screen's web view has loaded a page; answers its URL. */
    fun loadedPage(activity: Activity): String? {
        var url: String? = null
        waitFor { url = webView(activity)?.let { shadowOf(it).lastLoadedUrl }; url?.startsWith("http") == true }
        return url
    }

    /** GET of a website page from the stand-in, as the web view would load it. */
    fun fetch(url: String): Pair<Int, String> {
        val c = URL(url).openConnection() as HttpURLConnection
        val code = c.responseCode
        val text = (if (code < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        c.disconnect()
        return code to text
    }

    /** The argument of the page's call to [method] on the JavaScript interface (its script line). */
    fun pageCall(html: String, method: String): String? {
        val line = Regex("<script data-appview=\"$method\">android\\.$method\\((.*)\\);</script>").find(html) ?: return null
        val arg = line.groupValues[1]
        return if (arg.isEmpty()) "" else JsonParser.parseString(arg).asString
    }

    /** The link with [id] (or the first of [cls]) on a page. */
    fun link(html: String, id: String? = null, cls: String? = null): String {
        val pattern = if (id != null) "id=\"$id\" href=\"([^\"]+)\"" else "class=\"$cls\" href=\"([^\"]+)\""
        return Regex(pattern).find(html)!!.groupValues[1].replace("&amp;", "&")
    }

    /** A navigation request of the main frame, as the web view hands it to its client. */
    fun request(url: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** What the web view does when the page navigates to [url]: asks its client. */
    fun navigate(activity: Activity, url: String): Boolean {
        val web = webView(activity)!!
        val handled = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(url))
        idle()
        return handled
    }
}
