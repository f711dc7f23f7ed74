/*
 * Shows discovery pages in a web view under a collapsing hero header, which it switches between
 * category, artist or venue, and plain browsing modes. Each time a page finishes loading,
 * pageFinished runs a fixed sequence. It reads the URL to detect a new venue or artist id, or a
 * category page, and rebuilds the hero through Glide as a sharp image plus a blurred backdrop. It
 * then applies the pending one-shot flags. The loaders set expandAppBar and clearHistory, and the
 * next finished page consumes them, while the shared PrePurchaseSDK counters decide when a
 * location payload is pushed into the web view.
 */
package com.dranotix.prepurchase.base

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.MenuProvider
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.net.URL
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.Pair
import timber.log.Timber

class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Id of the venue shown in the hero. checkIfNewId compares new URLs against it, so the same
     * venue is not fetched twice, and setting an artist id clears it to null.
     */
    @JvmField
    var venueID: String? = ""
    /**
     * Id of the artist shown in the hero. It is cleared to null whenever a venue id is set, so at
     * most one of the two ids is non-null after a detection.
     */
    @JvmField
    var artistID: String? = ""

    /**
     * Must be assigned before any loader runs, or the lateinit access throws. It is stripped from
     * category URLs and passed to setCustomDomain.
     */
    lateinit var domain: String
    lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    @ColorInt
    @JvmField
    var brandColor: Int = Color.parseColor("#121212")

    /**
     * Glide target for the sharp hero image. Both hero setups dereference it with !!, so
     * setUpCategoryHeroTarget or setHeroGlideTarget has to run first.
     */
    @JvmField
    var heroTarget: BitmapImageViewTarget? = null

    /**
     * One-shot flag: the next finished page clears the web view history and resets it.
     */
    @JvmField
    var clearHistory = false
    /**
     * One-shot flag: loaders set it while they collapse the bar, and shouldExpandHero expands the
     * bar once the page finishes.
     */
    @JvmField
    var expandAppBar = false
    @JvmField
    var isPageLoading: Boolean = false

    /**
     * Collapses the bar now and defers expansion to page finish. The target is built before the
     * hero because the hero load needs heroTarget. The path passed on is everything after
     * "domain/": with domain D, the URL D/c/1 gives c/1. If that prefix is absent, substringAfter
     * returns the whole string.
     */
    private fun loadCategoryPage(category: Category) {
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        setUpCategoryHero(category)
        expandAppBar = true
        // Load the category path relative to the configured domain
        loadDiscoveryInterceptedUrl(category.url.toString().substringAfter("$domain/"))
    }

    /**
     * Loads the same category drawable twice: untransformed into heroTarget, and blurred into the
     * backdrop. Both fall back to the miscellaneous drawable on error, and a null category id is
     * passed as an empty string.
     */
    private fun setUpCategoryHero(category: Category) {
        glide.asBitmap()
            .load(viewModel.getCategoryDrawable(category.id ?: ""))
            .error(R.drawable.app_category_miscellaneous)
            .apply(RequestOptions.noTransformation())
            .into(heroTarget!!)

        // setDefaultRequestOptions changes the defaults of the shared glide request manager, so
        // later loads inherit the blur. This is why every sharp load applies noTransformation
        // explicitly.
        glide.setDefaultRequestOptions(
            RequestOptions().transform(BlurTransformation(100)),
        )
            .load(viewModel.getCategoryDrawable(category.id ?: ""))
            .error(R.drawable.app_category_miscellaneous)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.globalDetailLayout.toolbarTitle.apply {
            this.contentDescription = getString(
                R.string.title_description,
                category.name ?: "",
            )
            this.text = category.name
        }
        binding.collapsingHero.tvHeroTitle.apply {
            this.contentDescription = getString(
                R.string.hero_title_description,
                category.name ?: "",
            )
            this.text = category.name ?: ""
        }
        setScrollBehavior(binding, true)
        setWebViewTopMargin(0)
    }

    private fun setUpCategoryHeroTarget(category: Category) {
        // A new target is created on each call, so its callback captures this category's name for
        // the content description.
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(bitmap: Bitmap, anim: Transition<in Bitmap>?) {
                super.onResourceReady(bitmap, anim)
                binding.collapsingHero.ivIgniteHeroImage.apply {
                    this.contentDescription = getString(
                        R.string.image_description,
                        category.name ?: "",
                    )
                    this.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * The order matters. The id and category checks run before the view is shown and the flags are
     * consumed, so a category or entity load started here still gets its expandAppBar applied by
     * shouldExpandHero. URL(url) throws if url is not an absolute URL.
     */
    private fun pageFinished(url: String) {
        Timber.i("XXX- Finished Loading URL: $url")
        updateMember()
        setTMLogoVisibility()
        checkIfNewId(url)
        checkIfCategoryPage(url)
        updateProgressBarVisibility(false)
        setWebViewVisibility(true)
        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)
        checkPointerDismissal()
        checkDialogDismissal()
        shouldClearHistory()
        shouldExpandHero()

        isPageLoading = false
        // The counter lives in the shared PrePurchaseSDK object, so loads in every fragment using
        // it add to the same count.
        PrePurchaseSDK.pageLoadCount++

        val sdk = PrePurchaseSDK
        // The count is incremented before this check. With a limit of 3, the fourth finished
        // home-screen load pushes a non-blank payload for a non-international market. The count
        // and payload are reset even when nothing was pushed, so a further push needs four more
        // loads and a new payload.
        if (sdk.isDiscoveryHomeScreen()) {
            if (sdk.pageLoadCount > sdk.pageLoadCountLimit.count) {
                sdk.currentLocationPayload?.let { currentLocationPayload ->
                    Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $currentLocationPayload")
                    if (currentLocationPayload.isNotBlank()) {
                        val marketDomain = sdk.currentMarketDomain
                        if (!isInternational(marketDomain)) {
                            binding.discoveryLayout.discoveryWebView.updateLocation(
                                currentLocationPayload,
                            )
                            Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished marketDomain: $marketDomain")
                        }
                    }
                }
                sdk.pageLoadCount = 0
                sdk.currentLocationPayload = null
            }
        }
    }

    /**
     * Acts only while the view model reports a category page. A URL that maps to a category
     * rebuilds the hero, and otherwise the stored category is tracked against the URL.
     */
    private fun checkIfCategoryPage(url: String) {
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            viewModel.category?.let { viewModel.trackCategory(it, url) }

            val category = viewModel.getCategory(url)

            if (category != null) {
                adjustTitleMargin(category.name)
                setUpCategoryHeroTarget(category)
                setUpCategoryHero(category)
            } else {
                viewModel.category?.let {
                    viewModel.trackCategory(it, url)
                }
            }
        }
    }

    /**
     * The event id is the path value after "/event/", with a missing value treated as empty. An
     * empty id shows the EventDetails error dialog, and any other id opens details for the current
     * market domain. The web view is shown and the progress bar hidden in both cases.
     */
    private fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        val eventId = getPathValue(it.second, "/event/") ?: ""
        val eventDetail = EventDetail(
            eventId,
            PrePurchaseSDK.currentMarketDomain.name,
        )
        setWebViewVisibility(true)
        updateProgressBarVisibility(false)
        if (eventId.isEmpty()) {
            displayErrorDialog(
                Pair(
                    Exception(
                        getString(R.string.could_not_load_event_details),
                    ),
                    DiscoveryAPIError.EventDetails,
                ),
            )
        } else {
            viewModel.openEventDetails(eventDetail)
        }
    }

    private fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }

    /**
     * When no current page state is known, the load is tagged as InterceptUrl.
     */
    private fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            viewModel.currentPage ?: TMDiscoveryState.InterceptUrl,
        )
    }

    /**
     * Plain title mode: the logo, country selector and menu are hidden, the hero is cleared, and
     * the ICCP header is shown.
     */
    private fun setBrowsingView(title: String) {
        binding.appbar.setExpanded(false, true)
        setScrollBehavior(binding, false)
        binding.countryPickerLayout.apply {
            ivTmLogo.visibility = View.GONE
            toolbarTitle.text = title
            toolbarTitle.visibility = View.VISIBLE
        }
        hideCountrySelector()
        cleanUpHero()
        viewModel.updateMenuVisibility(false)
        Timber.i("XXX-PrePurchaseDeepLinkFragment setBrowsingView")
        updateICCPHeaderVisibility(true)
    }

    /**
     * Nulling the ids means checkIfNewId treats the next venue or artist URL as new, even if it
     * carries the same id as before.
     */
    private fun cleanUpHero() {
        // clean up some memory on Hero
        artistID = null
        venueID = null
        binding.globalDetailLayout.toolbarTitle.text = null
        binding.collapsingHero.tvHeroTitle.text = null
        binding.collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
        binding.appbar.setExpanded(false, true)
    }

    /**
     * Runs once per request because the flag is reset after the bar expands.
     */
    private fun shouldExpandHero() {
        if (expandAppBar) {
            setWebViewTopMargin(0)
            setScrollBehavior(binding, true)
            binding.appbar.setExpanded(expandAppBar, true)
            expandAppBar = false
        }
    }

    private fun shouldClearHistory() {
        if (clearHistory) {
            clearHistory = false
            binding.discoveryLayout.discoveryWebView.clearHistory()
        }
    }

    /**
     * The root's layout params must be MarginLayoutParams, or the cast throws. They are reassigned
     * so the new margin is applied.
     */
    private fun setWebViewTopMargin(height: Int) {
        val params = (binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = height
        }
        binding.discoveryLayout.root.layoutParams = params
    }

    /**
     * An empty URL is ignored. A venue URL sets venueID, and any other URL is treated as an
     * artist. A missing path segment yields an empty id before details are requested.
     */
    private fun getLegacyID(it: Pair<TMDiscoveryState, String>) {
        if (it.second.isNotEmpty()) {
            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                domain,
                TMDiscoveryState.InterceptUrl,
            )
            if (isVenue(it.second)) {
                venueID = getPathValue(it.second, "/venue/")?.let { urlPath ->
                    extractIDFromParameterURL(urlPath)
                } ?: ""
                artistID = null
                getDiscoveryDetails()
            } else {
                artistID = getPathValue(it.second, "/artist/")?.let { urlPath ->
                    extractIDFromParameterURL(urlPath)
                } ?: ""
                venueID = null
                getDiscoveryDetails()
            }
        }
    }

    /**
     * Example: with venueID "A", a venue URL carrying "B" sets artistID to null, sets venueID to
     * "B" and retrieves details. The same id, or an empty one, does nothing, and a URL that is
     * neither venue nor attraction leaves both ids unchanged.
     */
    private fun checkIfNewId(url: String) {
        if (isVenue(url)) {
            val urlVenueID: String = getPathValue(url, "/venue/")?.let { urlPath ->
                extractIDFromParameterURL(urlPath)
            } ?: ""
            if ((urlVenueID != venueID) && (urlVenueID.isNotEmpty())) {
                artistID = null
                venueID = urlVenueID
                retrieveEntityDetails(urlVenueID)
            }
        } else {
            if (isAttraction(url)) {
                val urlArtistID: String = getPathValue(url, "/artist/")?.let { urlPath ->
                    extractIDFromParameterURL(urlPath)
                } ?: ""
                if ((urlArtistID != artistID) && (urlArtistID.isNotEmpty())) {
                    venueID = null
                    artistID = urlArtistID
                    retrieveEntityDetails(urlArtistID)
                }
            }
        }
    }

    /**
     * Receives artist ids as well as venue ids. A cached entity is reused only when its market
     * domain matches the current one, and otherwise details are fetched again.
     */
    private fun retrieveEntityDetails(urlVenueID: String) {
        val abstractEntity = viewModel.getAbstractEntity(urlVenueID)
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl,
        )
        val marketDomain = PrePurchaseSDK.currentMarketDomain
        if (abstractEntity?.tmMarketDomain == marketDomain) {
            viewModel.updateCurrentAbstractEntity(abstractEntity)
        } else {
            getDiscoveryDetails()
        }
    }

    /**
     * The host id is preferred when it is non-empty: with an empty hostID and discoveryID "K1",
     * the id is "K1". Attractions load the artist page and every other entity loads the venue
     * page, both tinted with brandColor.
     */
    private fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)
        viewModel.setAbstractEntity(abstractEntity)
        setUpAbstractHero(abstractEntity)
        val id =
            if (abstractEntity.hostID.isNullOrEmpty()) abstractEntity.discoveryID.orEmpty() else {
                abstractEntity.hostID
                    ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID.orEmpty()
            }

        expandAppBar = true

        if (abstractEntity is DiscoveryAttraction) {
            loadDiscoveryArtist(id, brandColor)
        } else {
            loadDiscoveryVenue(id, brandColor)
        }
    }

    private fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        // Attractions use prismicImage, then the first metadata image. Other entities ask the view
        // model for a venue image URL, and both hero loads fall back to venue_img.
        val logoUrlOrImgUrl = when (abstractEntity) {
            is DiscoveryAttraction -> {
                abstractEntity.prismicImage ?: abstractEntity.imageMetadataList?.firstOrNull()?.url
            }

            else -> {
                viewModel.getVenueImgSrcURL(requireContext())
            }
        }
        adjustTitleMargin(abstractEntity.name)
        setHeroGlideTarget(abstractEntity)
        glide.asBitmap()
            .load(logoUrlOrImgUrl)
            .error(R.drawable.venue_img)
            .apply(RequestOptions.noTransformation())
            .into(heroTarget!!)

        glide.setDefaultRequestOptions(
            RequestOptions().transform(BlurTransformation(100)),
        )
            .load(logoUrlOrImgUrl)
            .error(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.globalDetailLayout.toolbarTitle.apply {
            this.contentDescription = getString(
                R.string.title_description,
                abstractEntity.name ?: "",
            )
            this.text = abstractEntity.name
        }
        binding.collapsingHero.tvHeroTitle.apply {
            this.contentDescription = getString(
                R.string.hero_title_description,
                abstractEntity.name ?: "",
            )
            this.text = abstractEntity.name ?: ""
        }
        setScrollBehavior(binding, true)
        setWebViewTopMargin(0)
    }

    /**
     * Titles of 15 characters or fewer, or null ones, pass 0. Longer titles pass dimen_240 in
     * pixels, truncated to an Int: a 16-character title gets that dimension.
     */
    private fun adjustTitleMargin(title: String?) {
        val titleSize = if (title.isNullOrEmpty() || title.length <= 15) {
            0F
        } else {
            resources.getDimension(R.dimen.dimen_240)
        }
        binding.collapsingHero.tvHeroTitle.updateMaxWidth(titleSize.toInt())
    }
}
