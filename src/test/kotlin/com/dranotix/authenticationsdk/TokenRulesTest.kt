/*
 * Checks the token rules around sign-in. TMAuthentication reads and refreshes a signed-in user's
 * tokens, while the test reads and overwrites the same stored values through a repository opened
 * on the same preferences name. This lets it force an expiry or put back an old refresh token. It
 * also checks AuthDataSaver's expiry arithmetic, that stored values are kept apart per key and
 * source, and Either's getOrNull. The @After hook idles the main looper, so work posted during one
 * test does not run during the next.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRulesTest {

    /** Lets the main looper deliver what the library posted (login states) before the next test. */
    @After
    fun deliverPosted() = AuthTestSupport.idle()

    /**
     * A getter, so each use builds a new AuthRepositoryImpl over the same preferences name. The
     * expiry and replay steps rely on this name being where sign-in stores its tokens.
     */
    private val repository get() = AuthRepository.AuthRepositoryImpl(
        AuthTestSupport.context, "ModernAccountsAuthPreferencesTMAuthenticationSDK"
    )

    /** A modern accounts sign-in as the stand-in's page would complete it, stored as the screen stores it. */
    private fun signedIn(): TMAuthentication {
        // Built with MA_KEY, the same key the repository calls in this class read and write under.
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        val intent = authentication.getLoginIntent(
            org.robolectric.Robolectric.buildActivity(Activity::class.java).setup().get()
        )!!
        val controller = org.robolectric.Robolectric.buildActivity(
            com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen::class.java, intent
        ).setup()
        val screen = controller.get()
        var url: String? = null
        // Each poll searches the tree again and reads the last loaded URL. The wait therefore ends
        // only once a page has been loaded, not merely once the view exists.
        AuthTestSupport.waitFor {
            val web = findWebView(screen.window.decorView)
            url = web?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }
            url != null
        }
        val redirect = AuthTestSupport.submitSignInPage(url!!)!!
        controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(redirect)))
        // The screen finishing marks the sign-in as done, so the tokens are stored when the
        // authentication is returned.
        AuthTestSupport.waitFor { screen.isFinishing }
        return authentication
    }

    private fun findWebView(view: android.view.View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Stores an expiry one minute in the past as epoch seconds, with the local clock read as UTC.
     * The next getToken for that source then treats the access token as expired.
     */
    private fun expire(source: AuthSource) {
        val past = LocalDateTime.now().minusMinutes(1).toEpochSecond(ZoneOffset.UTC)
        repository.saveAuthData(AuthTestSupport.MA_KEY, source, AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION, past)
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceThenTheOldRefreshTokenIsRefused() {
        val authentication = signedIn()
        // The first call should return the access token saved at sign-in.
        val first = runBlocking { authentication.getToken(AuthSource.ARCHTICS) }
        assertNotNull(first)
        // a token still valid is handed out as stored
        assertEquals(first, runBlocking { authentication.getToken(AuthSource.ARCHTICS) })

        // The current refresh token is kept so it can be replayed after it has been used.
        val oldRefresh = repository.getAuthData(AuthTestSupport.MA_KEY, AuthSource.ARCHTICS, AuthRepository.AuthType.REFRESH_TOKEN)
        expire(AuthSource.ARCHTICS)
        // With the expiry in the past, getToken has to refresh. That yields a different access
        // token and, as checked below, a new stored refresh token.
        val second = runBlocking { authentication.getToken(AuthSource.ARCHTICS) }
        assertNotNull(second)
        assertNotEquals(first, second)
        // the new token works with the server: the user's details come back
        assertNotNull(runBlocking { authentication.fetchUserDetails() }.getOrNull())
        val newRefresh = repository.getAuthData(AuthTestSupport.MA_KEY, AuthSource.ARCHTICS, AuthRepository.AuthType.REFRESH_TOKEN)
        assertNotEquals(oldRefresh, newRefresh)

        // a refresh token the server already honoured is refused: the user is no longer signed in
        repository.saveAuthData(AuthTestSupport.MA_KEY, AuthSource.ARCHTICS, AuthRepository.AuthType.REFRESH_TOKEN, oldRefresh!!)
        // Expiring again forces another refresh, now with the replayed refresh token. The server
        // refuses it, so getToken answers null.
        expire(AuthSource.ARCHTICS)
        assertNull(runBlocking { authentication.getToken(AuthSource.ARCHTICS) })
    }

    @Test
    fun theStoredExpiryIsTheLifetimeLessAMarginNeverUnderAMinute() {
        val saver = AuthDataSaver(repository, AuthTestSupport.MA_KEY)
        // A fixed time makes the expected offsets exact rather than dependent on the clock.
        val now = LocalDateTime.of(2026, 12, 18, 12, 0, 0)
        // Subtracting now's epoch seconds leaves the expiry as an offset. For example, 3600 gives
        // 3300, 600 gives 540, and 30 gives 60 rather than 30 − 60 = −30.
        fun stored(lifetime: Long) = saver.computeTokenExpirationTime(now, lifetime, false) -
            now.toEpochSecond(ZoneOffset.UTC)
        assertEquals(3600L - 300, stored(3600))       // 15 minutes or more: five minutes early
        assertEquals(600L - 60, stored(600))          // less: one minute early
        assertEquals(60L, stored(30))                 // never sooner than a minute
    }

    @Test
    fun tokensArePerSourceAndAuthenticationKey() {
        // Captured once because the getter builds a new instance on every read. The keys key-a and
        // key-b are free strings, unrelated to the sign-in keys.
        val repo = repository
        repo.saveAuthData("key-a", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN, "host-a")
        repo.saveAuthData("key-a", AuthSource.ARCHTICS, AuthRepository.AuthType.ACCESS_TOKEN, "archtics-a")
        repo.saveAuthData("key-b", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN, "host-b")
        assertEquals("host-a", repo.getAuthData("key-a", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN))
        assertEquals("archtics-a", repo.getAuthData("key-a", AuthSource.ARCHTICS, AuthRepository.AuthType.ACCESS_TOKEN))
        assertEquals("host-b", repo.getAuthData("key-b", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN))
        // Clearing one entry must leave key-b's host token in place, so removal is scoped by key
        // as well as by source and type.
        repo.clearAuthData("key-a", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN)
        assertNull(repo.getAuthData("key-a", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN))
        assertEquals("host-b", repo.getAuthData("key-b", AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN))
    }

    @Test
    fun eitherHandsOutItsDataOnly() {
        // Both values are typed as Either<Error, String>, so getOrNull is checked through the
        // common type rather than the subclass.
        val data: Either<Error, String> = Either.Data("member")
        val error: Either<Error, String> = Either.Error(Error("refused"))
        assertEquals("member", data.getOrNull())
        assertNull(error.getOrNull())
        assertTrue(error is Either.Error && error.error.message == "refused")
    }
}
