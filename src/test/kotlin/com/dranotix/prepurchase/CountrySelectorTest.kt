/*
 * Starts the deep-link host screen with a country configuration, then opens the country drop-down
 * the way the toolbar flag would. It checks which markets the drop-down lists and clicks the first
 * row to see the host record a market change. The drop-down is built directly because the flag
 * stays hidden in this app.
 */
package com.dranotix.prepurchase

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.base.CountrySelectorDropDownListener
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountrySelectorTest {

    @Test
    fun selectorListsTheConfiguredMarketsAndAPickReachesTheHost() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The country configuration travels as an extra named after its class. AU is mapped to
        // false and does not appear among the expected rows.
        val intent = PrePurchaseHostActivity.intent(context, TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.US), deepLink = true)
            .putExtra(
                TMPrePurchaseCountryConfiguration::class.java.name,
                TMPrePurchaseCountryConfiguration(
                    mapOf(TMMarketDomain.US to true, TMMarketDomain.CA to true, TMMarketDomain.MX to true, TMMarketDomain.AU to false),
                    isCountrySelectorEnabled = true,
                ),
            )
        val activity = PrePurchaseRunner.start(intent)
        val binding = PrePurchaseRunner.binding(activity)
        val flag = binding.countryPickerLayout.ivCountrySelector
        // the flag in the toolbar is the vendor app's only (PrePurchaseSDK.checkIfTmApp)
        assertEquals(View.GONE, flag.visibility)

        // the drop-down the flag opens, with the fragment's listener
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PrePurchaseDeepLinkFragment>().single()
        // The listener takes the flag and the screen's single deep-link fragment, which is what
        // connects a pick back to the host.
        val dropDown = TMPrePurchaseDropDown(flag.context, CountrySelectorDropDownListener(flag, fragment))
        dropDown.show(flag)
        // A condition that never holds just lets the bounded wait pass, so posted work runs before
        // the list is read.
        PrePurchaseRunner.waitFor(2) { false }
        val list = dropDown.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        // Measured and laid out by hand so the RecyclerView creates its row views; the size is
        // chosen to hold all the rows.
        list.measure(0, 0); list.layout(0, 0, 600, 1000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The expected order differs from the map's insertion order of US, CA, MX.
        assertEquals(listOf("Canada", "Mexico", "United States"), rows.map { it.findViewById<TextView>(R.id.tv1).text.toString() })

        // The first row is Canada, so the host should then log marketChange:CA.
        rows[0].performClick()
        PrePurchaseRunner.waitFor(2) { false }
        assertTrue(activity.calls.toString(), "marketChange:CA" in activity.calls)
        // After the market change, the discovery web view is hidden.
        assertEquals(View.GONE, binding.discoveryLayout.discoveryWebView.visibility)
    }
}
