package com.dranotix.prepurchase

import com.dranotix.discoveryapi.enums.TMMarketDomain
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkPageTest {

    @Test
    fun deepLinkPathOpensThatPageOfTheMarketSite() {
        val activity = PrePurchaseRunner.launch(
            TMPrePurchaseWebsiteConfiguration(hostType = TMMarketDomain.CA, deepLinkPath = "discover/concerts"),
            deepLink = true,
        )
        val binding = PrePurchaseRunner.binding(activity)
        PrePurchaseRunner.waitFor { PrePurchaseRunner.loadedUrl(binding) != null }
        val url = PrePurchaseRunner.loadedUrl(binding)!!
        assertTrue(url, url.startsWith("http://127.0.0.1:8768/discover/concerts?"))
        assertTrue(url, url.contains("language=en-ca"))
    }
}
