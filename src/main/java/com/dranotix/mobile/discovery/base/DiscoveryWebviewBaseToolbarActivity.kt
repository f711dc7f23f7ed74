/*
 * Shows a discovery web view under a toolbar with a progress spinner, and acts as the listener for
 * that view's callbacks. onCreate inflates the binding, sets up the toolbar and the web view, then
 * reads the launching intent's extras; an artist, venue or category id loads its page right away.
 * The companion builders make the intents that onCreate reads. Callers can load other pages,
 * optionally with a brand color that tints the toolbar and spinner. Most listener callbacks are
 * empty, and the class is open so a subclass can override them.
 */
package com.dranotix.mobile.discovery.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.dranotix.mobile.discovery.DiscoveryJsInterface
import com.dranotix.mobile.discovery.DiscoveryListener
import com.dranotix.mobile.discovery.R
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.databinding.FragmentDiscoveryWebViewBinding

/** Hosts a discovery [android.webkit.WebView] with a toolbar and a progress spinner.  */
open class DiscoveryWebviewBaseToolbarActivity : AppCompatActivity(), DiscoveryListener {
  /**
   * Null until onCreate inflates the layout, and every other method reads the views through it.
   */
  var binding: FragmentDiscoveryWebViewBinding? = null
  /**
   * These ids start as empty strings but become whatever getStringExtra returns, which can be
   * null.
   */
  var artistID: String? = ""
  var venueID: String? = ""
  var categoryID: String? = ""
  var cameFrom: String? = ""
  /**
   * Default tint until a colored load call replaces it; setToolbarColor and setProgressColor both
   * read this field.
   */
  @ColorInt
  var brandColor = Color.parseColor("#009CDE")

