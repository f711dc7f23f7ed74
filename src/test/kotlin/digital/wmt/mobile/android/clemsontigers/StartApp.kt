package digital.wmt.mobile.android.clemsontigers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import digital.wmt.mobile.android.clemsontigers.util.Prefs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): boots the app from App and SplashActivity
 * with the content stand-in, follows it to the screen it reaches, prints the visible text and
 * writes a screenshot. -Dstart.screen names a bottom tab (tab_sports …) or a deep link
 * (wmt-clemsontigers://openUrl?url=…) to open instead, as a returning user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        AppRunner.serve()
        val screen = System.getProperty("start.screen", "").trim()
        val context = ApplicationProvider.getApplicationContext<Context>()
        if (screen.isNotEmpty()) Prefs.setFirstLaunch(false, context)

        val shown: Activity = if (screen.contains("://")) {
            AppRunner.launch(RootActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(screen), context, RootActivity::class.java))
        } else {
            val splash = AppRunner.launch(SplashActivity::class.java)
            val next = AppRunner.followNextActivity() ?: splash
            if (screen.isNotEmpty()) {
                val tab = context.resources.getIdentifier(screen, "id", context.packageName)
                next.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
            }
            next
        }
        // let the screen load its content from the stand-in
        var last = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        AppRunner.waitFor(20) {
            val now = AppRunner.visibleText(shown.window.decorView)
            if (now != last) { last = now; stableSince = System.currentTimeMillis() }
            System.currentTimeMillis() - stableSince > 2500
        }
        val name = if (screen.isEmpty()) "start" else screen.replace(Regex("[^A-Za-z0-9_]+"), "_")
        val png = AppRunner.screenshot(shown, "$name.png")
        val report = "screen: ${shown.javaClass.simpleName}\n" + last.joinToString("\n") + "\nscreenshot: ${png.path}\n"
        File("target/start-screen.txt").writeText(report)
        println(report)
    }
}
