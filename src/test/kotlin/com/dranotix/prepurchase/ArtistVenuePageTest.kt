package com.dranotix.prepurchase

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArtistVenuePageTest {

    @Test
    fun artistPageShowsTheAttractionInTheHeroAndLoadsItsPage() {
        val activity = PrePurchaseRunner.launch(
            TMPrePurchaseWebsiteConfiguration(abstractEntity = DiscoveryAttraction(hostID = "805920"), hostType = TMMarketDomain.US),
            deepLink = false,
        )
        val binding = PrePurchaseRunner.binding(activity)
        val shown = PrePurchaseRunner.waitFor { binding.collapsingHero.tvHeroTitle.text.isNotEmpty() }
        val url = PrePurchaseRunner.loadedUrl(binding)
        println("artist title=${binding.collapsingHero.tvHeroTitle.text} url=$url calls=${activity.calls}")
        assertTrue(shown)
        assertEquals("Clemson Tigers Football", binding.collapsingHero.tvHeroTitle.text.toString())
        assertEquals("Clemson Tigers Football", binding.globalDetailLayout.toolbarTitle.text.toString())
        assertTrue(url, url!!.startsWith("http://127.0.0.1:8768/artist/805920?"))
        // the hero shows the attraction's picture from the stand-in (the fallback has no description)
        assertTrue(PrePurchaseRunner.waitFor { binding.collapsingHero.ivIgniteHeroImage.contentDescription == "Image of Clemson Tigers Football" })
    }

    @Test
    fun venuePageShowsTheVenueInTheHeroAndLoadsItsPage() {
        val activity = PrePurchaseRunner.launch(
            TMPrePurchaseWebsiteConfiguration(abstractEntity = DiscoveryVenue(hostID = "11482"), hostType = TMMarketDomain.US),
            deepLink = false,
        )
        val binding = PrePurchaseRunner.binding(activity)
        val shown = PrePurchaseRunner.waitFor { binding.collapsingHero.tvHeroTitle.text.isNotEmpty() }
        val url = PrePurchaseRunner.loadedUrl(binding)
        println("venue title=${binding.collapsingHero.tvHeroTitle.text} url=$url")
        assertTrue(shown)
        assertEquals("Memorial Stadium", binding.collapsingHero.tvHeroTitle.text.toString())
        assertTrue(url, url!!.startsWith("http://127.0.0.1:8768/venue/11482?"))
        assertTrue(PrePurchaseRunner.waitFor { binding.collapsingHero.ivIgniteHeroImage.contentDescription == "Image of Memorial Stadium" })
    }
}
