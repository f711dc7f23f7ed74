package com.dranotix.prepurchase

import android.content.Context
import android.view.View
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoveryHomeTest {

    @Test
    fun deepLinkFragmentWithoutEntityOpensTheMarketHomePage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val configuration = TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.US)
        val activity = Robolectric.buildActivity(
            PrePurchaseHostActivity::class.java,
            PrePurchaseHostActivity.intent(context, configuration, deepLink = true),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.findViewById<View>(R.id.main_content)
        val binding = DataBindingUtil.getBinding<FragmentDiscoveryWebViewBinding>(root)!!
        val loaded = shadowOf(binding.discoveryLayout.discoveryWebView).lastLoadedUrl
        println("loaded=$loaded calls=${activity.calls}")
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8768/?"))
        assertTrue(activity.calls.toString(), "isBrowsingHome:true" in activity.calls)
        assertEquals(View.VISIBLE, binding.countryPickerLayout.root.visibility)
    }
}
