package com.dranotix.tickets.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.squareup.picasso.PicassoProvider
import digital.wmt.mobile.android.clemsontigers.BaseTMPresenceActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tickets.TicketsServer
import java.io.File
import java.nio.file.Files

/** The tickets wallet as the app opens it: BaseTMPresenceActivity over the auth and tickets stand-ins. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    private val data: File = Files.createTempDirectory("tickets").toFile().also { dir ->
        File("stubs/tickets/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
    }
    private val server = TicketsServer.start(8767, data)

    @After
    fun stop() {
        AuthTestSupport.idle()
        server.stop()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(activity: Activity) =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Signs the fan in through the login screen [intent] opens, as a fan would; answers the screen. */
    private fun signIn(intent: Intent): ModernAccountsLoginScreen {
        val controller = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, intent).setup()
        val screen = controller.get()
        var webView: WebView? = null
        assertTrue(AuthTestSupport.waitFor { webView = views(screen.window.decorView).firstNotNullOfOrNull { it as? WebView }; webView != null })
        val redirect = AuthTestSupport.submitSignInPage(shadowOf(webView).lastLoadedUrl)!!
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        AuthTestSupport.waitFor { screen.isFinishing }
        return screen
    }

    private fun open(): BaseTMPresenceActivity {
        AuthTestSupport.build(AuthTestSupport.MA_KEY)
        // the system starts the manifest's providers before the app; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider::class.java, "digital.wmt.mobile.android.clemsontigers.com.squareup.picasso")
        // no browser offers a custom-tabs service on this host (Robolectric would bind any with a null name)
        shadowOf(AuthTestSupport.context as android.app.Application).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(AuthTestSupport.context, BaseTMPresenceActivity::class.java).putExtra("apiKey", AuthTestSupport.MA_KEY)
        return Robolectric.buildActivity(BaseTMPresenceActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSignedOutFanSignsInAndSeesTheirEvents() {
        val activity = open()
        var login: Intent? = null
        AuthTestSupport.waitFor { login = shadowOf(activity).peekNextStartedActivityForResult()?.intent; login != null }
        val screen = signIn(login!!)
        shadowOf(activity).receiveResult(login, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val shown = AuthTestSupport.waitFor(20) { texts(activity).let { t -> t.contains("Upcoming (2)") && t.any { it.contains("Tigers vs. Blue Devils") } } }
        assertTrue(texts(activity).toString(), shown)
    }
}
