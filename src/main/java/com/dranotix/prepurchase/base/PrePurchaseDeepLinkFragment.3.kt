/*
 * Hosts a pre-purchase discovery screen reached through a deep link, configured entirely from
 * fragment arguments. getExtras unpacks the required TMPrePurchase and website configuration. It
 * then resolves the discovery API and an optional authentication builder through Koin, and finally
 * picks the starting page, brand colour, brand name, action icon, market and host from those
 * values. Several fields are lateinit and filled only there, so it must run before anything reads
 * them. setCollapsableListener links the collapsing app bar to the toolbar title's opacity through
 * the shared binding.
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
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.util.CountrySelectorUtils
import org.koin.core.parameter.parametersOf
import timber.log.Timber

internal class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate,MenuProvider {

    /**
     * Set only in getExtras, like the other lateinit fields, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tmPrePurchase: TMPrePurchase
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    /**
     * Copied from tmPrePurchase.brandToolBarActionIcon, so it stays null when the host supplied no
     * icon.
     */
    private var homeActionDrawable: Int? = null
    private var deepLinkPath: String? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Stays empty unless the website configuration's entity is a DiscoveryAttraction; venueID
     * likewise stays empty unless it is a DiscoveryVenue.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""

    @ColorInt
    private var brandColor: Int = Color.parseColor("#121212")
    private lateinit var brandName: String
    private lateinit var domain: String

    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null

    // Reads the fragment arguments and sets up the dependencies and page state they describe.
    private fun getExtras() {
        // On API 33 and later the typed getParcelable overload is used. Older releases use the
        // deprecated untyped call with a safe cast, so a value of the wrong type yields null and
        // then reaches the exception below.
        val prePurchase = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(
                TMPrePurchase::class.java.name,
                TMPrePurchase::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(
                TMPrePurchase::class.java.name
            ) as? TMPrePurchase
        }
        if (prePurchase != null) {
            tmPrePurchase = prePurchase
        } else {
            // A missing or mismatched TMPrePurchase is treated as a configuration error and is not
            // replaced by a default.
            throw TmInvalidConfigurationException()
        }

        val websiteConfiguration = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(
                TMPrePurchaseWebsiteConfiguration::class.java.name,
                TMPrePurchaseWebsiteConfiguration::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(
                TMPrePurchaseWebsiteConfiguration::class.java.name
            ) as? TMPrePurchaseWebsiteConfiguration
        }
        if (websiteConfiguration != null) {
            tmPrePurchaseWebsiteConfiguration = websiteConfiguration
        } else {
            throw TmInvalidConfigurationException()
        }
        // The Koin parameters read tmPrePurchase and the website configuration, so both must be
        // assigned before this point.
        val discoveryAPI by getKoin().inject<TMDiscoveryAPI> {
            parametersOf(
                tmPrePurchase.discoveryAPIKey,
                tmPrePurchaseWebsiteConfiguration.hostType
            )
        }
        // Reading the lazy delegate here resolves the instance at once instead of on first use.
        tmDiscoveryAPI = discoveryAPI

        val params: TMAuthenticationParams? = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(
                TMAuthenticationParams::class.java.name,
                TMAuthenticationParams::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(
                TMAuthenticationParams::class.java.name
            ) as? TMAuthenticationParams
        }
        tmAuthenticationParams = params


        // Authentication is optional: without params no builder is created and
        // tmAuthenticationBuilder stays null.
        if (tmAuthenticationParams != null) {
            tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder> {
                parametersOf(tmAuthenticationParams)
            }
        }

        val countryConfiguration = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable(
                TMPrePurchaseCountryConfiguration::class.java.name,
                TMPrePurchaseCountryConfiguration::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>(
                TMPrePurchaseCountryConfiguration::class.java.name
            ) as? TMPrePurchaseCountryConfiguration
        }
        tmPrePurchaseCountryConfiguration = countryConfiguration

        // Called even when no country configuration was passed, so a null is forwarded as is.
        CountrySelectorUtils.setCountrySelectorConfiguration(countryConfiguration)

        // An entity of any other type matches no branch and leaves both the current page and the
        // IDs unchanged.
        when (val abstractEntity = tmPrePurchaseWebsiteConfiguration.abstractEntity) {
            null -> {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingDiscovery)
            }
            is DiscoveryVenue -> {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingVenueDetailsPage)
                // The host ID wins when present; for example, hostID null and discoveryID "K1"
                // gives venueID "K1".
                venueID = abstractEntity.hostID ?: abstractEntity.discoveryID
            }
            is DiscoveryAttraction -> {
                viewModel.setCurrentPage(TMDiscoveryState.BrowsingArtistDetailsPage)
                artistID = abstractEntity.hostID ?: abstractEntity.discoveryID
            }
        }
        deepLinkPath = tmPrePurchaseWebsiteConfiguration.deepLinkPath
        // Falls back to the status bar colour resource when the host app set no brand colour.
        setBrandColor(
            tmPrePurchase.brandColor
                ?: ResourcesCompat.getColor(
                    resources,
                    com.dranotix.prepurchase.R.color.tm_rebrand_status_bar_color,
                    null
                )
        )
        // Falls back to the tm_app_name string resource when the website configuration gives no
        // brand name.
        brandName =
            tmPrePurchaseWebsiteConfiguration.brandName
                ?: resources.getString(com.dranotix.prepurchase.R.string.tm_app_name)
        homeActionDrawable = tmPrePurchase.brandToolBarActionIcon
        // This call and the domain lookup below both take the same hostType from the website
        // configuration.
        updateBrowsingMarket(tmPrePurchaseWebsiteConfiguration.hostType)
        domain = viewModel.getDiscoveryHost(tmPrePurchaseWebsiteConfiguration.hostType)
    }

    private fun setCollapsableListener() {
        offsetChangedListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                Timber.i("XXX-PrePurchaseBaseFragment SDK OnOffsetChanged invoked")
                // Fades the toolbar title in as the app bar collapses.
                val ratio = (verticalOffset / -binding.appbar.totalScrollRange.toFloat()).coerceIn(0f, 1f)
                // verticalOffset is 0 when fully expanded and falls to minus totalScrollRange when
                // fully collapsed. With a range of 200, an offset of -50 gives alpha 0.25 and -200
                // gives 1, and coerceIn keeps the value between 0 and 1.
                binding.globalDetailLayout.toolbarTitle.alpha = ratio
            }
        // The listener is kept in offsetChangedListener, so the same instance stays reachable
        // after it is registered.
        binding.appbar.addOnOffsetChangedListener(offsetChangedListener)
    }
}
