/*
 * Launches the pre-purchase host screen for an attraction and then for a venue. Each test waits
 * for the hero title to fill in and checks the hero text, the URL the web view was asked to load,
 * and the hero image's description. The artist test runs with native graphics, so drawnOnScreen
 * can render the window and the toolbar title into bitmaps and compare their pixels. It also saves
 * a screenshot.
 */
package com.dranotix.prepurchase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.TextView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import digital.wmt.mobile.android.clemsontigers.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ArtistVenuePageTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun artistPageShowsTheAttractionInTheHeroAndLoadsItsPage() {
        val activity = PrePurchaseRunner.launch(
            TMPrePurchaseWebsiteConfiguration(abstractEntity = DiscoveryAttraction(hostID = "805920"), hostType = TMMarketDomain.US),
            deepLink = false,
        )
        val binding = PrePurchaseRunner.binding(activity)
        // waitFor reports whether the condition came true in time. The result is asserted only
        // after the printout, so a failing run still logs the title, URL and host calls.
        val shown = PrePurchaseRunner.waitFor { binding.collapsingHero.tvHeroTitle.text.isNotEmpty() }
        val url = PrePurchaseRunner.loadedUrl(binding)
        println("artist title=${binding.collapsingHero.tvHeroTitle.text} url=$url calls=${activity.calls}")
        assertTrue(shown)
        assertEquals("Clemson Tigers Football", binding.collapsingHero.tvHeroTitle.text.toString())
        assertEquals("Clemson Tigers Football", binding.globalDetailLayout.toolbarTitle.text.toString())
        // outside the vendor apps the hero is collapsed: the toolbar shows the name over it
        assertTrue(PrePurchaseRunner.waitFor(5) { drawnOnScreen(binding.globalDetailLayout.toolbarTitle) })
        assertTrue(url, url!!.startsWith("http://127.0.0.1:8768/artist/805920?"))
        // the hero shows the attraction's picture from the stand-in (the fallback has no description)
        assertTrue(PrePurchaseRunner.waitFor { binding.collapsingHero.ivIgniteHeroImage.contentDescription == "Image of Clemson Tigers Football" })
        AppRunner.screenshot(activity, "prepurchase-artist.png")
    }

    /** The window's picture holds the text's own opaque pixels where the view stands. */
    private fun drawnOnScreen(view: TextView): Boolean {
        // The whole root view is drawn, so anything laid over the title changes the pixels at its
        // position.
        val root = view.rootView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val own = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Every fully opaque pixel of the title's own drawing counts as text; transparent
        // background pixels are left out of the comparison.
        val text = (0 until own.width).flatMap { x -> (0 until own.height).map { y -> x to y } }
            .filter { (x, y) -> Color.alpha(own.getPixel(x, y)) == 255 }
        // A view with no opaque pixels fails rather than passing on an empty list. Each text pixel
        // must match the window pixel at the view's window position plus its offset, so a title
        // covered by another view fails.
        return text.isNotEmpty() && text.all { (x, y) -> screen.getPixel(at[0] + x, at[1] + y) == own.getPixel(x, y) }
    }

    @Test
    fun venuePageShowsTheVenueInTheHeroAndLoadsItsPage() {
        val activity = PrePurchaseRunner.launch(
            TMPrePurchaseWebsiteConfiguration(abstractEntity = DiscoveryVenue(hostID = "11482"), hostType = TMMarketDomain.US),
            deepLink = false,
        )
        val binding = PrePurchaseRunner.binding(activity)
        // The hero title fills in after launch, so the URL and title are read only after this
        // wait.
        val shown = PrePurchaseRunner.waitFor { binding.collapsingHero.tvHeroTitle.text.isNotEmpty() }
        val url = PrePurchaseRunner.loadedUrl(binding)
        println("venue title=${binding.collapsingHero.tvHeroTitle.text} url=$url")
        assertTrue(shown)
        assertEquals("Memorial Stadium", binding.collapsingHero.tvHeroTitle.text.toString())
        assertTrue(url, url!!.startsWith("http://127.0.0.1:8768/venue/11482?"))
        // The image description changes only once the picture has been applied, so it is polled
        // separately from the title.
        assertTrue(PrePurchaseRunner.waitFor { binding.collapsingHero.ivIgniteHeroImage.contentDescription == "Image of Memorial Stadium" })
    }
}
