/*
 * Checks what building the authentication object with a given key sets up: the configuration
 * fetched for that key, the login screen its login flow leads to, and the empty state left when
 * the key is refused. Each test builds through AuthTestSupport and opens a plain Robolectric
 * activity only to ask for a login intent, then reads the screen class from that intent's
 * component.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.login.domain.ActivityLoginFlowProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {

    /** Lets the main looper deliver what the library posted (login states) before the next test. */
    @After
    fun deliverPosted() = AuthTestSupport.idle()

    /**
     * Builds a fresh authentication object for the key and answers the class name the login intent
     * targets, or null when no intent comes back, as with a refused key.
     */
    private fun loginScreenOf(apiKey: String): String? {
        val authentication = AuthTestSupport.build(apiKey)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return authentication.getLoginIntent(activity)?.component?.className
    }

    @Test
    fun buildFetchesTheConfigurationAndPicksTheLoginFlowItNames() {
        val authentication = AuthTestSupport.build(AuthTestSupport.MA_KEY)
        val configuration = authentication.configuration
        assertNotNull(configuration)
        assertEquals(LoginFlow.ModernAccounts, configuration!!.base.loginFlow)
        assertEquals("clemson.archtics.android", configuration.modernAccounts?.archtics?.clientId)
        // Each of the three keys must lead to its own screen class, so the flow named in each
        // key's configuration picks the screen.
        assertEquals(ModernAccountsLoginScreen::class.java.name, loginScreenOf(AuthTestSupport.MA_KEY))
        assertEquals(FederatedLoginScreen::class.java.name, loginScreenOf(AuthTestSupport.FEDERATED_KEY))
        assertEquals(SportXRLoginScreen::class.java.name, loginScreenOf(AuthTestSupport.SPORTXR_KEY))
    }

    @Test
    fun aRefusedConfigurationLeavesNoConfigurationSoTheAppOffersARetry() {
        val authentication = AuthTestSupport.build("not-a-client-key")
        // A refused key still yields an object, but one with no configuration, no login intent and
        // no token for any AuthSource value.
        assertNull(authentication.configuration)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertNull(authentication.getLoginIntent(activity))
        kotlinx.coroutines.runBlocking {
            for (source in AuthSource.values()) assertNull(authentication.getToken(source))
        }
    }

    @Test
    fun mfxLoginParametersAloneReachTheLoginScreen() {
        val configured = AuthTestSupport.build(AuthTestSupport.MA_KEY).configuration!!
        // a MicroFlex configuration: only the mfx account is on
        val microFlex = TMApigeeConfig(Base(LoginFlow.MicroFlex), modernAccounts = ModernAccounts(mfx = configured.modernAccounts!!.host))
        // Built through the Builder rather than AuthTestSupport so the mfx login parameters can be
        // set; the key is the same one used above.
        val authentication = kotlinx.coroutines.runBlocking {
            TMAuthentication.Builder().apiKey(AuthTestSupport.MA_KEY)
                .mfxModernAccountsLoginParameters(mapOf("client_id" to "clemson.mfx.android"))
                .build(AuthTestSupport.context)
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The flow provider gets the hand-made configuration directly, so the intent follows that
        // configuration and not the one fetched for the key.
        val intent = ActivityLoginFlowProvider().getLoginFlow(microFlex, authentication, activity)
        // The mfx client id in the parcelled extra must be the one from the builder's parameter
        // map.
        assertEquals("clemson.mfx.android", intent.getParcelableExtra<ModernAccounts>("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY")?.mfx?.clientId)
    }
}