  /**
   * Order matters: the binding must exist before setupToolbar and setupWebview, and the web view
   * must be set up before the artist page loads.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = DataBindingUtil.setContentView(this, R.layout.fragment_discovery_web_view)
    cameFrom = intent.getStringExtra(EXTRA_CAME_FROM)
    setupToolbar()
    setupWebview()

    // If several id extras are present, artist wins over venue, and venue over category.
    if (intent.hasExtra(EXTRA_ARTIST_ID)) {
      artistID = intent.getStringExtra(EXTRA_ARTIST_ID)
      // The extra must hold a non-null string: a key set to null still passes hasExtra, and !!
      // would then throw.
      loadDiscoveryArtist(artistID!!)
    } else if (intent.hasExtra(EXTRA_VENUE_ID)) {
      venueID = intent.getStringExtra(EXTRA_VENUE_ID)
      loadDiscoveryVenue(venueID!!)
    } else if (intent.hasExtra(EXTRA_CATEGORY_PATH)) {
      categoryID = intent.getStringExtra(EXTRA_CATEGORY_PATH)
      binding!!.discoveryWebView!!.loadCategoryPage(categoryID!!)
    }
  }

  /**
   * Makes the bound toolbar the action bar and shows its up arrow, which leads to
   * onSupportNavigateUp.
   */
  fun setupToolbar() {
    setSupportActionBar(binding?.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
  }

  /**
   * The up arrow takes the same path as the back key.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  /**
   * Jumps straight to the first history entry rather than one step back. For example, with 4
   * entries and the current one last, i = 3, and goBackOrForward(-3) lands on entry 0. With no
   * history left, the activity closes.
   */
  override fun onBackPressed() {
    if (binding?.discoveryWebView!!.canGoBack()) {
      val list = binding?.discoveryWebView!!.copyBackForwardList()
      val i = list.currentIndex
      binding?.discoveryWebView!!.goBackOrForward(-i)
    } else {
      finish()
    }
  }

  /**
   * The interface is exposed to page scripts as a global named android. WebView applies it from
   * the next page load onward, so this setup must run before any load call.
   */
  fun setupWebview() {
    // Set up an interface between JavaScript and Android (native) code
    if (binding != null && binding!!.discoveryWebView != null) {
      binding!!.discoveryWebView!!.addJavascriptInterface(
          DiscoveryJsInterface(this),
          "android"
      )
    }

    // This activity will receive the callbacks. Override any methods you need for custom functionality
    if (binding != null && binding!!.discoveryWebView != null) {
      // Routes the web view's page and discovery callbacks to this activity's overrides.
      binding!!.discoveryWebView!!.setListener(this)
    }

    if (binding != null && binding!!.discoveryWebView != null) {
      binding!!.discoveryWebView!!.setUnitedStatesDomain()
    }
  }

  // This will launch the base Discovery HomePage
  fun loadDiscoveryHome() {
    // Each load helper silently does nothing if the binding or its web view is missing.
    if (binding != null && binding!!.discoveryWebView != null) {
      binding!!.discoveryWebView!!.loadHomePage()
    }
  }

  // This will load the Discovery Artist Page for the requested attractionId
  fun loadDiscoveryArtist(attractionId: String) {
    if (binding != null && binding!!.discoveryWebView != null) {
      binding!!.discoveryWebView!!.loadAttractionPage(attractionId)
    }
  }

  // This will load the Discovery Artist Page for the requested attractionId and brand color
  fun loadDiscoveryArtist(attractionId: String, @ColorInt brandColor: Int) {
    // The color is stored and applied before the load starts, so the toolbar and spinner match the
    // brand while the page is still loading.
    this.brandColor = brandColor
    setToolbarColor()
    setProgressColor()

    if (binding != null && binding!!.discoveryWebView != null) {
      binding!!.discoveryWebView!!.loadAttractionPage(attractionId)
    }
  }

  // This will load the Discovery Venue Page for the requested venueId
  fun loadDiscoveryVenue(venueId: String) {
    if (binding != null && binding!!.discoveryWebView != null) {
      binding!!.discoveryWebView!!.loadVenuePage(venueId)
    }
  }

  // This will load the Discovery Venue Page for the requested venueId and brand color
  fun loadDiscoveryVenue(venueId: String, @ColorInt brandColor: Int) {
    this.brandColor = brandColor
    setToolbarColor()
    setProgressColor()

    if (binding != null && binding!!.discoveryWebView != null) {
      binding!!.discoveryWebView!!.loadVenuePage(venueId)
    }
  }

  /**
   * Uses binding!!, so this may only be called after onCreate.
   */
  fun setToolbarColor() {
    binding!!.toolbar.setBackgroundColor(brandColor)
  }

  /**
   * SRC_ATOP recolors the spinner while keeping its shape and transparency.
   */
  fun setProgressColor() {
    binding!!.progressBar.indeterminateDrawable.setColorFilter(
        brandColor,
        PorterDuff.Mode.SRC_ATOP
    )
  }

  // Callback triggered after the new page has begun rendering.
  // In other words, once the web content has been loaded, the progress bar can go.
  override fun onPageCommitVisible(
    view: WebView?,
    url: String?
  ) {
    // Hide the progress bar
    binding?.progressBar?.visibility = View.INVISIBLE
  }

  override fun onShowSignIn(json: String) {
    TODO("not implemented")
  }

  override fun onShowSignIn() {
    TODO("not implemented")
  }

  override fun onUpdateLogin() {
    TODO("not implemented")
  }

  override fun onLoginStatusRequested() {
    TODO("not implemented")
  }

  override fun onInitMFA(json: String) {
    TODO("not implemented")
  }

  /**
   * These callbacks are deliberately ignored here; a subclass can override any of them.
   */
  override fun didLoadHome(url: String) {}

  override fun didLoadNonHome(url: String) {}

  override fun didLoadEvent(eventId: String) {}

  override fun didLaunchExternalUrl(url: String) {}

  override fun didSetSupportedUrls(urls: ArraySupportedUrl) {}

  override fun didUpdateCurrentLocation(location: Location) {}

  override fun didRequestCurrentLocation() {}

  override fun didRequestSignIn() {}

  override fun didSignOut() {}

  override fun didShowSearch() {}

  override fun didPresentError(error: com.dranotix.mobile.discovery.data.Error) {}

  override fun didSearchWith(query: Search) {}

  override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {}

  override fun didDismissSearch() {}

  override fun showFavState(favoriteState: FavoriteState) {}

  override fun didViewPage(pageView: Map<String, String>) {}

  override fun didPerformActionWith(action: Map<String, String>) {}

  override fun onPageStarted(url: String) {}

  override fun onPageFinished(url: String) {}

  override fun didSetTitle(title: String) {}

  override fun didAddToCart(
    cart: Cart,
    products: List<Product>,
    customAttributes: Map<String, String>
  ) {
  }

  override fun didTransaction(
    transaction: Transaction,
    products: List<Product>,
    customAttributes: Map<String, String>
  ) {
  }

  override fun showShareButton() {}

  override fun hideShareButton() {}

  /**
   * Intent extra keys shared by the builders below and onCreate.
   */
  companion object {
    // Artist, Venue, or Category Id
    const val EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID"
    const val EXTRA_VENUE_ID = "EXTRA_VENUE_ID"
    const val EXTRA_CATEGORY_PATH = "EXTRA_CATEGORY_PATH"
    const val EXTRA_CAME_FROM = "CAME_FROM"

    /**
     * Always targets this base class. artistId should be non-null, because onCreate takes the
     * artist branch whenever the key exists and then asserts the value is non-null.
     */
    @JvmStatic fun createArtistIntent(
      context: Context,
      artistId: String?,
      cameFrom: String?
    ): Intent {
      val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
      intent.putExtra(EXTRA_ARTIST_ID, artistId)
      intent.putExtra(EXTRA_CAME_FROM, cameFrom)
      return intent
    }

    /**
     * onCreate stores this venue id and loads the venue page, so venueId should be non-null.
     */
    @JvmStatic fun createVenueIntent(
      context: Context,
      venueId: String?,
      cameFrom: String?
    ): Intent {
      val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
      intent.putExtra(EXTRA_VENUE_ID, venueId)
      intent.putExtra(EXTRA_CAME_FROM, cameFrom)
      return intent
    }

    /**
     * The category value travels under EXTRA_CATEGORY_PATH and ends up in categoryID; onCreate
     * loads it as a path of the site, so categoryId should be non-null.
     */
    @JvmStatic fun createCategoryIntent(
      context: Context,
      categoryId: String?,
      cameFrom: String?
    ): Intent {
      val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
      intent.putExtra(EXTRA_CATEGORY_PATH, categoryId)
      intent.putExtra(EXTRA_CAME_FROM, cameFrom)
      return intent
    }
  }
}
