/*
 * Exercises the discovery toolbar's share and favourite items on an attraction page with the share
 * button turned on. artistPage launches the host and waits for the hero title, so the entity is
 * loaded before the menu is read. Each test then calls onMenuItemSelected on the single
 * PrePurchaseBaseFragment directly. It checks what reached the host: a chooser intent for share,
 * and a recorded call for favourite.
 */
package com.dranotix.prepurchase

import android.content.Intent
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /**
     * showShareToolbarButton = true is what makes the share item visible in the first test.
     */
    private fun artistPage() = PrePurchaseRunner.launch(
        TMPrePurchaseWebsiteConfiguration(
            abstractEntity = DiscoveryAttraction(hostID = "805920"),
            hostType = TMMarketDomain.US,
            showShareToolbarButton = true,
        ),
        deepLink = false,
    ).also { activity ->
        val binding = PrePurchaseRunner.binding(activity)
        assertTrue(PrePurchaseRunner.waitFor { binding.collapsingHero.tvHeroTitle.text.isNotEmpty() })
    }

    @Test
    fun shareSendsTheHostTextAndThePageLink() {
        val activity = artistPage()
        val menu = PrePurchaseRunner.binding(activity).toolbarPrepurchase.menu
        val share = menu.findItem(R.id.prepurchase_menu_item_share)
        assertTrue(share.isVisible)

        // Selecting through the fragment bypasses the toolbar's click handling, so it also works
        // for an item that is hidden.
        activity.supportFragmentManager.fragments.filterIsInstance<PrePurchaseBaseFragment>().single()
            .onMenuItemSelected(share)
        var sent: Intent? = null
        // The chooser is started after asynchronous work, so the loop polls nextStartedActivity,
        // which removes the intent it returns.
        PrePurchaseRunner.waitFor { sent = shadowOf(activity).nextStartedActivity; sent != null }

        assertEquals(Intent.ACTION_CHOOSER, sent!!.action)
        val text = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text starts with the host sharing listener's "See <name> live" and is followed by
        // the page link; startsWith tolerates anything appended later.
        assertTrue(text, text.startsWith("See Clemson Tigers Football live  http://127.0.0.1:8768/artist/805920"))
    }

    @Test
    fun favouriteIsOnlyShownInTheVendorAppButItsActionReachesTheHost() {
        val activity = artistPage()
        val menu = PrePurchaseRunner.binding(activity).toolbarPrepurchase.menu
        val favorite = menu.findItem(R.id.prepurchase_menu_item_favorite)
        // the favourite button is shown only inside the vendor's own app (PrePurchaseSDK.checkIfTmApp)
        assertFalse(favorite.isVisible)

        activity.supportFragmentManager.fragments.filterIsInstance<PrePurchaseBaseFragment>().single()
            .onMenuItemSelected(favorite)
        // The item becomes checked only once the host's favorites listener has answered true
        // through sendResultCallback.
        assertTrue(PrePurchaseRunner.waitFor { favorite.isChecked })
        assertTrue(activity.calls.toString(), "favorite:Clemson Tigers Football" in activity.calls)
    }
}
