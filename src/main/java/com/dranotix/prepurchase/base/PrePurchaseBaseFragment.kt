/*
 * Hosts a discovery web view inside a fragment and connects it to PrePurchaseViewModel, the
 * PrePurchaseSDK object, toolbar, country selector and menu. onCreate reads extras, registers this
 * fragment as the SDK's location listener and resets the SDK page counter. onCreateView inflates
 * the binding, and onViewCreated hides the web view, shows progress and runs a fixed chain of
 * setup calls. setupViewModel builds authentication, hands the configuration and listeners to
 * viewModel.onLoad, then saves member cookies and loads discovery details.
 * tmPrePurchaseWebsiteConfiguration and tmDiscoveryAPI are lateinit, so they must be assigned
 * before that coroutine reads them.
 */
package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * The suppressions cover the whole class, so lint reports neither touch handling without
 * performClick nor JavaScript being enabled on a web view.
 */
@SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
class PrePurchaseBaseFragment : BaseFragment(), LocationUpdate, MenuProvider {

    // region Tmc variables
    private var tmAuthentication: TMAuthentication? = null
    /**
     * Stays null unless set elsewhere; it is not read in the code shown here.
     */
    private var tmAuthenticationParams: TMAuthenticationParams? = null
    /**
     * setupViewModel turns this builder into tmAuthentication, and a null builder leaves
     * tmAuthentication null for viewModel.onLoad.
     */
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    /**
     * Read by setupViewModel, setMemberInfo and updateMember, and any read before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    private lateinit var tmPrePurchase: TMPrePurchase
    /**
     * Public and starts true, so outside code can tell whether the fragment is still on its first
     * launch.
     */
    var firstLaunch = true
    private lateinit var domain: String
    /**
     * These IDs are nullable but start as empty strings, so a missing extra and an unset value can
     * look different to readers.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""
    private var categoryID: String? = ""
    private var cameFrom: String? = ""
    // end region

    private lateinit var appID: String
    /**
     * Set in onCreate from the host package name and falls back to brandName, which is empty by
     * default, when no context is available.
     */
    private lateinit var appInstallerID: String

    private var isHome: Boolean = true
    var brandName = ""

    @ColorInt
    var brandColor: Int = Color.parseColor("#121212")

    /**
     * Koin resolves the view model registered under the qualifier "PrepurchaseVM" and creates it
     * lazily on first access.
     */
    val viewModel: PrePurchaseViewModel by viewModel(named("PrepurchaseVM"))

    private var isPageLoading: Boolean = false

    private var homeActionDrawable: Int? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var isSearch = false
    private var statusBarInsets: Insets? = null
    private var expandAppBar = false
    private var dropDown: TMPrePurchaseDropDown? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    private var reloadPage = false
    private var clearHistory = false
    private var heroTarget: BitmapImageViewTarget? = null
    private var favoriteMenu: MenuItem? = null
    private var shareMenu: MenuItem? = null
    /**
     * Lazily injected by Koin, so the RequestManager is only resolved the first time glide is
     * used.
     */
    val glide by inject<RequestManager>()

