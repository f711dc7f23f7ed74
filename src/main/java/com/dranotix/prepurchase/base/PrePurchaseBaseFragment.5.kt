/*
 * Shows category, artist and venue pages in a discovery web view beneath a collapsing hero header,
 * and keeps that header in step with whatever page has just loaded. A load starts in
 * loadCategoryPage, loadDiscovery or getLegacyID, and pageFinished runs after each page finishes.
 * pageFinished reads the URL for a new venue or artist ID or a category page, rebuilds the hero
 * image and titles through Glide, and then consumes the one-shot flags expandAppBar and
 * clearHistory. The hero Glide target must be built before either hero setup method loads an image
 * into it. artistID and venueID record which entity is currently shown.
 */
package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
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
import timber.log.Timber

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {

    /**
     * Rebuilt for each category or entity so its callback uses the current name. Both hero setup
     * methods dereference it with !!, so setUpCategoryHeroTarget or setHeroGlideTarget must run
     * first.
     */
    var heroTarget: BitmapImageViewTarget? = null
    /**
     * After checkIfNewId or getLegacyID, at most one of artistID and venueID is non-null, because
     * each clears the other. Comparing a URL's ID with these stops entity details from being
     * fetched again on every page finish for the same entity.
     */
    var artistID: String? = ""
    var venueID: String? = ""
    /**
     * One-shot flag: set when a category or entity page is requested, read and reset by
     * shouldExpandHero once the next page finishes.
     */
    var expandAppBar = false
    /**
     * One-shot flag read by shouldClearHistory after a page finishes; it asks the web view to
     * clear its history once and is then reset.
     */
    var clearHistory = false
    var isPageLoading = false

    /**
     * Must be initialised before loadCategoryPage, getLegacyID or retrieveEntityDetails runs, or
     * reading this lateinit property throws.
     */
    lateinit var domain: String
    lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration

    @ColorInt
    var brandColor = Color.parseColor("#121212")

    @SuppressLint("CheckResult")
    fun loadCategoryPage(category: Category) {
        // The header is collapsed while the new page loads; expandAppBar lets shouldExpandHero
        // open it again after pageFinished.
        binding.appbar.setExpanded(false, true)
        adjustTitleMargin(category.name)
        setUpCategoryHeroTarget(category)
        setUpCategoryHero(category)
        expandAppBar = true
        loadDiscoveryInterceptedUrl(
            (category.url.toString()).substringAfter("$domain/")
        )
    }

    @SuppressLint("CheckResult")
    fun setUpCategoryHero(category: Category) {
        // Sharp copy of the category image, routed through heroTarget. A null id becomes an empty
        // string, and a failed load shows the miscellaneous category drawable.
        glide.asBitmap()
            .load(viewModel.getCategoryDrawable(category.id ?: ""))
            .error(R.drawable.app_category_miscellaneous)
            .apply(RequestOptions.noTransformation())
            .into(heroTarget!!)

        // The same image, blurred, goes into the background view behind the sharp hero.
        glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100)))
            .load(viewModel.getCategoryDrawable(category.id ?: ""))
            .error(R.drawable.app_category_miscellaneous)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription = getString(R.string.title_description, category.name ?: "")
            text = category.name
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription =
                getString(R.string.hero_title_description, category.name ?: "")
            text = category.name ?: ""
        }

        // Turns the scroll behaviour on and removes the top margin, so the web view sits directly
        // under the collapsing header.
        setScrollBehavior(binding, true)
        setWebViewTopMargin(0)
    }

    fun setUpCategoryHeroTarget(category: Category) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                super.onResourceReady(resource, transition)
                // The content description is set from the category captured when this target was
                // built, so it has to be rebuilt whenever the category changes.
                binding.collapsingHero.ivIgniteHeroImage.contentDescription =
                    getString(R.string.image_description, category.name ?: "")
                binding.collapsingHero.ivIgniteHeroImage.setImageBitmap(resource)
            }
        }
    }

    fun pageFinished(url: String) {
        Timber.i("XXX- Finished Loading URL: $url")
        // ID and category detection run before the spinner is hidden and before the one-shot flags
        // are consumed, so a hero set up here can be expanded by shouldExpandHero in the same
        // pass.
        updateMember()

        setTMLogoVisibility()

        // Assign new Id and extract details.
        checkIfNewId(url)

        // Assign new Category
        checkIfCategoryPage(url)

        updateProgressBarVisibility(false)
        setWebViewVisibility(true)
        // URL(url) throws MalformedURLException if the loaded URL is not absolute.
        viewModel.onPageComplete(URL(url))
        binding.discoveryLayout.discoveryWebView.trackURL(url)

        checkPointerDismissal()

        checkDialogDismissal()

        shouldClearHistory()

        shouldExpandHero()

        isPageLoading = false

        // Counts every finished page. On the home screen, once the count passes the limit, any
        // pending location payload is pushed to the web view, unless it is blank or the market is
        // international. With a limit of 2, the third finish pushes it. The counter and the
        // payload are reset even when no payload was pending, so a payload is applied at most
        // once.
        with(PrePurchaseSDK) {
            pageLoadCount += 1
            if (isDiscoveryHomeScreen && pageLoadCount > pageLoadCountLimit.count) {
                currentLocationPayload?.let {
                    Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $it")
                    if (it.isNotBlank() && !isInternational(currentMarketDomain)) {
                        binding.discoveryLayout.discoveryWebView.updateLocation(it)
                        Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished marketDomain: $currentMarketDomain")
                    }
                }
                pageLoadCount = 0
                currentLocationPayload = null
            }
        }
    }

    fun checkIfCategoryPage(url: String) {
        // Acts only in the BrowsingCategoryPage state. When getCategory cannot resolve the URL, it
        // falls back to tracking the category already held by the view model.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingCategoryPage) {
            binding.appbar.setExpanded(false, true)
            expandAppBar = true
            viewModel.category?.let { viewModel.trackCategory(it, url) }
            viewModel.getCategory(url)?.let { category ->
                adjustTitleMargin(category.name)
                setUpCategoryHeroTarget(category)
                setUpCategoryHero(category)
            } ?: viewModel.category?.let { viewModel.trackCategory(it, url) }
        }
    }

    /**
     * Takes the segment after "/event/" as the event ID. An empty ID shows the event-details error
     * dialog instead of opening details. Either way the spinner is hidden and the web view is
     * shown.
     */
    fun interceptEvent(it: Pair<TMDiscoveryState, String>) {
        val eventId = getPathValue(it.second, "/event/") ?: ""
        val eventDetail = EventDetail(eventId, PrePurchaseSDK.currentMarketDomain.name)
        setWebViewVisibility(true)
        updateProgressBarVisibility(false)
        if (eventId.isNotEmpty()) {
            viewModel.openEventDetails(eventDetail)
        } else {
            displayErrorDialog(
                Pair(
                    Exception(getString(R.string.could_not_load_event_details)),
                    DiscoveryAPIError.EventDetails,
                ),
            )
        }
    }

    fun hideCountrySelector() {
        binding.countryPickerLayout.ivCountrySelector.visibility = View.GONE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
    }

    fun loadDiscoveryInterceptedUrl(interceptedPath: String) {
        // Uses the InterceptUrl state when the view model has no current page.
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            interceptedPath,
            viewModel.currentPage ?: TMDiscoveryState.InterceptUrl,
        )
    }

    /**
     * Switches to a plain titled bar with the header collapsed and scrolling off. It hides the
     * logo, the country picker, the hero and the menu, and shows the ICCP header.
     */
    fun setBrowsingView(title: String?) {
        Timber.i("XXX-PrePurchaseFragment setBrowsingView")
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
        updateICCPHeaderVisibility(true)
    }

    fun cleanUpHero() {
        // Clearing both IDs makes the next checkIfNewId treat any venue or artist URL as new.
        artistID = null
        venueID = null
        binding.globalDetailLayout.toolbarTitle.text = null
        binding.collapsingHero.tvHeroTitle.text = null
        binding.collapsingHero.ivIgniteHeroImage.setImageDrawable(null)
        binding.appbar.setExpanded(false, true)
    }

    fun shouldExpandHero() {
        // Runs at most once per flagged load, because the flag is reset after the header is
        // expanded.
        if (expandAppBar) {
            setWebViewTopMargin(0)
            setScrollBehavior(binding, true)
            binding.appbar.setExpanded(expandAppBar, true)
            expandAppBar = false
        }
    }

    fun shouldClearHistory() {
        when {
            clearHistory -> {
                clearHistory = false
                binding.discoveryLayout.discoveryWebView.clearHistory()
            }

            else -> {}
        }
    }

    fun setWebViewTopMargin(topMargin: Int) {
        val params =
            binding.discoveryLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        // The params are assigned back to the view so that the margin change takes effect.
        binding.discoveryLayout.root.layoutParams = params
    }

    /**
     * An empty URL does nothing. Any URL that is not a venue is treated as an artist, and a
     * missing ID becomes an empty string.
     */
    fun getLegacyID(it: Pair<TMDiscoveryState, String>) {
        if (it.second.isNotEmpty()) {
            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                domain,
                TMDiscoveryState.InterceptUrl,
            )
            when {
                isVenue(it.second) -> {
                    val pathValue = getPathValue(it.second, "/venue/")
                    venueID = pathValue?.extractIDFromParameterURL() ?: ""
                    artistID = null
                    getDiscoveryDetails()
                }

                else -> {
                    val pathValue = getPathValue(it.second, "/artist/")
                    artistID = pathValue?.extractIDFromParameterURL() ?: ""
                    venueID = null
                    getDiscoveryDetails()
                }
            }
        }
    }

    /**
     * Acts only when the URL carries a non-empty ID that differs from the one stored. For example,
     * with venueID "A", a venue URL for A does nothing, while a venue URL for B stores B, clears
     * artistID and retrieves B.
     */
    fun checkIfNewId(url: String) {
        when {
            isVenue(url) -> {
                val pathValue = getPathValue(url, "/venue/")
                val urlVenueID = pathValue?.extractIDFromParameterURL() ?: ""
                if (urlVenueID != venueID && urlVenueID.isNotEmpty()) {
                    artistID = null
                    venueID = urlVenueID
                    retrieveEntityDetails(urlVenueID)
                }
            }

            isAttraction(url) -> {
                val pathValue = getPathValue(url, "/artist/")
                val urlArtistID = pathValue?.extractIDFromParameterURL() ?: ""

                if (urlArtistID != artistID && urlArtistID.isNotEmpty()) {
                    venueID = null
                    artistID = urlArtistID
                    retrieveEntityDetails(urlArtistID)
                }
            }
        }
    }

    /**
     * Receives both venue and artist IDs. A cached entity is reused only if its market domain
     * matches the current one; otherwise getDiscoveryDetails fetches it again.
     */
    fun retrieveEntityDetails(urlVenueID: String) {
        val abstractEntity =
            viewModel.getAbstractEntity(urlVenueID)

        // Update Discovery WebView domain
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.InterceptUrl,
        )

        if (abstractEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain) {
            viewModel.updateCurrentAbstractEntity(abstractEntity)
        } else {
            getDiscoveryDetails()
        }
    }

    fun loadDiscovery(abstractEntity: DiscoveryAbstractEntity) {
        binding.appbar.setExpanded(false, true)

        viewModel.setAbstractEntity(abstractEntity)

        setUpAbstractHero(abstractEntity)

        // A non-empty hostID is used. Otherwise discoveryID is used, or an empty string when that
        // is null.
        val discoveryID: String? = when {
            abstractEntity.hostID.isNullOrEmpty() -> abstractEntity.discoveryID ?: ""
            else -> abstractEntity.hostID ?: tmPrePurchaseWebsiteConfiguration.abstractEntity?.hostID ?: ""
        }

        expandAppBar = true

        // Attractions open the artist page; every other entity type opens the venue page. Both are
        // drawn with brandColor.
        when (abstractEntity) {
            is DiscoveryAttraction -> loadDiscoveryArtist(discoveryID ?: "", brandColor)
            else -> loadDiscoveryVenue(discoveryID ?: "", brandColor)
        }
    }

    @SuppressLint("CheckResult")
    fun setUpAbstractHero(abstractEntity: DiscoveryAbstractEntity) {
        // Attractions prefer prismicImage, then the URL of the first image metadata entry. Other
        // entities take a venue image URL from the view model.
        val imgSrcURL = when (abstractEntity) {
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
            .load(imgSrcURL)
            .error(R.drawable.venue_img)
            .apply(RequestOptions.noTransformation())
            .into(heroTarget!!)

        glide.setDefaultRequestOptions(RequestOptions().transform(BlurTransformation(100)))
            .load(imgSrcURL)
            .error(R.drawable.venue_img)
            .into(binding.collapsingHero.ivIgniteHeroImageBlur)

        binding.globalDetailLayout.toolbarTitle.apply {
            contentDescription =
                getString(R.string.title_description, abstractEntity.name ?: "")
            text = abstractEntity.name
            // The toolbar title starts fully transparent, while the hero title shows the same
            // name.
            alpha = 0F
        }

        binding.collapsingHero.tvHeroTitle.apply {
            contentDescription =
                getString(R.string.hero_title_description, abstractEntity.name ?: "")
            text = abstractEntity.name ?: ""
        }

        setScrollBehavior(binding, true)
        setWebViewTopMargin(0)
    }

    fun adjustTitleMargin(title: String?) {
        // A title longer than 15 characters gets the dimen_240 width, and any shorter or null
        // title gets 0. A 16-character name therefore gets the dimension, while a 15-character
        // name gets 0.
        val margin = if (title != null && title.length > 15) {
            resources.getDimension(R.dimen.dimen_240).toInt()
        } else {
            0
        }

        binding.collapsingHero.tvHeroTitle.updateMaxWidth(margin)
    }
}
