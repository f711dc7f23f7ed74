package com.dranotix.authenticationsdk

import android.content.Context
import android.graphics.Color as AndroidColor
import android.os.Looper
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import auth.AuthServer
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The auth stand-in on the port the build's tm.auth.baseUrl names, and the app's way of building the library. */
object AuthTestSupport {
    const val PORT = 8766
    const val MA_KEY = "clemson-ma-key"
    const val HOST_KEY = "clemson-host-key"
    const val FEDERATED_KEY = "clemson-federated-key"
    const val SPORTXR_KEY = "clemson-sportxr-key"
    const val EMAIL = "fan@clemson.example"
    const val PASSWORD = "Tigers2026!"

    /**
     * The stand-in, started once per JVM. Robolectric loads this object again for every test class
     * (one sandbox each), so a later class finds the port taken by the stand-in an earlier class
     * started, and uses that one.
     */
    private val server: AuthServer? by lazy {
        try {
            AuthServer.start(PORT, File("stubs/auth/data"))
        } catch (e: java.net.BindException) {
            val probe = URL("http://127.0.0.1:$PORT/tmx-prod/v1/configuration?apikey=$MA_KEY").openConnection() as HttpURLConnection
            check(probe.responseCode == 200) { "port $PORT is taken by something that is not the auth stand-in" }
            null
        }
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** TMAuthentication built the way BaseTMPresenceActivity builds it. */
    fun build(apiKey: String): TMAuthentication {
        server
        SingletonComponentProvider.componentsMap.clear()
        val brandingColor = AndroidColor.parseColor("#522d80")
        val builder = TMAuthentication.Builder()
            .apiKey(apiKey)
            .clientName("Clemson Tigers")
            .colors(
                colorTheme = TMAuthentication.ColorTheme(
                    lightColors(Color(brandingColor), Color(brandingColor), Color(brandingColor)),
                    darkColors(Color(brandingColor), Color(brandingColor), Color(brandingColor))
                )
            )
            .region(TMXDeploymentRegion.US)
            .environment(TMXDeploymentEnvironment.Production)
            .forceNewSession(forceNewLogin = false)
            .modernAccountsAutoQuickLogin(isEnabled = true)
        return runBlocking { builder.build(context.applicationContext) }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(30)
        }
        idle()
        return done()
    }

    /**
     * What the sign-in page does when the fan submits the form: posts the page's fields with the
     * credentials and follows to the redirect the server answers (the app's redirect URI).
     */
    fun submitSignInPage(pageUrl: String, email: String = EMAIL, password: String = PASSWORD): String? {
        val url = URL(pageUrl)
        val fields = LinkedHashMap<String, String>()
        url.query?.split("&")?.forEach { pair ->
            val i = pair.indexOf('=')
            if (i > 0) fields[java.net.URLDecoder.decode(pair.substring(0, i), "UTF-8")] =
                java.net.URLDecoder.decode(pair.substring(i + 1), "UTF-8")
        }
        fields["email"] = email
        fields["password"] = password
        val body = fields.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val connection = URL(url.protocol, url.host, url.port, url.path).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val location = if (connection.responseCode == 302) connection.getHeaderField("Location") else null
        connection.disconnect()
        return location
    }

    /** A JSON request to the stand-in, as the MFA widget makes it; answers the body. */
    fun postJson(path: String, json: String): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:$PORT$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        connection.disconnect()
        return code to text
    }
}
