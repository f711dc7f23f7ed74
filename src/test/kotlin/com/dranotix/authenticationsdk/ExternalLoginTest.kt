/*
 * Signs a fan in with an external token from the integrator's own sign-in, then checks what that
 * sign-in stores and how the token is renewed. partnerToken asks the local test server for a new
 * external token each time it runs. The provider hands one back whenever the library asks for a
 * refresh, and it counts the asks. The first test forces the stored expiry into the past and
 * expects exactly one ask and a new token; the second expects a made-up token to fail with the
 * server's code.
 */
package com.dranotix.authenticationsdk

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExternalLoginTest {

    /** Lets the main looper deliver what the library posted (login states) before the next test. */
    @After
    fun deliverPosted() = AuthTestSupport.idle()

    /** The integrator's own sign-in, which hands the app an external token. */
    private fun partnerToken(): String {
        val connection = URL("http://127.0.0.1:${AuthTestSupport.PORT}/partner/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use {
            // A form body: the password is URL-encoded, the email goes in as it is.
            it.write("email=${AuthTestSupport.EMAIL}&password=${java.net.URLEncoder.encode(AuthTestSupport.PASSWORD, "UTF-8")}".toByteArray())
        }
        // getString throws if the JSON has no externalToken field, which fails the test.
        return JSONObject(connection.inputStream.bufferedReader().readText()).getString("externalToken")
    }

    /**
     * JUnit makes a new test instance for each test, so asked starts at zero in each one.
     */
    private val provider = object : ExternalTokenProvider {
        var asked = 0
        // Always reports success with a fresh partner token; errorAction is never called.
        override suspend fun refresh(issuer: String?, refreshAction: (String) -> Unit, errorAction: (Int, String) -> Unit) {
            asked++
            refreshAction(partnerToken())
        }
    }

    @Test
    fun anExternalTokenSignsTheFanInAndIsRenewedThroughTheProvider() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = activity.activityResultRegistry.register("login", ActivityResultContracts.StartActivityForResult()) {}
        var signedIn: String? = null
        var failed: Pair<Int, String>? = null
        runBlocking {
            authentication.login(
                activity, null, partnerToken(), { signedIn = it }, { code, message -> failed = code to message },
                provider, activity, launcher
            )
        }
        assertNull(failed)
        assertNotNull(signedIn)
        // The success callback's token must be what getToken answers for ARCHTICS, so login stored
        // it.
        assertEquals(signedIn, runBlocking { authentication.getToken(AuthSource.ARCHTICS) })
        assertNotNull(runBlocking { authentication.getToken(AuthSource.HOST) })
        assertEquals("A-2002", runBlocking { authentication.fetchUserDetails() }.getOrNull()?.archticsMember?.memberId)

        // once expired, the token is renewed with a new external token from the integrator
        val repository = AuthRepository.AuthRepositoryImpl(AuthTestSupport.context, "ModernAccountsAuthPreferencesTMAuthenticationSDK")
        // Overwrites the stored expiry with one a minute in the past, in epoch seconds (UTC), so
        // the next getToken finds the token expired; this only takes effect if the preferences
        // name above is the one the library reads.
        repository.saveAuthData(
            AuthTestSupport.MA_KEY, AuthSource.ARCHTICS, AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION,
            LocalDateTime.now().minusMinutes(1).toEpochSecond(ZoneOffset.UTC)
        )
        val renewed = runBlocking { authentication.getToken(AuthSource.ARCHTICS) }
        // One ask in all: the sign-in used the token passed to it and did not call the provider.
        assertEquals(1, provider.asked)
        assertNotNull(renewed)
        assertNotEquals(signedIn, renewed)
    }

    @Test
    fun aTokenTheServerRefusesIsReportedWithItsCode() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = activity.activityResultRegistry.register("login", ActivityResultContracts.StartActivityForResult()) {}
        var failed: Pair<Int, String>? = null
        runBlocking {
            authentication.login(activity, null, "forged-token", {}, { code, message -> failed = code to message }, provider, activity, launcher)
        }
        // The error callback gets the server's status 400 for the forged token, and nothing is
        // stored.
        assertEquals(400, failed?.first)
        assertNull(runBlocking { authentication.getToken(AuthSource.ARCHTICS) })
    }
}
