/*
 * Runs Safetix device binding end to end. Each binding test first signs a user in through the
 * login screen's web view to get a host access token. It then calls the start use case for a
 * challenge, builds an EC key whose attestation certificate carries that challenge, and passes it
 * to the complete use case. Every use case and repository comes from the library's Koin container,
 * which AuthTestSupport.build sets up, so build must run before any koin.get call. Results are
 * checked as BaseResult variants and against what the key repository holds afterwards.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Safetix device binding through the library's Koin graph against the auth stand-in. The Android
 * key store and Play Integrity do not run under Robolectric, so the device key and its
 * attestation certificate (carrying the server's challenge, as the key store puts it) are made
 * here; the CMS attestation is the library's.
 */
@RunWith(RobolectricTestRunner::class)
class SafetixDeviceBindingTest {

    /**
     * appId and appName are passed unchanged to both start and complete, so the two halves of one
     * binding describe the same app.
     */
    private val appId = "digital.wmt.mobile.android.clemsontigers"
    private val appName = "Clemson Tigers"

    /**
     * Depth-first search of the view tree that checks children in index order. It returns the
     * first WebView it meets, or null when the tree holds none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** Signs the fan in as the app does and answers the host access token. */
    private fun signedInHostToken(): String {
        // Building with HOST_KEY also prepares the Koin graph that the later use-case lookups in
        // this class read from.
        val authentication = AuthTestSupport.build(AuthTestSupport.HOST_KEY)
        // A plain activity that has been set up serves only as the caller the login intent is
        // built from.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = Robolectric.buildActivity(
            ModernAccountsLoginScreen::class.java, authentication.getLoginIntent(caller)!!
        ).setup()
        val screen = controller.get()
        var webView: WebView? = null
        // The web view appears only after the screen has set up, so the test polls until the
        // search finds it.
        AuthTestSupport.waitFor { webView = findWebView(screen.window.decorView); webView != null }
        // The page's URL is handed to the test support, which submits the sign-in and answers with
        // the redirect URL. The !! fails the test when no redirect comes back.
        val redirect = AuthTestSupport.submitSignInPage(shadowOf(webView).lastLoadedUrl)!!
        // The redirect is delivered to the running screen as a VIEW intent, as a browser return
        // would be. The test waits for the screen to finish before asking for the token, so the
        // sign-in has completed by then.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        AuthTestSupport.waitFor { screen.isFinishing }
        return runBlocking { authentication.getToken(AuthSource.HOST) }!!
    }

    /**
     * Runs the start use case synchronously with the host token, the app details and HOST_KEY.
     * Callers cast the result to BaseResult.Success to read the challenge and algorithm id.
     */
    private fun start(token: String) = runBlocking {
        AuthSdkKoinContext.koin.get<StartDeviceBindingUseCase>()(token, appId, appName, AuthTestSupport.HOST_KEY, AuthSource.HOST)
    }

    private fun complete(token: String, key: AttestedDeviceKey) = runBlocking {
        AuthSdkKoinContext.koin.get<CompleteDeviceBindingUseCase>()(token, key, appId, appName, AuthTestSupport.HOST_KEY, AuthSource.HOST)
    }

    /**
     * Reads whatever the key repository holds at this moment, so a test can compare the state
     * before and after a completion.
     */
    private fun stored() = runBlocking { AuthSdkKoinContext.koin.get<SafetixDeviceKeyRepository>().getStoredDeviceKeyData() }

    /** A new EC device key whose certificate attests [challenge], and its CMS attestation. */
    private fun attestedKey(challenge: ByteArray): AttestedDeviceKey {
        // The certificate is made for this key pair's public key and the given challenge. The CMS
        // structure is signed with the matching private key under ES256, so key, certificate and
        // signature agree and only the challenge varies between tests.
        val keyPair = AuthTestSupport.ecKeyPair()
        val cms = CMSSignedDataGenerator().generate(
            "play-integrity-token".toByteArray(), keyPair.private, SignatureAlgorithm.ES256, listOf(AuthTestSupport.attestationCertificate(keyPair, challenge))
        )
        // Sixteen random bytes give each call its own key id, which the stored key is later
        // matched against byte for byte.
        val id = ByteArray(16).also { java.util.Random().nextBytes(it) }
        return AttestedDeviceKey(DeviceKey(id, SignatureAlgorithm.ES256), cms)
    }

    @Test
    fun aNewDeviceKeyIsBoundWithTheServersChallengeAndStored() {
        val token = signedInHostToken()
        val info = (start(token) as BaseResult.Success).value
        // The algorithm the server asks for must be ES256's COSE identifier, since ES256 is what
        // attestedKey signs with.
        assertEquals(SignatureAlgorithm.ES256.coseAlgorithmIdentifier, info.algorithmId)

        val key = attestedKey(info.challenge)
        assertTrue(complete(token, key) is BaseResult.Success)

        // The cast chain fails the test unless the read succeeded and a key exists.
        val storedKey = ((stored() as BaseResult.Success).value as StoredDeviceKeyData.Exists).key
        assertArrayEquals(key.key.deviceKeyId, storedKey.deviceKeyId)
        assertEquals(SignatureAlgorithm.ES256, storedKey.signatureAlgorithm)
    }

    @Test
    fun aKeyAttestingAnotherChallengeIsRefusedAndNotStored() {
        val token = signedInHostToken()
        // Start runs so the server holds an issued challenge; the cast on its own asserts that it
        // succeeded.
        start(token) as BaseResult.Success
        // The state is captured after start and before the refused completion, so only the
        // completion's effect is compared.
        val before = stored()

        // The bytes of a random UUID string cannot equal the challenge start issued.
        val refused = complete(token, attestedKey(UUID.randomUUID().toString().toByteArray()))
        assertEquals(400, (refused as BaseResult.NetworkError).status)
        assertEquals("invalid_challenge", refused.error)
        // Equal results show the refusal left the stored key data as it was.
        assertEquals(before, stored())
    }

    @Test
    fun anAlgorithmTheLibraryCannotSignWithFailsBeforeAnyAttestation() {
        // No sign-in happens here; build is called only so the Koin graph exists for the
        // repository lookup.
        AuthTestSupport.build(AuthTestSupport.HOST_KEY)
        val repository = AuthSdkKoinContext.koin.get<SafetixDeviceBindingRepository>()
        // COSE -8 (EdDSA): no device key algorithm has it; Play Integrity is never asked.
        val result = runBlocking { repository.createDeviceKey(ByteArray(32), -8, "device key") }
        assertTrue(result is BaseResult.GenericError)
    }
}
