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
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.Insets
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReactTab
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.foundation.FavoritesStateUtil
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.prepurchase.BaseFragment
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseCountryConfiguration
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.WebViewFragment
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.exception.TmInvalidConfigurationException
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.extensions.showErrorDialog
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.util.extractTitle
import com.dranotix.prepurchase.util.getCustomDomain
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isHomePage
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isIntentAvailable
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.util.isNetworkOffline
import com.dranotix.prepurchase.util.needsPrePurchaseCustomDomain
import com.dranotix.prepurchase.util.setScrollBehavior
import com.dranotix.prepurchase.util.updateMaxWidth
import com.dranotix.prepurchase.util.updateVisibility
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import java.net.URL
import java.util.Locale
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * The suppressions cover the whole class, so lint reports neither touch handling without
 * performClick nor JavaScript being enabled on a web view.
 *
 * The fragment is its own MenuProvider, and setUpMenu registers this instance with the host
 * activity.
 *
 * Implements LocationUpdate so location fixes reach the view model, and MenuProvider so toolbar
 * items are built, prepared and handled in this class.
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
     *
     * Gives the fallback hostType in setupWebView and the showShareToolbarButton flag for the
     * menu.
     */
    private lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null
    /**
     * The lateinit fields below must be assigned before setupWebView or any load method runs.
     * Reading one that was never set throws UninitializedPropertyAccessException.
     */
    private lateinit var tmPrePurchase: TMPrePurchase
    /**
     * Public and starts true, so outside code can tell whether the fragment is still on its first
     * launch.
     */
    var firstLaunch = true
    /**
     * Assigned from getDiscoveryHost on each browsing market emission, so reading it before the
     * first emission throws because it is lateinit.
     *
     * Host of the current market's discovery site. It is lateinit, so it must be assigned before a
     * BrowsingDiscovery or InterceptUrl state arrives; reading it earlier throws
     * UninitializedPropertyAccessException. The location observer reassigns it whenever the market
     * changes.
     *
     * Must be initialised before loadCategoryPage, getLegacyID or retrieveEntityDetails runs, or
     * reading this lateinit property throws.
     */
    internal lateinit var domain: String
    /**
     * These IDs are nullable but start as empty strings, so a missing extra and an unset value can
     * look different to readers.
     *
     * A non-empty artistID or venueID stops market changes from loading the discovery home page;
     * null and empty both count as absent.
     *
     * After checkIfNewId or getLegacyID, at most one of artistID and venueID is non-null, because
     * each clears the other. Comparing a URL's ID with these stops entity details from being
     * fetched again on every page finish for the same entity.
     *
     * Checked before venueID, so when both are set only the artist path runs; an empty string
     * counts as unset, the same as null.
     */
    private var artistID: String? = ""
    /**
     * Starts as an empty string and is replaced only when the configured entity is a
     * DiscoveryVenue; the same holds for artistID with DiscoveryAttraction.
     *
     * IDs used to look up discovery data in the ViewModel
     */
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

    /**
     * Set true by setupToolbarHome; both dismissal checks do nothing unless it is true.
     *
     * setupCountrySelector returns early while this is false.
     */
    internal var isHome: Boolean = true
    var brandName = ""

    /**
     * Colours the toolbar and status bar on pages without the menu, and tints the progress bar.
     *
     * Default brand color; only setBrandColor replaces it.
     */
    @ColorInt
    private var brandColor: Int = Color.parseColor("#121212")

    /**
     * Koin resolves the view model registered under the qualifier "PrepurchaseVM" and creates it
     * lazily on first access.
     */
    val viewModel: PrePurchaseViewModel by viewModel(named("PrepurchaseVM"))

    /**
     * Set to true on PageStarted. While it is true, the location observer does not push a
     * same-market location into the web view.
     */
    private var isPageLoading: Boolean = false

    /**
     * Passed to setupToolbarHome when the home page loads for a market, and may be null.
     *
     * Drawable resource for the home/up indicator; when null, setupBaseToolbar falls back to
     * R.drawable.tm_menu, except on the non-discovery-home path, where no indicator drawable is
     * resolved.
     */
    private var homeActionDrawable: Int? = null
    private var mBrandHomeAsUpIndicator: Drawable? = null
    private var mActionBarBackgroundDrawable: Drawable? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null
    internal var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    /**
     * Both listeners are optional and are called with safe calls, so if none is set, close and
     * back events that reach the root of the web history do nothing.
     *
     * Every call on these listeners goes through a safe call, so a listener that was never set
     * just skips its event.
     */
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    /**
     * When true, this flag stops onResume from applying a favorites update, in the same way as
     * isHome.
     */
    private var isSearch = false
    /**
     * Holds the last status bar insets seen by the toolbar's inset listener and stays null until
     * the first dispatch.
     *
     * Its top inset becomes the web view's top margin on results, search and review-success pages.
     * When it is null, 0 is used.
     *
     * Its top inset becomes the web view's top margin on the home screen, and null gives a margin
     * of 0.
     */
    private var statusBarInsets: Insets? = null
    /**
     * One-shot flag: set when a category or entity page is requested, read and reset by
     * shouldExpandHero once the next page finishes.
     */
    private var expandAppBar = false
    private var dropDown: TMPrePurchaseDropDown? = null
    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Set only when an identity URL is intercepted. The next cookiesSetLiveData event then reloads
     * the web view instead of only updating login status, and resets the flag.
     */
    private var reloadPage = false
    /**
     * Set to true before each load that starts a fresh navigation: a home-page intercept, the
     * first intercept branch in the routing below, a location market change and a native market
     * pick.
     *
     * One-shot flag read by shouldClearHistory after a page finishes; it asks the web view to
     * clear its history once and is then reset.
     */
    internal var clearHistory = false
    /**
     * Rebuilt for each category or entity so its callback uses the current name. Both hero setup
     * methods dereference it with !!, so setUpCategoryHeroTarget or setHeroGlideTarget must run
     * first.
     */
    private var heroTarget: BitmapImageViewTarget? = null
    private var favoriteMenu: MenuItem? = null
    private var shareMenu: MenuItem? = null
    /**
     * Lazily injected by Koin, so the RequestManager is only resolved the first time glide is
     * used.
     */
    val glide by inject<RequestManager>()

    /**
     * Set to true on every browsing market emission, before the home page can load.
     *
     * Starts as true and is set back to true on every market change. The next
     * locationUpdateLiveData event is then consumed without reaching onDidUpdateLocation.
     */
    internal var isFirstLocationJSCallBack = true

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
                    tmMarketDomain = PrePurchaseSDK.currentMarketDomain,
                    accessToken = accessToken ?: "",
                    hmacID = hmacId ?: "",
                    language = PrePurchaseSDK.getLanguageParam(),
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
                    tmMarketDomain = PrePurchaseSDK.currentMarketDomain,
                    accessToken = accessToken ?: "",
                    hmacID = hmacId ?: "",
                    language = PrePurchaseSDK.getLanguageParam(),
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
                configuration = tmPrePurchaseWebsiteConfiguration,
                navigationListener = tmPrePurchaseNavigationListener,
                webAnalyticsListener = tmPrePurchaseWebAnalyticsListener,
                userAnalyticsListener = tmPrePurchaseUserAnalyticsListener,
                favoritesListener = tmPrePurchaseFavoritesListener,
                shareListener = tmPrePurchaseShareListener,
                tmDiscoveryAPI = tmDiscoveryAPI,
                countrySelectorListener = tmPrePurchaseCountryPickerListener,
                tmAuth = tmAuthentication,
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
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.getLocationlistener()}")
        // Registers again only when the SDK has no listener, so a listener that is already set is
        // never replaced.
        if (PrePurchaseSDK.getLocationlistener() == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

    /*
     * Hosts the pre-purchase discovery web view screen and manages its lifecycle around shared
     * PrePurchaseSDK state. onResume registers this fragment as the SDK location listener when none is
     * set, lets the window draw behind the system bars, and applies any pending favorites change.
     * setupMarketObserver reacts to each browsing market emission by refreshing the country selector,
     * updating the SDK's current market and discovery host, and loading the home page unless an artist
     * or venue id is set. adjustToFitSystemUI turns window insets into margins for the toolbar and the
     * web view. onDestroyView undoes all of this in order: it restores decor fitting, removes
     * observers, tears down listeners and the web view, clears the binding and then calls
     * destroyPrePurchase.
     */

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onResume() invoked marketDomain: ${PrePurchaseSDK.currentMarketDomain}")
        // Registers this fragment only when no SDK listener exists, so an existing listener is
        // never replaced.
        if (PrePurchaseSDK.getLocationlistener() == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
        // Passing false makes the app handle the insets itself, and adjustToFitSystemUI applies
        // them as margins.
        shouldFitSystemUI(false)
        // updatedFavoritesForDiscoveryEvent works as a one-shot flag. True refreshes the favorite
        // menu, false is simply consumed, and null means nothing is pending. It is reset to null
        // only in the TM app and only on pages that are neither home nor search.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch && FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
            if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent == true) {
                updateFavoriteMenu(true)
            }
            FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onDestroyView() invoked")
        // Restores default decor fitting so the activity's other content no longer draws behind
        // the system bars.
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        // SDK teardown runs last, after the observers and the views have been released.
        PrePurchaseSDK.destroyPrePurchase()
    }

    /**
     * Glide requests, the app bar listener and the drop-down are released while the binding is
     * still set. The web view loses its clients and JavaScript interface before destroy(), and
     * only after that are _binding and the bottom sheet behavior nulled.
     */
    fun cleanUpLayoutListeners() {
        glide.clear(heroTarget)
        glide.clear(binding.collapsingHero.ivIgniteHeroImageBlur)
        binding.appbar.removeOnOffsetChangedListener(offsetChangedListener)
        binding.appbar.removeAllViews()
        bottomSheetCallback = null
        dropDown?.onDestroy()
        dropDown = null
        offsetChangedListener = null
        countryDropDownListener = null
        heroTarget = null
        binding.countryPickerLayout.ivCountrySelector.setOnClickListener(null)
        val discoveryWebView = binding.discoveryLayout.discoveryWebView
        discoveryWebView.webChromeClient = null
        discoveryWebView.destroyClient()
        discoveryWebView.removeJavascriptInterface(viewModel.javascriptInterfaceName)
        discoveryWebView.removeAllViews()
        discoveryWebView.destroy()
        // The destroyed web view is detached from its parent before the parent's remaining
        // children are removed.
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()
        this._binding = null
        this.countrySwitchBottomSheetBehavior = null
    }

    fun removeObservers() {
        // Detaches the observers owned by viewLifecycleOwner from each listed view model LiveData;
        // onDestroyView calls this before the binding is cleared.
        with(viewModel) {
            discoveryStateLiveData.removeObservers(viewLifecycleOwner)
            cookiesSetLiveData.removeObservers(viewLifecycleOwner)
            token.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            favoriteLiveData.removeObservers(viewLifecycleOwner)
            visibilityLiveData.removeObservers(viewLifecycleOwner)
            openLoginLiveData.removeObservers(viewLifecycleOwner)
            loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
            webErrorLiveData.removeObservers(viewLifecycleOwner)
            webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
            menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
            locationJSONString.removeObservers(viewLifecycleOwner)
            locationUpdateLiveData.removeObservers(viewLifecycleOwner)
            countryMarket.removeObservers(viewLifecycleOwner)
            searchLiveData.removeObservers(viewLifecycleOwner)
            shareLiveData.removeObservers(viewLifecycleOwner)
            errorLiveData.removeObservers(viewLifecycleOwner)
            abstractEntityLiveData.removeObservers(viewLifecycleOwner)
            categoryPageLiveData.removeObservers(viewLifecycleOwner)
            tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
            browsingMarket.removeObservers(viewLifecycleOwner)
        }
    }

    fun setSupportedUrls() {
        // Reads the whole supported_urls raw resource as text, and Gson parses it into
        // ArraySupportedUrl; a malformed file makes fromJson throw.
        val jsonString =
            resources.openRawResource(R.raw.supported_urls).bufferedReader().use { it.readText() }
        val supportedURLS = Gson().fromJson(jsonString, ArraySupportedUrl::class.java)
        viewModel.didSetSupportedUrls(supportedURLS)
    }

    fun setupMarketObserver() {
        // Each emission shows the progress bar and sets the country flag from the SDK's current
        // market domain.
        viewModel.browsingMarket.observe(viewLifecycleOwner) { tmMarketDomain: TMMarketDomain? ->
            updateProgressBarVisibility(true)
            with(binding.countryPickerLayout.ivCountrySelector) {
                background = CountrySelectorUtils.getCountryFlag(
                    PrePurchaseSDK.currentMarketDomain,
                    requireContext()
                )
                visibility = if (
                    PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true
                ) View.VISIBLE else View.GONE
            }
            isFirstLocationJSCallBack = true
            // A null emission leaves currentMarketDomain unchanged, but null is still passed to
            // getDiscoveryHost and loadDiscoveryHome.
            tmMarketDomain?.apply {
                PrePurchaseSDK.currentMarketDomain = this
            }
            domain = viewModel.getDiscoveryHost(tmMarketDomain)
            //we should not load home when the artist or venue id is there
            if (artistID.isNullOrEmpty() && venueID.isNullOrEmpty()) {
                // Collapses the app bar and resets the toolbar before the home page loads for the
                // market.
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                Timber.i("XXX-PrePurchaseBaseFragment SDK setupMarketObserver() invoked from onViewCreated")
                loadDiscoveryHome(tmMarketDomain)
            }
        }
    }

    fun shouldFitSystemUI(fit: Boolean) {
        Timber.i("XXX-PrePurchaseBaseFragment SDK Should Window fit Decor: $fit")
        // Does nothing when the fragment has no activity or the activity has no window.
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(
                window,
                fit
            )
        }
    }

    fun adjustToFitSystemUI() {
        // For a 24 px status bar inset and a 48 px navigation bar inset, the toolbar gets
        // topMargin 24, the web view gets bottomMargin 48, and the header view copies the
        // toolbar's layout height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->
            statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val layoutParams: ViewGroup.MarginLayoutParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val toolBarLayoutParams =
                binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams
            val headerViewParams: ViewGroup.LayoutParams = binding.discoveryLayout.iccpHomePageHeaderView.layoutParams
            headerViewParams.height = toolBarLayoutParams.height
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams = headerViewParams
            //handle content
            layoutParams.bottomMargin = navigationInsets.bottom
            binding.discoveryLayout.discoveryWebView.layoutParams = layoutParams
            toolBarLayoutParams.topMargin = statusBarInsets?.top ?: 0
            view.layoutParams = toolBarLayoutParams
            // Returning CONSUMED stops the insets from being passed on to the toolbar's children.
            WindowInsetsCompat.CONSUMED
        }
    }

    /*
     * Reads the launch configuration from the fragment arguments, builds the Discovery client and an
     * optional authentication builder through Koin, and picks the starting page from the configured
     * venue or attraction. getExtras must run before anything reads the lateinit fields, because
     * domain, brandName and the configuration objects are only assigned there. setCollapsableListener
     * ties the toolbar title's opacity to how far the app bar has scrolled. Both methods share state
     * with the inherited viewModel and binding.
     */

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
        CountrySelectorUtils.countrySelectorConfiguration = tmPrePurchaseCountryConfiguration

        tmPrePurchaseWebsiteConfiguration.abstractEntity?.let { entity ->
            when (entity) {
                is DiscoveryVenue -> {
                    viewModel.currentPage = TMDiscoveryState.BrowsingVenueDetailsPage
                    // The hostID is preferred and discoveryID is the fallback; if both are null,
                    // venueID becomes null.
                    venueID = entity.hostID ?: entity.discoveryID
                }
                is DiscoveryAttraction -> {
                    viewModel.currentPage = TMDiscoveryState.BrowsingArtistDetailsPage
                    artistID = entity.hostID ?: entity.discoveryID
                }
            }
        } ?: run {
            // With no venue or attraction configured, startup continues on the discovery page only
            // when checkIfTmApp returns true; otherwise configuration fails with an exception.
            val canPerformDeeplink = PrePurchaseSDK.checkIfTmApp(requireContext())

            if (canPerformDeeplink) {
                viewModel.currentPage = TMDiscoveryState.BrowsingDiscovery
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

    /*
     * Connects the view model's LiveData streams to a discovery web view, its toolbar and menu, a
     * country picker and dialogs. setObservers subscribes every stream with viewLifecycleOwner, so it
     * must run once the view exists and after the lateinit fields domain, tmPrePurchase and
     * tmPrePurchaseWebsiteConfiguration are assigned. Page states from discoveryStateLiveData set the
     * toolbar layout and send intercepted URLs either to native handling or back into the web view.
     * Location and country-market events change the shared market in PrePurchaseSDK and reload the web
     * view. Login runs through loginLauncher, which asks for OAuth again; the token is saved as
     * cookies, and the cookie event then reloads the page or marks it as signed in.
     */

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     * Calling this twice for the same view would attach each observer twice.
     */
    fun setObservers() {

        //Subscribe to cookies set live data
        viewModel.cookiesSetLiveData.observe(viewLifecycleOwner) {

                Timber.i("XXX-PrePurchaseFragment cookiesSetLiveData called")
                // After cookies are saved, an identity intercept (reloadPage) reloads the page
                // with the signed-in load-count limit. Any other login only tells the web view it
                // is now signed in.
                if (reloadPage) {
                    reloadPage = false
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
                    binding.discoveryLayout.discoveryWebView.reload()
                } else {
                    binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
                }
        }

        //Subscribe to token live data
        viewModel.token.observe(viewLifecycleOwner) { token ->
                Timber.i("XXX-PrePurchaseFragment token livedata called")
                //Save token in cookies
                val cookiesParams = SavePrepurchaseCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    token?.first ?: "",
                    token?.second ?: "",
                    PrePurchaseSDK.getLanguageParam()
                )
                // The token pair's first and second values become the two cookie values for the
                // current market and language. A null token saves empty strings for both.
                viewModel.saveOAuthCookies(cookiesParams)
        }

        viewModel.favoriteLiveData.observe(viewLifecycleOwner) {
                // Cached in the view model before the menu is updated, so the favorite state
                // survives this observer.
                viewModel.showFavoritesState = it
                Timber.i("XXX-PrePurchaseFragment favoriteLiveData called value: $it")
                updateFavoriteMenu(viewModel.showFavoritesState)
        }

        //Subscribe to visibility livedata (ICCP header)
        viewModel.visibilityLiveData.observe(viewLifecycleOwner) { pair ->
                pair.getContentIfNotConsumed()?.let {
                    // Only the pair's second value is used, and it drives both the ICCP header and
                    // the toolbar.
                    updateICCPHeaderVisibility(it.second)
                    updateToolbarVisibility(it.second)
                }
        }

        // Each event holds a TMDiscoveryState (first) and a URL string (second). Every branch
        // below switches on the state.
        viewModel.discoveryStateLiveData.observe(viewLifecycleOwner) { pair ->
            pair.getContentIfNotConsumed()?.let { data ->

                //If there is no network connection, show the network dialog unless an error dialog is already showing.
                context?.let {
                    // When offline and no error dialog is showing, the network dialog is shown and
                    // return@observe drops the whole event. If an error dialog is already up, the
                    // event is still processed while offline.
                    if (isNetworkOffline(it)) {
                        if (errorDialog == null || !errorDialog!!.isShowing) {
                            displayNetworkConnectionDialog()
                            return@observe
                        }
                    }
                }

                PrePurchaseSDK.checkIfTmApp(requireContext())
                Timber.i("Current State: ${data.first} URL: ${data.second}")
                when (data.first) {
                    TMDiscoveryState.BrowsingDiscovery -> {
                        //Update toolbar to home view
                        viewModel.currentPage = data.first
                        Timber.i("XXX-PrePurchaseFragment BrowsingDiscovery state")
                        // On the home state, the domain is applied again and history is cleared,
                        // so Back cannot return to pages from before home.
                        binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.BrowsingDiscovery)
                        binding.discoveryLayout.discoveryWebView.clearHistory()
                        setupToolbarHome(homeActionDrawable)
                    }

                    TMDiscoveryState.BrowsingArtistDetailsPage,
                    TMDiscoveryState.BrowsingVenueDetailsPage,
                    TMDiscoveryState.BrowsingCategoryPage -> {
                        //Update toolbar to non-home view
                        viewModel.currentPage = data.first
                        // Detail and category pages hide the ICCP header and pass true to
                        // setToolbarNotHome, while the results branch passes false.
                        updateICCPHeaderVisibility(false)
                        setToolbarNotHome(true)
                    }

                    TMDiscoveryState.BrowsingResults,
                    TMDiscoveryState.BrowsingSearch,
                    TMDiscoveryState.ReviewSuccessPage -> {
                        Timber.i("Discovery Browse State: ${data.first}, URL: ${data.second}" )
                        viewModel.currentPage = data.first
                        // isSearch is true only for BrowsingSearch. Results and review-success
                        // pages set it back to false.
                        isSearch = data.first == TMDiscoveryState.BrowsingSearch
                        expandAppBar = false
                        // The review-success title prefers the cached entity name and falls back
                        // to a title taken from the URL. The other two states always take the
                        // title from the URL.
                        val titleStr = if (data.first == TMDiscoveryState.ReviewSuccessPage) {
                            viewModel.discoveryAbstractData?.name ?: data.second.extractTitle()
                        } else {
                            data.second.extractTitle()
                        }
                        setWebViewTopMargin(statusBarInsets?.top ?: 0)
                        setToolbarNotHome(false)
                        setBrowsingView(titleStr)
                    }

                    TMDiscoveryState.ReviewPage -> {
                        viewModel.currentPage = data.first
                        //Hide menu when writing a review
                        viewModel.updateMenuVisibility(false)
                    }

                    //Handle any ExternalURLs
                    TMDiscoveryState.ExternalURL -> {
                        viewModel.currentPage = data.first
                        // The progress bar is hidden first, because the page does not load in this
                        // web view.
                        updateProgressBarVisibility(false)

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.second))
                        val pm = requireContext().packageManager

                        //Check if there is an application on Android Device to handle url
                        pm.isIntentAvailable(intent).let {
                            // When an installed app can handle the ACTION_VIEW intent, that app
                            // opens it. Otherwise the URL opens in an in-app WebViewFragment, and
                            // the analytics listener is told the URL was not supported.
                            if (it) {
                                context?.startActivity(intent)
                            } else {
                                val params = ExternalWebParams(
                                    data.second, brandName, brandColor
                                )
                                val webViewFragment = WebViewFragment.newInstance(params)
                                // The fragment is added on top of android.R.id.content and put on
                                // the back stack, so Back removes it and shows this screen again.
                                requireActivity().supportFragmentManager
                                    .beginTransaction()
                                    .add(android.R.id.content, webViewFragment)
                                    .addToBackStack(null)
                                    .commit()
                                tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(data.second)
                            }
                        }
                    }

                    TMDiscoveryState.LoginRequested -> {
                        viewModel.getOAuth()
                    }

                    // Before routing, the selector, logo and web view are hidden, the app bar is
                    // collapsed and progress is shown. An empty URL leaves the screen in this
                    // loading state.
                    TMDiscoveryState.InterceptUrl -> {
                        hideCountrySelector()
                        binding.appbar.setExpanded(false, true)
                        binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                        setWebViewVisibility(false)
                        updateProgressBarVisibility(true)
                        //Route the intercepted url to the matching native handling.
                        if (data.second.isNotEmpty()) {
                            val uri = Uri.parse(data.second)

                            //Home page urls reload discovery home.
                            if (uri.path?.let { it.isHomePage() } == true) {
                                clearHistory = true
                                loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                return@observe
                            }

                            val url = uri.toString()

                            // The first matching branch wins. For example, an event URL is handled
                            // as an event even when the debug foreign-host branch would also
                            // match. In debug builds, a major or minor URL from another host loads
                            // in the web view instead of running browsingCategoryTask.
                            when {
                                url.isFastlyDebug() -> {
                                    binding.discoveryLayout.discoveryWebView.loadUrl(data.second)
                                    clearHistory = true
                                }
                                url.isIdentity() -> {
                                    // This tells the cookie observer to reload the page once the
                                    // new token's cookies are saved.
                                    reloadPage = true
                                    viewModel.getOAuth()
                                }
                                url.isEvent() -> interceptEvent(data)
                                url.isAttraction() || url.isVenue() -> {
                                    getLegacyID(data)
                                }
                                (!domain.contains(uri.host ?: "")) && PrePurchaseSDK.isDebug -> {
                                    if (url.isMajorUrl() || url.isMinorUrl()) {
                                        viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                    }
                                    // Keeps everything after the host. For a URL with host h
                                    // followed by /x/y the result is x/y. If the separator is
                                    // missing, substringAfter returns the whole string.
                                    val intercepted = data.second.substringAfter("${uri.host}/")
                                    loadDiscoveryInterceptedUrl(intercepted)
                                }
                                url.isMajorUrl() -> {
                                    viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                    updateICCPHeaderVisibility(false)
                                    // The task runs in the fragment's lifecycleScope, so it is
                                    // cancelled when the fragment is destroyed.
                                    lifecycleScope.launch { PrePurchaseBaseFragmentCategoryPageLoader(viewModel, data)(this) }
                                }

                                url.isMinorUrl() -> {
                                    viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                    updateICCPHeaderVisibility(false)
                                    lifecycleScope.launch { PrePurchaseBaseFragmentCategoryPageLoader(viewModel, data)(this) }
                                }

                                url.isReview() -> {
                                        expandAppBar = true
                                        // Drawable alpha ranges from 0 to 255, so 1 makes the
                                        // app-bar background almost fully transparent on review
                                        // pages.
                                        mActionBarBackgroundDrawable?.alpha = 1
                                        viewModel.currentPage = TMDiscoveryState.ReviewPage
                                        // This strips the current domain to give a path relative
                                        // to it. A URL on another host has no such prefix and is
                                        // passed on whole.
                                        val intercepted = url.substringAfter("$domain/")
                                        loadDiscoveryInterceptedUrl(intercepted)
                                }

                                url.isSearch() -> {
                                    val titleStr = "Search"
                                    // The title is fixed at Search, not taken from the URL as in
                                    // the BrowsingSearch state.
                                    setBrowsingView(titleStr)
                                    val intercepted = url.substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(intercepted)
                                }

                                else -> {
                                    val intercepted = url.substringAfter("$domain/")
                                    loadDiscoveryInterceptedUrl(intercepted)
                                }
                            }
                        }
                    }

                    //Fires when the loading of the next URL starts
                    TMDiscoveryState.PageStarted -> {
                        Timber.i("Started Loading URL: ${data.second}")
                        // The web view stays hidden behind the progress bar until the page
                        // finishes, and isPageLoading holds back same-market location pushes.
                        setWebViewVisibility(false)
                        updateProgressBarVisibility(true)
                        viewModel.onPageStarted(URL(data.second))
                        isPageLoading = true
                    }

                    //Fires when loading of next URL finished.
                    TMDiscoveryState.PageFinished -> {
                        // pageFinished takes over making the web view visible again once loading
                        // ends.
                        pageFinished(data.second)
                    }

                    TMDiscoveryState.GetCurrentLocation -> {
                        Timber.i("DISCO WEB", "Requesting Current Location")
                        viewModel.onRequestCurrentLocation()
                    }

                    TMDiscoveryState.OpenLocationSelector -> {
                        Timber.i("DISCO WEB", "Requesting Native Location Selector")
                        viewModel.onRequestNativeLocationSelector()
                    }

                    else -> {}
                }
            }

        }

        //Subscribe to open login live data
        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            it?.let { data ->
                data.getContentIfNotConsumed()?.let {
                    // Nothing is launched when tmAuthentication is null or gives no login intent.
                    tmAuthentication?.getLoginIntent(requireActivity())?.also { loginIntent ->
                        loginLauncher.launch(loginIntent)
                    }
                }

            }
        }

        //Subscribe to Load Event Detail Live Data
        viewModel.loadEventDetailLiveData.observe(viewLifecycleOwner) {
            it?.getContentIfNotConsumed()?.let { eventID ->
                Timber.i("DISCO WEB $eventID")
                // Each event ID is delivered once and handed to the view model to open event
                // details.
                viewModel.openEventDetails(eventID)
            }
        }

        //Subscribe to Web Errors and handle them
        viewModel.webErrorLiveData.observe(viewLifecycleOwner) {
            Timber.i("DISCO WEB Error $it")
            // The error is reported against the web view's current URL, or an empty string when it
            // has none.
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?:  "", it.toString())
        }

        viewModel.webAnalyticsLiveData.observe(viewLifecycleOwner) {
            // The pair is destructured into an action and its data. ViewPage goes to onViewPage,
            // and every other action goes to didPerformAction with the application context.
            val (action, data) = it
            when (action) {
                TMAnalyticsState.ViewPage -> {
                    Timber.i("View Page: $data")
                    viewModel.onViewPage(data)
                }
                else -> viewModel.didPerformAction(data, requireActivity().applicationContext)
            }
        }

        //Subscribe to menu visibility live data
        viewModel.menuVisibilityLiveData.observe(viewLifecycleOwner) { value ->
                Timber.i("XXX-PrePurchaseFragment menuVisibilityLiveData observe value: $value")
                // The toolbar is always shown, even when the menu is hidden. Favorite is visible
                // only when value is true and checkIfTmApp is true. Share is visible only when
                // value is true and the website configuration allows it. Items not yet created are
                // null and skipped.
                updateToolbarVisibility(true)
                val favoriteVisible = if (value) PrePurchaseSDK.checkIfTmApp(requireContext()) else false
                val shareVisible = if (value) tmPrePurchaseWebsiteConfiguration.showShareToolbarButton else false
                favoriteMenu?.let { it.isVisible = favoriteVisible }
                shareMenu?.let { it.isVisible = shareVisible }
        }

        //Subscribe to location LiveData; the market may change by user interaction.
        viewModel.locationJSONString.observe(viewLifecycleOwner) { locationString ->
            Timber.i("ABC-PrePurchaseFragment SDK locationJSONString viewmodel observe location: $locationString")
            try {
                // The JSON is parsed and then serialized again, so the stored payload has only the
                // model's fields. Any failure here, including a null model or an unknown country
                // code, is caught below and the whole event is ignored.
                val locationModel = Gson().fromJson(locationString, LocationMarketModel::class.java)
                val locationJsonPayload = Gson().toJson(locationModel)

                // Locale.ROOT keeps the uppercase mapping independent of the device language, so
                // us becomes US. valueOf throws IllegalArgumentException for codes that are not
                // TMMarketDomain constants.
                val marketName = TMMarketDomain.valueOf(locationModel.countryCode.uppercase(Locale.ROOT))
                dropDown?.onMarketUpdate(marketName)

                PrePurchaseSDK.currentLocationPayload = locationJsonPayload

                Timber.i("Location JSON String invoked, market Payload $locationJsonPayload")

                //If the location market has changed, update the selected market and the web view domain.
                //Otherwise pass the location to the web view for the current market.

                if(!PrePurchaseSDK.currentMarketDomain.name.equals(locationModel.countryCode, ignoreCase = true) || marketName.isInternational()){

                    Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: ${locationModel.countryCode}")

                    // Reset so that the first locationUpdateLiveData event after the switch is not
                    // forwarded.
                    isFirstLocationJSCallBack = true
                    //update the Current Market
                    PrePurchaseSDK.currentMarketDomain = marketName

                    //Update flag
                    clearHistory = true
                    binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(marketName, requireContext())

                    Timber.i("XXX-PrePurchase IS Debug: false Prepurchase Domain: ${tmPrePurchase.environment} Needs Custom Domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}")

                    // Debug builds whose environment needs a custom domain use it, and fall back
                    // to the regular discovery host when getCustomDomain returns null.
                    domain =  if (PrePurchaseSDK.isDebug && tmPrePurchase.environment.needsPrePurchaseCustomDomain()) {
                        marketName.getCustomDomain(tmPrePurchase.environment) ?:  viewModel.getDiscoveryHost(marketName)
                    } else {
                        viewModel.getDiscoveryHost(marketName)
                    }

                    binding.discoveryLayout.discoveryWebView.setCustomDomain(domain, TMDiscoveryState.GetCurrentLocation)
                    viewModel.updateBrowsingMarket(marketName)
                } else {
                    // For the same market, the location is pushed only when no page is loading and
                    // the market is not international. The payload is then set to null so it is
                    // sent once.
                    if (!isPageLoading && !PrePurchaseSDK.currentMarketDomain.isInternational()) {
                        Timber.i("Location JSON String invoked, updating location for current Market")
                        Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: $locationModel")
                        Timber.i("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                        binding.discoveryLayout.discoveryWebView.updateLocation(PrePurchaseSDK.currentLocationPayload ?: "")
                        PrePurchaseSDK.currentLocationPayload = null
                    }
                }
            } catch (e: Exception) {
                Timber.i("Could not get Location Model", e)
            }
        }

        viewModel.locationUpdateLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotConsumed()?.let { location ->

                binding.discoveryLayout.discoveryWebView.scrollTo(0,0)
                // The scroll to the top happens for every event, but the first event after a
                // market change stops here.
                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                    return@observe
                }

                viewModel.onDidUpdateLocation(location)
            }
        }

        //SDK native Location Selector Observer
        viewModel.countryMarket.observe(viewLifecycleOwner) { marketDomain ->
            marketDomain?.let {
                PrePurchaseSDK.currentMarketDomain = it
                binding.countryPickerLayout.ivCountrySelector.background = CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, requireContext())
                // The flag icon is shown only when checkIfTmApp is true and the country selector
                // is enabled in the configuration. A null configuration hides it.
                binding.countryPickerLayout.ivCountrySelector.visibility = if (PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true) View.VISIBLE else View.GONE

                // The listener hears about the change before the browsing market is updated and
                // the home page reloads.
                tmPrePurchaseCountryPickerListener?.onMarketChange(it)

                Timber.i("XXX-PrePurchaseBaseFragment SDK Selected Market Browsing Domain: $it")
                viewModel.updateBrowsingMarket(it)
                clearHistory = true
                // As in the location observer, the first location event after this home load is
                // swallowed.
                isFirstLocationJSCallBack = true
                loadDiscoveryHome(it)
            }
        }

        //Subscribe to Search live data and update UI
        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            binding.discoveryLayout.discoveryWebView.showSearch()
        }

        viewModel.shareLiveData.observe(viewLifecycleOwner) { url ->
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            // Shares the URL as plain text through the system chooser.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.tm_share_via)))
        }

        //SDK Errors
        viewModel.errorLiveData.observe(viewLifecycleOwner) { pair ->
            displayErrorDialog(pair)
        }

        // The entity is loaded once per event, since consumed content gives nothing on later
        // deliveries.
        viewModel.abstractEntityLiveData.observe(viewLifecycleOwner) { entity ->
            entity.getContentIfNotConsumed()?.let { loadDiscovery(it) }
        }

        viewModel.categoryPageLiveData.observe(viewLifecycleOwner) {
            // Each category page event opens that category once.
            it.getContentIfNotConsumed()?.let { category -> loadCategoryPage(category)}
        }

        viewModel.tmPromotedAdLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotConsumed()?.let {
                // The task receives this fragment and runs in lifecycleScope, so it ends when the
                // fragment is destroyed.
                lifecycleScope.launch { PrePurchaseBaseFragmentPromotedAdLauncher(it, this@PrePurchaseBaseFragment)(this) }
            }
        }
    }

    /*
     * Shows category, artist and venue pages in a discovery web view beneath a collapsing hero header,
     * and keeps that header in step with whatever page has just loaded. A load starts in
     * loadCategoryPage, loadDiscovery or getLegacyID, and pageFinished runs after each page finishes.
     * pageFinished reads the URL for a new venue or artist ID or a category page, rebuilds the hero
     * image and titles through Glide, and then consumes the one-shot flags expandAppBar and
     * clearHistory. The hero Glide target must be built before either hero setup method loads an image
     * into it. artistID and venueID record which entity is currently shown.
     */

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
        binding.setScrollBehavior(true)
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
                    if (it.isNotBlank() && !currentMarketDomain.isInternational()) {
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
        val eventId = it.second.getPathValue("/event/") ?: ""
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
        binding.setScrollBehavior(false)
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
            binding.setScrollBehavior(true)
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
                it.second.isVenue() -> {
                    val pathValue = it.second.getPathValue("/venue/")
                    venueID = pathValue?.extractIDFromParameterURL() ?: ""
                    artistID = null
                    getDiscoveryDetails()
                }

                else -> {
                    val pathValue = it.second.getPathValue("/artist/")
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
            url.isVenue() -> {
                val pathValue = url.getPathValue("/venue/")
                val urlVenueID = pathValue?.extractIDFromParameterURL() ?: ""
                if (urlVenueID != venueID && urlVenueID.isNotEmpty()) {
                    artistID = null
                    venueID = urlVenueID
                    retrieveEntityDetails(urlVenueID)
                }
            }

            url.isAttraction() -> {
                val pathValue = url.getPathValue("/artist/")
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

        binding.setScrollBehavior(true)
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

    /*
     * Drives the toolbar, menu, progress bar and error dialog of a discovery screen hosted in an
     * AppCompatActivity, and decides how artist or venue details are loaded. getDiscoveryDetails tries
     * the artist path first, then the venue path, either reusing an entity the view model already
     * holds or asking it to fetch one. setupBaseToolbar and setupToolbarHome both install the
     * fragment's toolbar as the support action bar; the home variant also puts the layout into its
     * home state, recolors the status bar and shows the country picker. checkDialogDismissal leads
     * into checkPointerDismissal, so the country pointer appears only after the dialog flag reads true
     * and the pointer flag does not.
     */

    /**
     * The pair's second value supplies the enum name passed as the dialog's first argument, and
     * the first value's exception message is passed as the detail text. The dialog is stored
     * before show so the OK callback can log the exception and dismiss that same instance.
     */
    fun displayErrorDialog(message: Pair<Exception, DiscoveryAPIError>) {
        errorDialog?.dismiss()
        errorDialog = showErrorDialog(
            message.second.name,
            R.string.sorry,
            R.string.error_retrieving_data,
            R.string.tm_ok,
            message.first.message
        ) { _, _ ->
            Timber.e(message.first)
            errorDialog?.dismiss()
        }
        errorDialog?.show()
    }

    fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setIgniteLayoutVisibility() {
        // The title background is visible only when checkIfTmApp is true, and the app bar is
        // always collapsed.
        binding.collapsingHero.vTitleBackground.updateVisibility(if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE)
        binding.appbar.setExpanded(false)
    }

    fun getDiscoveryDetails() {
        // Runs in the fragment's lifecycleScope, not the view's, so the lookup is tied to the
        // fragment's lifecycle.
        lifecycleScope.launch {
            if (!artistID.isNullOrEmpty()) {
                setToolbarNotHome(true)

                // Reuse the cached entity only when it belongs to the current market
                val abstractEntity = viewModel.getAbstractEntity(artistID ?: "")
                // A cached entity whose tmMarketDomain differs from
                // PrePurchaseSDK.currentMarketDomain is not shown; attraction data is fetched
                // again instead.
                if(abstractEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain){
                    viewModel.updateCurrentAbstractEntity(abstractEntity)
                }else{
                    viewModel.fetchAttractionData(artistID ?: "")
                }

            } else if (!venueID.isNullOrEmpty()) {
                setToolbarNotHome(true)
                val abstractEntity = viewModel.getAbstractEntity(artistID ?: "")
               // Unlike the artist path, any non-null cached entity is reused here, with no market
               // comparison.
               if(abstractEntity != null){
                   viewModel.updateCurrentAbstractEntity(abstractEntity)
               }else{
                   viewModel.fetchVenueData(venueID ?: "")
               }

            } else {
                // Neither ID is set, so nothing is loaded and only a log line is written.
                Timber.i("XXX-PrePurchaseFragment getDiscoveryDetails() called and returned")
            }
        }
    }

    fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    fun setupBaseToolbar() {
        // Returns without changing anything when the host is not an AppCompatActivity.
        val baseActivity = (activity as? AppCompatActivity) ?: return
        mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
            baseActivity.resources,
            homeActionDrawable ?: R.drawable.tm_menu,
            activity?.theme
        )

        // On the non-discovery-home path, the indicator comes only from homeActionDrawable with no
        // tm_menu fallback, so a null resource passes a null drawable to setHomeAsUpIndicator.
        val indicatorDrawable = if (!PrePurchaseSDK.launchingNonDiscoveryHomeScreen) {
            mBrandHomeAsUpIndicator
        } else {
            homeActionDrawable?.let {
                ResourcesCompat.getDrawable(
                    baseActivity.resources,
                    it,
                    activity?.theme
                )
            }
        }

        //toolbar
        baseActivity.setSupportActionBar(binding.toolbarPrepurchase)
        // These calls act on the action bar installed by setSupportActionBar, so they must follow
        // it.
        baseActivity.supportActionBar?.setHomeAsUpIndicator(indicatorDrawable)
        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        baseActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        baseActivity.supportActionBar?.setDisplayShowTitleEnabled(false)

    }

    fun setUpMenu() {
        (requireActivity() as? MenuHost)?.run {
            invalidateMenu()
            addMenuProvider(
                this@PrePurchaseBaseFragment,
                viewLifecycleOwner,
                Lifecycle.State.CREATED
            )
        }
    }

    fun setupToolbarHome(integer: Int?) {
        // Skipped while the host activity is finishing.
        if (activity?.isFinishing != true) {
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
            PrePurchaseSDK.isDiscoveryHomeScreen = true
            cleanUpHero()
            updateToolbarVisibility(true)
            // A non-null integer replaces the default tm_menu indicator for the home screen.
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(
                    resources,
                    integer ?: R.drawable.tm_menu,
                    activity?.theme
                )
            mActionBarBackgroundDrawable = ColorDrawable(brandColor)
            isHome = true
            isSearch = false
            binding.setScrollBehavior(scroll = false)
            setWebViewTopMargin(statusBarInsets?.top ?: 0)
            Timber.i("XXX-PrePurchaseFragment setupToolbarHome")
            updateICCPHeaderVisibility(true)
            binding.countryPickerLayout.apply {
                root.visibility = View.VISIBLE
                ivCountrySelector.visibility =
                    if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
                toolbarTitle.setText(null)
                toolbarTitle.visibility = View.GONE
            }
            // The status bar and action bar background both take brandColor, so they match.
            requireActivity().window.statusBarColor = brandColor
            viewModel.updateMenuVisibility(false)
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(binding.toolbarPrepurchase)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(false)
                supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            }
        }
    }

    fun checkDialogDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            // Collection runs in the view's lifecycle scope and keeps going, so every true
            // emission of the dialog flag starts another pointer check.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
                    .collectLatest { isInteracted ->
                        if (isInteracted == true) {
                            checkPointerDismissal()
                        }
                    }
            }
        }
    }

    fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                    .collectLatest { isInteracted ->
                        if (isInteracted != true) {
                            showCountryPointer()
                        }
                    }
            }
        }
    }

    fun showCountryPointer() {
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    /*
     * Hosts the discovery web view and keeps the toolbar, menu and back navigation in step with the
     * page it shows. The view model does most of the work: it supplies the JavaScript bridge, listens
     * to the web view, reports the current page state and builds hosts and the user agent.
     * setupWebView has to run before any load. The loadDiscovery methods then pick a host, send one
     * analytics screen event and call loadICCPPage with a TMDiscoveryState. isHome and isSearch are
     * shared state: setToolbarNotHome writes them, and they are read again when the logo and menu
     * items are shown or hidden.
     */

    fun setToolbarNotHome(shouldShowMenu: Boolean) {
         // activity is checked for null first because requireActivity() throws when the fragment
         // is detached. A finishing activity is skipped as well.
         if (activity == null || requireActivity().isFinishing) return
            tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
            PrePurchaseSDK.isDiscoveryHomeScreen = false

            isHome = false
            // Saved here so that prepareFavoriteOptionsMenu can hide the favourite and share items
            // on the search page.
            isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch
            // With shouldShowMenu true, the toolbar and status bar are transparent, the global
            // detail layout is shown and the country picker is hidden. With false, both bars take
            // brandColor and only the country picker shows.
            val actionBarColor = if (shouldShowMenu) {
                Color.TRANSPARENT
            } else {
                brandColor
            }

            binding.appbar.visibility = View.VISIBLE
            updateToolbarVisibility(true)
            binding.countryPickerLayout.layout_2.visibility =
                if (!shouldShowMenu) View.VISIBLE else View.GONE
            binding.globalDetailLayout.root.visibility =
                if (shouldShowMenu) View.VISIBLE else View.GONE

            (activity as? AppCompatActivity)?.let { activity ->
                mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ignite_back_button,
                    activity.theme
                )
                mActionBarBackgroundDrawable = ColorDrawable(actionBarColor)
                // The toolbar must be installed first, because the supportActionBar calls that
                // follow act on it.
                activity.setSupportActionBar(binding.toolbarPrepurchase)
                activity.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
                activity.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
                viewModel.updateMenuVisibility(shouldShowMenu)
                // Uses the same colour as the action bar background, so the status bar and toolbar
                // look like one surface.
                requireActivity().window.statusBarColor = actionBarColor
                Timber.i("Setting ToolBarNot Home with color: $actionBarColor")
                Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
            }
    }

    fun setTMLogoVisibility() {
        binding.countryPickerLayout.ivTmLogo.visibility =
            if (isHome) View.VISIBLE else View.GONE
    }

    /**
     * Web history comes first. Only when there is nothing to go back to does the whole flow close,
     * through onPrePurchaseClosed.
     */
    fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            // The hero is collapsed and the progress bar shown before goBack, so they are already
            // in place when the previous page starts loading.
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    /**
     * Does nothing on the search page. Elsewhere it behaves like onActionPressed, but at the root
     * of the history it reports onPrePurchaseBackPressed instead of a close.
     */
    private fun onBackPressed() {
        val currentPage = viewModel.currentPage
        if (currentPage == TMDiscoveryState.BrowsingSearch) {
            return
        }
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    fun shouldCollapseHero() {
        val url = binding.discoveryLayout.discoveryWebView.getUrl()
        // React tabs keep the hero expanded
        if (url == null || !url.isReactTab()) {
            binding.appbar.setExpanded(false, true)
        }
    }

    fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
        // The bridge is registered under the view model's interface name, so page scripts can
        // reach it from the next page load onward.
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(viewModel.discoveryJSInterface, viewModel.javascriptInterfaceName)
        binding.discoveryLayout.discoveryWebView.setListener(viewModel)
        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            // The view model's agent string is built on top of the web view's default one, with an
            // empty string passed in when that default is null.
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }

        // Market of the authentication locale, else the configured host type
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain = viewModel.getDiscoveryHost(tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain() ?: tmPrePurchaseWebsiteConfiguration.hostType),
            state = TMDiscoveryState.BrowsingDiscovery,
        )

        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
        }
    }

    /**
     * Only a debug build whose environment needs a custom domain uses the market's custom domain,
     * and it also stores that host in domain. For example, with a null market, getCustomDomain is
     * skipped and getDiscoveryHost(null) is used. Every other case uses getDiscoveryHost(market).
     */
    fun loadDiscoveryHome(market: TMMarketDomain?) {
        Timber.i("XXX-PrePurchase IS Debug: false Prepurchase Domain: ${tmPrePurchase.environment} Needs Custom Domain: ${tmPrePurchase.environment.needsPrePurchaseCustomDomain()}Build Type: release")
        if (PrePurchaseSDK.isDebug) {
            if (
                tmPrePurchase.environment.needsPrePurchaseCustomDomain()
            ) {
                binding.discoveryLayout.discoveryWebView.setCustomDomain(
                    domain = market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(market),
                    state = TMDiscoveryState.BrowsingDiscovery,
                )
                domain = market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(market)
            } else {
                binding.discoveryLayout.discoveryWebView.setCustomDomain(
                    domain = viewModel.getDiscoveryHost(market),
                    state = TMDiscoveryState.BrowsingDiscovery,
                )
            }
        } else {
            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                domain = viewModel.getDiscoveryHost(market),
                state = TMDiscoveryState.BrowsingDiscovery,
            )
        }

        // Reports the home screen with empty success and failure callbacks, so the outcome of the
        // tracking call is ignored.
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                sdkAppID = appID,
                clientAppName = appInstallerID,
                clientAppID = appInstallerID,
                screenName = ScreenName.HOME_PAGE,
                event = Event.PREPURCHASE,
            ),
            { },
            { },
        )
        Timber.i("XXX-PrePurchaseBaseFragment SDK loadDiscoveryHome() invoked ")
        isPageLoading = true
        // An empty page path loads the root of the host set just above.
        binding.discoveryLayout.discoveryWebView.loadICCPPage(path = "", page = TMDiscoveryState.BrowsingDiscovery)
    }

    /**
     * If the web view already shows the page for this attraction, it is not loaded again and sends
     * no analytics event. pageFinished simply runs again with the current URL.
     */
    private fun loadDiscoveryArtist(attractionId: String, @ColorInt brandColor: Int) {
        setBrandColor(brandColor)
        // The page path is made by putting attractionId into the attraction_path string resource,
        // and the result is also used for the matching test below.
        val attractionUrlFormat = getString(R.string.attraction_path, attractionId)
        val currentUrl = binding.discoveryLayout.discoveryWebView.getUrl()
        if (currentUrl?.contains(attractionUrlFormat) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.getUrl() ?: "")
            return
        }
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                sdkAppID = appID,
                clientAppName = appInstallerID,
                clientAppID = appInstallerID,
                screenName = ScreenName.ARTIST_PAGE,
                event = Event.PREPURCHASE,
                artistId = attractionId,
            ),
            { },
            { },
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path = attractionUrlFormat,
            page = TMDiscoveryState.BrowsingArtistDetailsPage,
        )
    }

    /**
     * Works like loadDiscoveryArtist, but builds the path from venue_path and reports the venue ID
     * as businessID rather than entityID.
     */
    private fun loadDiscoveryVenue(venueId: String, @ColorInt brandColor: Int) {
        setBrandColor(brandColor)
        val venueUrlFormat = resources.getString(R.string.venue_path, venueId)
        val currentUrl = binding.discoveryLayout.discoveryWebView.getUrl()
        if (currentUrl?.contains(venueUrlFormat) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.getUrl() ?: "")
            return
        }

        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                sdkAppID = appID,
                clientAppName = appInstallerID,
                clientAppID = appInstallerID,
                screenName = ScreenName.VENUE_PAGE,
                event = Event.PREPURCHASE,
                venueId = venueId,
            ),
            { },
            { },
        )
        binding.discoveryLayout.discoveryWebView.loadICCPPage(
            path = venueUrlFormat,
            page = TMDiscoveryState.BrowsingVenueDetailsPage,
        )
    }

    private fun setProgressColor() {
        // SRC_IN keeps the drawable's shape and alpha but fills it with brandColor. If no filter
        // can be created, the progress bar keeps its current tint.
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            brandColor,
            BlendModeCompat.SRC_IN,
        ) ?: return
        // Only the drawable for the bar's current mode is tinted, so switching between
        // indeterminate and determinate later leaves the other one untinted.
        if (binding.progressBar.isIndeterminate) {
            binding.progressBar.indeterminateDrawable?.colorFilter = filter
        } else {
            binding.progressBar.progressDrawable?.colorFilter = filter
        }
    }

    /**
     * Stores both menu items for later use. With a null menu, both end up null.
     */
    fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.i("XXX-PrePurchaseFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        // The items are visible only inside the TM app, off the home page and off search. For
        // example, a TM-app user on an artist page sees them, but the same user on search does
        // not.
        val isVisible =
            PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch
        // Share display is also governed by showShareToolbarButton, which is passed separately
        // from the shared visibility flag.
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            isVisible,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton,
        )
    }

    /*
     * Drives the host screen of the pre-purchase discovery flow. It builds the toolbar menu, which
     * shows favorite and share items only on artist and venue detail pages. It runs the country
     * selector with its one-time pointer and bottom-sheet tutorial, hooks the back button, and passes
     * login results and location fixes to the view model. Menu clicks, login results and location
     * updates go to viewModel, while tutorial dismissals are saved through setNewFeatureInteracted.
     * setupCountrySelector must run before showBottomSheet, because it creates the bottom-sheet
     * behavior that showBottomSheet expands.
     */

    fun updateICCPHeaderVisibility(isVisible: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.setVisibility(
            if (isVisible) View.VISIBLE else View.GONE
        )
    }

    /**
     * Returns quietly while favoriteMenu is null, so calls made before the item is captured change
     * nothing. Checked state, icon and content description always switch together, so the
     * accessibility text matches the icon.
     */
    fun updateFavoriteMenu(isFavorite: Boolean) {
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility isFavorite: $isFavorite favoriteMenu: $favoriteMenu")
        if (favoriteMenu == null) return

        if (isFavorite) {
            favoriteMenu?.isChecked = true
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
            favoriteMenu?.setContentDescription(getString(R.string.remove_favorite))
        } else {
            favoriteMenu?.isChecked = false
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
            favoriteMenu?.setContentDescription(getString(R.string.add_favorite))
        }
    }

    fun updateMenuVisibility(
        favoriteItem: MenuItem?,
        shareItem: MenuItem?,
        isVisible: Boolean,
        isShareVisible: Boolean
    ) {
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility called")
        // Both items must be present; if either is null, no visibility changes and the favorite
        // icon is not resynced.
        if (favoriteItem == null || shareItem == null) return

        shareItem.isVisible = isShareVisible
        // The favorite item is only offered inside the Ticketmaster app
        val isValid =
            isVisible && PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
        Timber.i("XXX-PrePurchaseFragment updateMenuVisibility isVisible: $isVisible")
        // For example, isVisible true outside that app still leaves the favorite item hidden.
        favoriteItem.isVisible = isValid
        // Resyncs the icon from viewModel.showFavoritesState after visibility changes.
        updateFavoriteMenu(viewModel.showFavoritesState)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        // The menu is always inflated and then cleared on every page except artist and venue
        // details. On any other TMDiscoveryState the toolbar shows no items from this menu.
        if (viewModel.currentPage != TMDiscoveryState.BrowsingArtistDetailsPage && viewModel.currentPage != TMDiscoveryState.BrowsingVenueDetailsPage) {
            menu.clear()
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        // Favorite options are prepared before the superclass call.
        prepareFavoriteOptionsMenu(menu)
        super.onPrepareMenu(menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the event as handled; unknown IDs return false so the activity or
        // other providers can handle them.
        when (menuItem.getItemId()) {
            android.R.id.home -> {
                onActionPressed()
                return true
            }
            R.id.prepurchase_menu_item_favorite -> {
                Timber.i("XXX-PrePurchaseFragment onMenuItemSelected called")
                viewModel.onFavoriteMenuItemClicked()
                return true
            }
            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                return true
            }
            else -> return false
        }
    }

    fun setOnBackPressedDispatcher() {
        // Enabled from creation and registered with this fragment as lifecycle owner, so it takes
        // back presses only while the fragment is started and is removed when the fragment is
        // destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(this, callback)
    }

    fun showBottomSheet() {
        // If setupCountrySelector has not run yet, the behavior is null, so the callback is not
        // added and the sheet is not expanded.
        setBottomSheetListener()
        binding.discoveryLayout.transparentBackground.setVisibility(View.VISIBLE)
        binding.persistentBottomSheetLayout.root.setVisibility(View.VISIBLE)
        binding.countryPickerLayout.pointerLayout.root.setVisibility(View.VISIBLE)
        // A tap on the dimmed background dismisses the whole tutorial.
        binding.discoveryLayout.transparentBackground.setOnClickListener { removeTutorialOverlay() }
        bottomSheetCallback?.let { countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it) }
        countrySwitchBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun removeTutorialOverlay() {
        binding.discoveryLayout.transparentBackground.setVisibility(View.GONE)
        // Clears the stored callback and the background click listener, so the hidden overlay no
        // longer reacts. It then tells the country picker listener the dialog was dismissed and
        // records the dialog key as interacted.
        bottomSheetCallback = null
        binding.discoveryLayout.transparentBackground.setOnClickListener(null)
        binding.persistentBottomSheetLayout.root.setVisibility(View.GONE)
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        // Runs in the view lifecycle scope, so it must be called while the fragment has a view,
        // and the write is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.setNewFeatureInteracted(feature) }
    }

    fun setupCountrySelector() {
        // The selector appears only inside the Ticketmaster app and only when isHome is true;
        // otherwise the flag icon keeps its current visibility.
        if (!PrePurchaseSDK.checkIfTmApp(requireContext())) return
        if (!isHome) return
        val countryCode = PrePurchaseSDK.currentMarketDomain
        binding.countryPickerLayout.ivCountrySelector.apply {
            setBackground(CountrySelectorUtils.getCountryFlag(countryCode, requireContext()))
            setVisibility(View.VISIBLE)
        }
        countryDropDownListener = CountryDropDownListener(binding.countryPickerLayout.ivCountrySelector, this@PrePurchaseBaseFragment)
        dropDown = TMPrePurchaseDropDown(binding.countryPickerLayout.ivCountrySelector.getContext(), countryDropDownListener)
        binding.countryPickerLayout.ivCountrySelector.setOnClickListener {
            // The first tap while the pointer is visible records the pointer as seen. An expanded
            // tutorial sheet is closed before the picker listener is told and the dropdown opens,
            // anchored on the flag.
            if (binding.countryPickerLayout.pointerLayout.root.visibility == View.VISIBLE) {
                setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
            }
            if (countrySwitchBottomSheetBehavior != null && countrySwitchBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) removeTutorialOverlay()
            tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
            dropDown?.show(binding.countryPickerLayout.ivCountrySelector)
            binding.countryPickerLayout.pointerLayout.root.setVisibility(View.GONE)
        }
        // The behavior is looked up last. BottomSheetBehavior.from throws if the sheet view has no
        // BottomSheetBehavior in a CoordinatorLayout.
        countrySwitchBottomSheetBehavior = BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)
    }

    // Result handler for the login launcher; falls back to empty token data when none is returned
    private fun handleLoginResult(result: ActivityResult) {
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code does nothing. A
        // cancel resets the web view's login status to false.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val userData = result.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA") ?: AccessTokenData()
                viewModel.onLoginSuccess(userData)
                Timber.i("Login success")
            }
            Activity.RESULT_CANCELED -> {
                Timber.i("Login Failed/Canceled")
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    override fun onLocationReceived(location: Location) {
        // Each location fix is passed unchanged to the view model as it arrives.
        viewModel.postLocationJSON(location)
    }

    private fun setBrandColor(@ColorInt brandColor: Int) {
        this.brandColor = brandColor
    }

    fun setListeners() {}

    fun setTmPrePurchaseFavoritesListener(listener: TMPrePurchaseFavoritesListener?) {
        tmPrePurchaseFavoritesListener = listener
    }

    fun setTmPrePurchaseNavigationListener(listener: TMPrePurchaseNavigationListener?) {
        tmPrePurchaseNavigationListener = listener
    }

    fun setTmPrePurchaseShareListener(listener: TMPrePurchaseSharingListener?) {
        tmPrePurchaseShareListener = listener
    }

    fun setTmPrePurchaseUserAnalyticsListener(listener: TMPrePurchaseUserAnalyticsListener?) {
        tmPrePurchaseUserAnalyticsListener = listener
    }

    fun setTmPrePurchaseWebAnalyticsListener(listener: TMPrePurchaseWebAnalyticsListener?) {
        tmPrePurchaseWebAnalyticsListener = listener
    }

    fun setTmPrePurchaseCountryPickerListener(listener: TMPrePurchaseCountrySelectorListener?) {
        tmPrePurchaseCountryPickerListener = listener
    }

    fun setTmPrePurchaseDrawerHandlerListener(listener: TMPrePurchaseDrawerHandlerListener?) {
        tmPrePurchaseDrawerHandlerListener = listener
    }
}
