package digital.wmt.mobile.android.clemsontigers

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import contentserver.ContentServer
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Runs the app under Robolectric as a device would: the content stand-in on 127.0.0.1:8765 (the
 * port the build's wmt.api.baseUrl names), activities started from the intents the app sends,
 * the main looper driven while the app's background work runs.
 */
object AppRunner {
    const val PORT = 8765
    private var server: ContentServer? = null
    private var serverData: File? = null

    /** Serves [dataDir] (the stand-in's own sample data by default); restarts when it changes. */
    fun serve(dataDir: File = File("stubs/content/data")): ContentServer {
        if (server == null || serverData != dataDir) {
            server?.stop()
            server = ContentServer.start(PORT, dataDir)
            serverData = dataDir
        }
        resetAppSingletons()
        return server!!
    }

    /** A copy of the sample data that a test may change. */
    fun copyOfSampleData(): File {
        val dir = kotlin.io.path.createTempDirectory("content").toFile()
        File("stubs/content/data").copyRecursively(dir, overwrite = true)
        return dir
    }

    /** A copy of the sample data whose news posts [edit] has changed. */
    fun sampleDataWithNews(edit: (JSONArray) -> Unit): File {
        val data = copyOfSampleData()
        val file = File(data, "news.json")
        val json = JSONObject(file.readText())
        edit(json.getJSONArray("posts"))
        file.writeText(json.toString())
        return data
    }

    /**
     * Each Robolectric test has a fresh application and files: drop what the app kept statically,
     * and what its libraries keep (the application of the view-model factory, Firebase's apps, its
     * topic store, the Auth stand-in's instance), as a fresh process would.
     */
    private fun resetAppSingletons() {
        val helper = Class.forName("digital.wmt.mobile.android.clemsontigers.db.DBHelper")
        helper.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // AndroidViewModelFactory keeps the first Application it was given
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // Firebase keeps its apps, Messaging its topic store, the Auth stand-in its instance
        FirebaseApp.clearInstancesForTest()
        // before the new app's Messaging makes its store on a thread of its own
        Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredMethod("clearCaches").apply { isAccessible = true }.invoke(null)
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        FirebaseAuth::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Drives the main looper until [done] holds, for at most [seconds]. */
    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(50)
        }
        idle()
        return done()
    }

    /** Launches the activity of [intent] (or [cls]) the way the system would, visible. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(ApplicationProvider.getApplicationContext(), cls))
            .setup().get()

    /**
     * The next activity the app asked to start, launched; null when none came within [seconds]. As
     * the system does, an intent for the class of the [open] activity goes to its onNewIntent when
     * the manifest's launch mode keeps a single instance (singleTop, singleTask, singleInstance).
     */
    fun followNextActivity(seconds: Int = 20, open: Activity? = null): Activity? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var next: Intent? = null
        waitFor(seconds) { next = app.nextStartedActivity; next != null }
        val intent = next ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        if (open?.javaClass == cls && open.packageManager.getActivityInfo(intent.component!!, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, intent)
            idle()
            return open
        }
        return launch(cls, intent)
    }

    /** The text of every shown TextView under [view], in layout order. */
    fun visibleText(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshotDir") ?: "target/screenshots").apply { mkdirs() }
        return File(dir, name).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
