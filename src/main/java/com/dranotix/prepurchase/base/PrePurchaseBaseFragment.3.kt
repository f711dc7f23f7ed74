/*
 * Reads the launch configuration from the fragment arguments, builds the Discovery client and an
 * optional authentication builder through Koin, and picks the starting page from the configured
 * venue or attraction. getExtras must run before anything reads the lateinit fields, because
 * domain, brandName and the configuration objects are only assigned there. setCollapsableListener
 * ties the toolbar title's opacity to how far the app bar has scrolled. Both methods share state
 * with the inherited viewModel and binding.
 */
package com.dranotix.prepurchase.base

import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {
    lateinit var domain: String
    /**
     * Starts as an empty string and is replaced only when the configured entity is a
     * DiscoveryVenue; the same holds for artistID with DiscoveryAttraction.
     */
    var venueID: String? = ""
    var artistID: String? = ""

    @ColorInt
    var brandColor = Color.parseColor("#121212")
    lateinit var brandName: String

    lateinit var tmPrePurchase: TMPrePurchase
    lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    var tmAuthenticationParams: TMAuthenticationParams? = null
    var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    var homeActionDrawable: Int? = null

    // Reads the launch configuration from the fragment arguments and applies it.
    fun getExtras() {
        // On API 33 and up the typed getParcelable is used; older versions fetch an untyped
        // Parcelable and safe-cast it, so a missing key or a value of another type both end as
        // null and throw TmInvalidConfigurationException.
        tmPrePurchase = requireArguments().let { bundle ->
            val key = TMPrePurchase::class.java.name
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(key, TMPrePurchase::class.java)
            } else {
                bundle.getParcelable<Parcelable>(key) as? TMPrePurchase
            }
        } ?: throw TmInvalidConfigurationException()

        tmPrePurchaseWebsiteConfiguration = requireArguments().let { bundle ->
            val key = TMPrePurchaseWebsiteConfiguration::class.java.name
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(key, TMPrePurchaseWebsiteConfiguration::class.java)
            } else {
                bundle.getParcelable<Parcelable>(key) as? TMPrePurchaseWebsiteConfiguration
            }
        } ?: throw TmInvalidConfigurationException()

        // Reading .value resolves the lazy injection at once, so this line must stay after
        // tmPrePurchase and tmPrePurchaseWebsiteConfiguration are assigned, since both supply its
        // parameters.
        tmDiscoveryAPI = inject<TMDiscoveryAPI> { parametersOf(tmPrePurchase.discoveryAPIKey, tmPrePurchaseWebsiteConfiguration.hostType) }.value

        // Optional: a missing entry leaves this null and no exception is thrown.
        tmAuthenticationParams = requireArguments().let { bundle ->
            val key = TMAuthenticationParams::class.java.name
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(key, TMAuthenticationParams::class.java)
            } else {
                bundle.getParcelable<Parcelable>(key) as? TMAuthenticationParams
            }
        }
        if (tmAuthenticationParams != null) {
            // The builder is only resolved when authentication parameters were passed; otherwise
            // it stays null.
            tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder>(parameters = { parametersOf(tmAuthenticationParams) })
        }

        tmPrePurchaseCountryConfiguration = requireArguments().let { bundle ->
            val key = TMPrePurchaseCountryConfiguration::class.java.name
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(key, TMPrePurchaseCountryConfiguration::class.java)
            } else {
                bundle.getParcelable<Parcelable>(key) as? TMPrePurchaseCountryConfiguration
            }
        }

        // Receives the country configuration even when it is null.
        CountrySelectorUtils.setCountrySelectorConfiguration(tmPrePurchaseCountryConfiguration)

        tmPrePurchaseWebsiteConfiguration.abstractEntity?.let { entity ->
            when (entity) {
                is DiscoveryVenue -> {
                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage)
                    // The hostID is preferred and discoveryID is the fallback; if both are null,
                    // venueID becomes null.
                    venueID = entity.hostID ?: entity.discoveryID
                }
                is DiscoveryAttraction -> {
                    viewModel.setCurrentPage(TMDiscoveryState.BrowsingArtistDetailsPage)
                    artistID = entity.hostID ?: entity.discoveryID
                }
            }
        } ?: run {
            // With no venue or attraction configured, startup continues on the discovery page only
            // when checkIfTmApp returns true; otherwise configuration fails with an exception.
            val canPerformDeeplink = PrePurchaseSDK.checkIfTmApp(requireContext())

            if (canPerformDeeplink) {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingDiscovery)
            } else {
                throw TmInvalidConfigurationException("Missing attraction or venue id. Please refer to the documentation.")
            }
        }

        // A null brandColor from tmPrePurchase falls back to the color resource.
        setBrandColor(tmPrePurchase.brandColor ?: ResourcesCompat.getColor(resources, R.color.tm_rebrand_status_bar_color, null))

        brandName =
            tmPrePurchaseWebsiteConfiguration.brandName ?: resources.getString(R.string.tm_app_name)

        // May be null when tmPrePurchase carries no icon.
        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon

        // The browsing market is updated before the discovery host is looked up for the same
        // hostType.
        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    fun setCollapsableListener() {
        // Uses binding, so the view must already be inflated when this is called.
        offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            Timber.i("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")
            // Fades the toolbar title in as the app bar collapses.
            val alphaValue = (verticalOffset.toFloat() / -binding.appbar.totalScrollRange).coerceIn(0f, 1f)
            binding.globalDetailLayout.toolbarTitle.alpha = alphaValue
        }
        // The listener is also stored in offsetChangedListener, which keeps a reference to the
        // same instance that was registered.
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }
}