    private var isFirstLocationJSCallBack = true

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started, and a later call throws IllegalStateException.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        handleLoginResult(result)
    }

    // Binding
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * Valid only between onCreateView and the point _binding is cleared, and a read outside that
     * window throws NullPointerException.
     */
    val binding: FragmentDiscoveryWebViewBinding get() = _binding!!

    companion object {
        const val KEY_ARTIST_ID = "artist_id"
        const val KEY_VENUE_ID = "VENUE_ID"
        /**
         * Takes no arguments and returns a fragment without extras.
         */
        fun newInstance(): Fragment {
            return PrePurchaseBaseFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("XXX-PrePurchaseBaseFragment SDK onAttach() invoked")
        // Runs at attach time, before onCreate, so back handling is already in place when the view
        // is built.
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        getExtras()
        activity?.invalidateOptionsMenu()

        // For example, a host package "com.example.app" gives appInstallerID "com.example.app",
        // while a null context gives brandName, which is "" unless it was set earlier.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"
        // The SDK holds this fragment as its location listener, and onStart registers it again if
        // the listener has since become null.
        PrePurchaseSDK.registerLocationListener(this)
        // Resetting to 0 makes each new fragment count page loads from zero.
        PrePurchaseSDK.pageLoadCount = 0

        Timber.i("XXX-PrePurchaseBaseFragment SDK onCreate() invoked")
    }

    @SuppressLint("AddJavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentDiscoveryWebViewBinding.inflate(inflater, container, false)

        shouldFitSystemUI(false)
        adjustToFitSystemUI()
        setSupportedUrls()

        return binding.root
    }
    private fun updateBrowsingMarket(market: TMMarketDomain) {
        viewModel.updateBrowsingMarket(market)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgressColor()
        // The web view starts GONE with progress showing, so the user sees a spinner instead of an
        // empty page while loading.
        setWebViewVisibility(false)
        updateProgressBarVisibility(true)
        setupWebView()
        // lifecycleScope dispatches on Dispatchers.Main.immediate, so the setup coroutine starts
        // at once, and the toolbar, menu and observer setup below runs only after it suspends or
        // finishes.
        setupViewModel()
        setupBaseToolbar()
        setToolbarNavigation()
        setupCountrySelector()
        setUpMenu()
        setListeners()
        setObservers()
        setupMarketObserver()
        setCollapsableListener()
        setIgniteLayoutVisibility()
    }
    /**
     * Only creates and stores the callback. Reaching STATE_COLLAPSED removes the tutorial overlay,
     * and every slide sets a 300 ms duration on the sheet view's animator.
     */
    fun setBottomSheetListener() {
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    removeTutorialOverlay()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheet.animate()
                    .setDuration(300)
            }
        }
    }
    /**
     * Stores a Glide target bound to the hero image view, so the entity's name is known when the
     * bitmap arrives.
     */
    fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        heroTarget = object : BitmapImageViewTarget(binding.collapsingHero.ivIgniteHeroImage) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: com.bumptech.glide.request.transition.Transition<in Bitmap?>?,
            ) {
                super.onResourceReady(resource, transition)
                val target = binding.collapsingHero.ivIgniteHeroImage
                // A null entity name yields an empty name inside the accessibility description.
                target.contentDescription = getString(R.string.image_description, abstractEntity.name ?: "")
                target.setImageBitmap(resource)
            }
        }
    }
    /**
     * Does nothing when memberInfo is null, and a null accessToken or hmacId is saved as an empty
     * string.
     */
    fun setMemberInfo() {
        tmPrePurchaseWebsiteConfiguration.memberInfo?.apply {
            viewModel.saveOAuthCookies(
                SavePrepurchaseCookieParams(
                    marketDomain = PrePurchaseSDK.currentMarketDomain,
                    accessToken = accessToken ?: "",
                    hmacId = hmacId ?: "",
                    locale = PrePurchaseSDK.languageParam,
                ),
            )
        }
    }
    /**
     * Unlike setMemberInfo, a missing memberInfo here marks the web view as logged out.
     */
    fun updateMember() {
        tmPrePurchaseWebsiteConfiguration.memberInfo?.apply {
            viewModel.saveOAuthCookies(
                SavePrepurchaseCookieParams(
                    marketDomain = PrePurchaseSDK.currentMarketDomain,
                    accessToken = accessToken ?: "",
                    hmacId = hmacId ?: "",
                    locale = PrePurchaseSDK.languageParam,
                ),
            )
        } ?: run {
            binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
        }
    }

    fun setupViewModel() {
        lifecycleScope.launch {
            // requireActivity throws if the fragment has detached before this coroutine runs.
            tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())
            viewModel.onLoad(
                tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration,
                tmPrePurchaseNavigationListener = getTmPrePurchaseNavigationListener(),
                tmPrePurchaseWebAnalyticsListener = getTmPrePurchaseWebAnalyticsListener(),
                tmPrePurchaseUserAnalyticsListener = getTmPrePurchaseUserAnalyticsListener(),
                tmPrePurchaseFavoritesListener = getTmPrePurchaseFavoritesListener(),
                tmPrePurchaseShareListener = getTmPrePurchaseShareListener(),
                discoveryAPI = tmDiscoveryAPI,
                tmPrePurchaseCountryPickerListener = getTmPrePurchaseCountryPickerListener(),
                tmAuthentication = tmAuthentication,
            )
            // Cookies are saved only after onLoad has received the configuration, and discovery
            // details are requested after that.
            setMemberInfo()
            Timber.i("XXX-PrePurchaseBaseFragment setupViewModel invoked")
            getDiscoveryDetails()
        }
    }
    fun setWebViewVisibility(isVisible: Boolean) {
        binding.discoveryLayout.discoveryWebView.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            // GONE removes the web view from layout, so the progress bar and other siblings can
            // take its space.
            View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.locationlistener}")
        // Registers again only when the SDK has no listener, so a listener that is already set is
        // never replaced.
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

}
