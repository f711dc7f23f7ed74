package com.dranotix.tickets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.event_tickets.EventListBusManagerImpl
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.squareup.picasso.PicassoProvider
import digital.wmt.mobile.android.clemsontigers.BaseTMPresenceActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tickets.TicketsServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

/** The tickets stand-in over a copy of its data, and the app's way into the wallet: sign-in, events list, an event's tickets. */
object WalletTestSupport {
    const val PORT = 8767

    /** A copy of the stand-in's data in a temp folder, so a test's edits stay its own. */
    fun dataCopy(): File = Files.createTempDirectory("tickets").toFile().also { dir ->
        File("stubs/tickets/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
    }

    fun startServer(data: File = dataCopy()): TicketsServer = TicketsServer.start(PORT, data)

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    fun texts(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Signs the fan in through the login screen [intent] opens, as a fan would; answers the screen. */
    internal fun signIn(intent: Intent, email: String = AuthTestSupport.EMAIL): ModernAccountsLoginScreen {
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).setup()
        val screen = controller.get()
        var webView: WebView? = null
        assertTrue(AuthTestSupport.waitFor { webView = views(screen.window.decorView).firstNotNullOfOrNull { it as? WebView }; webView != null })
        val redirect = AuthTestSupport.submitSignInPage(shadowOf(webView).lastLoadedUrl, email)!!
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        AuthTestSupport.waitFor { screen.isFinishing }
        return screen
    }

    /** BaseTMPresenceActivity as the app opens it with the client [key], signed out. */
    fun openWallet(key: String = AuthTestSupport.MA_KEY): ActivityController<BaseTMPresenceActivity> {
        AuthTestSupport.build(key)
        // a new app process: the member store starts empty (Robolectric keeps it from the test before, its related accounts too)
        UserInfoManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // nor does the events list's bus replay the states of a session before (it keeps its last five)
        (EventListBusManagerImpl::class.java.getDeclaredField("_state").apply { isAccessible = true }
            .get(TicketsSDKSingleton.eventListBusManager) as MutableSharedFlow<*>).resetReplayCache()
        // the system starts the manifest's providers before the app; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider::class.java, "digital.wmt.mobile.android.clemsontigers.com.squareup.picasso")
        // no browser offers a custom-tabs service on this host (Robolectric would bind any with a null name)
        shadowOf(AuthTestSupport.context as android.app.Application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(AuthTestSupport.context, BaseTMPresenceActivity::class.java).putExtra("apiKey", key)
        return Robolectric.buildActivity(BaseTMPresenceActivity::class.java, intent).setup()
    }

    /** The wallet of the app's start, signed in with the configuration of [key], once its texts are [shown]. */
    fun signedInWallet(key: String = AuthTestSupport.MA_KEY, shown: (List<String>) -> Boolean): BaseTMPresenceActivity {
        val activity = openWallet(key).get()
        var login: Intent? = null
        assertTrue(AuthTestSupport.waitFor { login = shadowOf(activity).peekNextStartedActivityForResult()?.intent; login != null })
        val screen = signIn(login!!)
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(texts(activity).toString(), AuthTestSupport.waitFor(20) { shown(texts(activity)) })
        return activity
    }

    /** Taps the event in the list and opens the ticket pager it starts. */
    fun tickets(wallet: Activity, event: String): EventTicketsView {
        var item: View = views(wallet.window.decorView).first { it is TextView && it.isShown && it.text.toString() == event }
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val screen = Robolectric.buildActivity(EventTicketsView::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        shadowOf(screen).clearNextStartedActivities()
        return screen
    }

    /** A request to the stand-in [server] as the team's website makes it for [memberId]; answers code and body. */
    fun web(server: TicketsServer, method: String, path: String, memberId: String, json: String? = null): Pair<Int, String> {
        server.bindToken("web-$memberId", memberId)
        val connection = URL("http://127.0.0.1:$PORT/tmx-prod/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer web-$memberId")
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        connection.disconnect()
        return code to text
    }
}
