/*
 * Hosts a deep-linked discovery web page inside a fragment, with its toolbar, menu, country
 * selector and collapsing hero header. onCreate reads extras and registers the fragment as
 * PrePurchaseSDK's location listener, and onCreateView inflates the binding. onViewCreated then
 * runs a fixed list of setup steps that starts with the web view hidden behind a progress bar.
 * Inside a lifecycle coroutine, setupViewModel builds authentication, passes the website
 * configuration and every listener to DeepLinkViewModel, saves member cookies and then asks for
 * discovery details. The lateinit configuration fields, such as tmPrePurchaseWebsiteConfiguration
 * and tmDiscoveryAPI, must be assigned before that coroutine reads them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.dranotix.prepurchase.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Typeface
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
import android.widget.ImageView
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
import androidx.core.view.isVisible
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
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import java.net.URL
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.Pair
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Implements LocationUpdate so PrePurchaseSDK can send location callbacks to this fragment, and
 * MenuProvider for the toolbar menu items.
 *
 * The lateinit fields domain, tmPrePurchase, tmPrePurchaseWebsiteConfiguration and loginLauncher
 * must be assigned before any observer that reads them fires; reading one earlier throws
 * UninitializedPropertyAccessException.
 *
 * Acts as its own MenuProvider, registered against the view lifecycle in setUpMenu.
 *
 * Every method reads views through binding and page state through viewModel, so they should only
 * run while the fragment's view exists.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * Non-null view of _binding, which onCreateView assigns; reading it while _binding is null
     * throws a NullPointerException from the !! operator.
     */
    internal val binding get() = _binding!!

    companion object {
        const val KEY_ARTIST_ID = "artist_id"
        const val KEY_VENUE_ID = "VENUE_ID"

        /**
         * Returns an instance with no arguments, so the caller must assign the public
         * configuration fields and listeners before the view is created.
         */
        fun newInstance(): Fragment {
            return PrePurchaseDeepLinkFragment()
        }
    }

    /**
     * Captured by the insets listener; it stays null until the first insets dispatch, and the
     * toolbar margin then falls back to 0.
     *
     * Its top inset becomes the web view's top margin on the browse states; 0 is used while it is
     * null.
     *
     * Only its top value is read, as the web view top margin in home mode; a null value gives a
     * margin of 0.
     */
    var statusBarInsets: Insets? = null
    /**
     * Passed to viewModel.onLoad inside setupViewModel's coroutine, so it must hold a value before
     * onViewCreated runs.
     */
    lateinit var tmDiscoveryAPI: TMDiscoveryAPI

    private var tmAuthenticationParams: TMAuthenticationParams? = null
    /**
     * Optional: when a builder is present, setupViewModel builds tmAuthentication from it with the
     * hosting activity; otherwise tmAuthentication stays null and null is passed to onLoad.
     */
    private var tmAuthenticationBuilder: TMAuthentication.Builder? = null
    private var tmAuthentication: TMAuthentication? = null

    private var countryDropDownListener: TMPrePurchaseDropDownClickListener? = null
    /**
     * A null configuration hides the country selector, because the check compares
     * isCountrySelectorEnabled with `== true`.
     */
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null

    /**
     * Discovery host for the current market. Intercepted URLs are cut at "$domain/", and it is
     * replaced when a location payload names a different market.
     *
     * Must be assigned before any loader runs, or the lateinit access throws. It is stripped from
     * category URLs and passed to setCustomDomain.
     *
     * Set up front, and replaced by loadDiscoveryHome only in its custom-domain branch.
     */
    lateinit var domain: String

    /**
     * Set only in getExtras, like the other lateinit fields, so reading it earlier throws
     * UninitializedPropertyAccessException.
     *
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tmPrePurchase: TMPrePurchase

    lateinit var appID: String
    lateinit var appInstallerID: String
    /**
     * Set to true only for the BrowsingSearch state and reset to false for results and
     * review-success pages.
     *
     * Recomputed in setToolbarNotHome from viewModel.currentPage and used to hide the share and
     * favourite items on search pages.
     */
    var isSearch = false
    /**
     * Set on PageStarted; while it is true the location observer does not push a new location into
     * the page.
     */
    var isPageLoading = false
    var firstLaunch = true
    /**
     * Both drawables are rebuilt on every setToolbarNotHome call rather than reused.
     */
    var mActionBarBackgroundDrawable: Drawable? = null
    var mBrandHomeAsUpIndicator: Drawable? = null
    private var favoriteMenu: MenuItem? = null
    /**
     * Null until a menu supplies it; the `?.` visibility assignments in the menu observer do
     * nothing while it is null.
     *
     * Filled by prepareFavoriteOptionsMenu and stays null until then, so updateFavoriteMenu does
     * nothing before the menu is prepared.
     */
    private var shareMenu: MenuItem? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    /**
     * Notified with the new market each time countryMarket emits a non-null domain.
     */
    internal var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    /**
     * Called with openURLNotSupported only when an external URL has no handling activity and the
     * in-app WebViewFragment is used in its place.
     */
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    /**
     * Read by setupViewModel, setMemberInfo and updateMember; whether its memberInfo is present
     * decides if OAuth cookies are saved or the web view is marked logged out.
     *
     * Its showShareToolbarButton decides whether the share item may be shown when the menu is
     * visible.
     */
    lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    /**
     * Set whenever the market changes or the home page or a debug URL is intercepted, so that
     * history can be discarded after the next load.
     *
     * One-shot flag: the next finished page clears the web view history and resets it.
     */
    var clearHistory = false
    /**
     * An empty string means no id was given, but the nullable type still allows null.
     *
     * Both IDs start as empty strings rather than null; isNullOrEmpty treats the two cases alike,
     * so the home page loads only when these and deepLinkPath are all blank.
     *
     * Stays empty unless the website configuration's entity is a DiscoveryAttraction; venueID
     * likewise stays empty unless it is a DiscoveryVenue.
     *
     * Id of the artist shown in the hero. It is cleared to null whenever a venue id is set, so at
     * most one of the two ids is non-null after a detection.
     *
     * Null and empty mean the same to getDiscoveryDetails, so the default "" means no artist; with
     * artistID "" and venueID "V1", the venue branch runs.
     */
    private var artistID: String? = ""
    /**
     * Id of the venue shown in the hero. checkIfNewId compares new URLs against it, so the same
     * venue is not fetched twice, and setting an artist id clears it to null.
     */
    private var venueID: String? = ""
    var categoryID: String? = ""
    var cameFrom: String? = ""

    /**
     * Default brand color, the ARGB int that Color.parseColor returns for this hex string.
     *
     * Used by setupToolbarHome for both the action bar background and the window status bar
     * colour.
     *
     * Tints the toolbar, the status bar and the progress bar. setBrandColor replaces it when an
     * artist or venue page is loaded.
     */
    @ColorInt private var brandColor = Color.parseColor("#121212")

    // collapse header
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    //To get the extras from deep link/edp
    var deepLinkPath: String? = null
    /**
     * One-shot flag: an intercepted identity URL sets it, and the next cookiesSetLiveData emission
     * clears it and reloads the page instead of only updating the login status.
     */
    private var reloadPage = false
    /**
     * Cleared on the browse states and set to true when a review URL is intercepted.
     *
     * One-shot flag: loaders set it while they collapse the bar, and shouldExpandHero expands the
     * bar once the page finishes.
     */
    private var expandAppBar = false

    /**
     * Koin resolves the view model registered under the named qualifier DeeplinkViewModel; the
     * string must match the module definition exactly, including its case.
     */
    val viewModel: DeepLinkViewModel by viewModel(qualifier = named("DeeplinkViewModel"))

    /**
     * isHome and isSearch must both be false for onResume to refresh the favorites menu.
     *
     * Set to true only by setupToolbarHome; until then checkDialogDismissal and
     * checkPointerDismissal do nothing.
     *
     * Cleared by setToolbarNotHome and read by setTMLogoVisibility and prepareFavoriteOptionsMenu.
     *
     * The country selector is built only while it is true.
     */
    internal var isHome = true
    var brandName: String = ""
    /**
     * Copied from tmPrePurchase.brandToolBarActionIcon, so it stays null when the host supplied no
     * icon.
     *
     * Handed to setupToolbarHome whenever the discovery home state is reached; it stays null
     * unless assigned elsewhere.
     */
    var homeActionDrawable: Int? = null
    /**
     * The RequestManager is taken lazily from Koin on first access.
     */
    private val glide by inject<RequestManager>()

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Glide target for the sharp hero image. Both hero setups dereference it with !!, so
     * setUpCategoryHeroTarget or setHeroGlideTarget has to run first.
     */
    private var heroTarget: BitmapImageViewTarget? = null

    // used to check leaving the page or came back
    var isFirstLocationJSCallBack = true

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; every returned result goes to onLoginResult.
     *
     * Registered when the fragment is built, because result launchers must be registered before
     * the fragment is created.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onLoginResult(result)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onAttach() invoked")
        // Back handling is set up at attach time, before onCreate runs.
        setOnBackPressedDispatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context is stored and the extras are read during creation, before any view exists.
        setContext(requireContext())
        getExtras()

        activity?.invalidateOptionsMenu()

        // The installer id is the host package name; brandName is used only when context is null.
        appInstallerID = context?.packageName ?: brandName
        appID = "com.dranotix.prepurchase"

        // Makes this fragment the SDK-wide location listener and resets the page load count to
        // zero for the new fragment.
        PrePurchaseSDK.registerLocationListener(this)
        PrePurchaseSDK.pageLoadCount = 0

        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onCreate() invoked")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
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

        // The order matters: the web view is hidden and the progress bar shown first, and the view
        // model coroutine is launched before the toolbar, menu, listeners and observers are wired.
        // The launched block may suspend, so the later steps can run before onLoad has finished.
        setProgressColor()

        setWebViewVisibility(false)

        updateProgressBarVisibility(true)
        setupWebView()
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
        setFont()
    }

    /**
     * Builds the bottom sheet callback and stores it in bottomSheetCallback; nothing here attaches
     * it to a behavior. Only STATE_COLLAPSED is handled, and it removes the tutorial overlay.
     */
    private fun setBottomSheetListener() {
        bottomSheetCallback =
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            removeTutorialOverlay()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Sets a 300 ms duration on the sheet view's animator on every slide callback.
                    bottomSheet.animate().setDuration(300L)
                }
            }
    }

    /**
     * Builds a Glide target for the hero image view and stores it in heroTarget; loading into it
     * is done elsewhere.
     */
    private fun setHeroGlideTarget(abstractEntity: DiscoveryAbstractEntity) {
        val ivIgniteHeroImage: ImageView = binding.collapsingHero.ivIgniteHeroImage

        heroTarget =
            object : BitmapImageViewTarget(ivIgniteHeroImage) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    super.onResourceReady(resource, transition)
                    val heroImage = binding.collapsingHero.ivIgniteHeroImage
                    // The content description uses the entity name, or an empty name when the name
                    // is null.
                    heroImage.contentDescription =
                        getString(
                            R.string.image_description,
                            abstractEntity.name ?: ""
                        )
                    heroImage.setImageBitmap(resource)
                }
            }
    }

    private fun setMemberInfo() {
        // Does nothing without memberInfo. Otherwise a missing accessToken or hmacId becomes an
        // empty string, is combined with the current market domain and language, and is handed to
        // the view model to save as OAuth cookies.
        tmPrePurchaseWebsiteConfiguration.memberInfo?.also { memberInfo ->
            val cookiesParams =
                SavePrepurchaseCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    memberInfo.accessToken ?: "",
                    memberInfo.hmacId ?: "",
                    PrePurchaseSDK.getLanguageParam()
                )

            viewModel.saveOAuthCookies(cookiesParams)
        }
    }

    /**
     * Builds the same cookie parameters as setMemberInfo, but when memberInfo is null it tells the
     * web view the user is logged out.
     */
    private fun updateMember() {
        tmPrePurchaseWebsiteConfiguration.memberInfo?.let { memberInfo ->
            val cookiesParams =
                SavePrepurchaseCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    memberInfo.accessToken ?: "",
                    memberInfo.hmacId ?: "",
                    PrePurchaseSDK.getLanguageParam()
                )

            viewModel.saveOAuthCookies(cookiesParams)
        } ?: run {
            binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
        }
    }

    private fun setupViewModel() {
        lifecycleScope.launch {
            // Building needs the activity; with no builder, tmAuthentication is set to null.
            tmAuthentication = tmAuthenticationBuilder?.build(requireActivity())
            viewModel.onLoad(
                tmPrePurchaseWebsiteConfiguration,
                tmPrePurchaseNavigationListener,
                tmPrePurchaseWebAnalyticsListener,
                tmPrePurchaseUserAnalyticsListener,
                tmPrePurchaseFavoritesListener,
                tmPrePurchaseShareListener,
                tmDiscoveryAPI,
                tmPrePurchaseCountryPickerListener,
                tmAuthentication
            )

            // Within the coroutine the steps always run in this order: onLoad, then cookie saving,
            // then the discovery details request.
            setMemberInfo()

            Timber.i("XXX-PrePurchaseDeepLinkFragment setupViewModel invoked")

            getDiscoveryDetails()
        }
    }

    internal fun setWebViewVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden web view takes no layout space until it is
        // shown.
        binding.discoveryLayout.discoveryWebView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.getLocationlistener()}")

        // Registers again only when the SDK's listener slot is null, so coming back to the
        // fragment restores location callbacks without replacing a listener that is already
        // registered.
        if (PrePurchaseSDK.getLocationlistener() == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }

    /*
     * Hosts a discovery web view with a collapsing hero header, a country picker and a toolbar, driven
     * by the fragment's view model and the PrePurchaseSDK singleton. On resume it registers itself as
     * the SDK's location listener, lets content draw behind the system bars and consumes a one-shot
     * favorites flag. On view destruction it restores decor fitting, detaches LiveData observers,
     * tears down listeners and the web view, then destroys the SDK session. Market changes flow
     * through setupMarketObserver, which updates the flag, the domain and, when no target is set, the
     * home page, while adjustToFitSystemUI turns system bar insets into margins and heights.
     */

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()

        // Inside run, `this` is the SDK, so its members resolve directly, while
        // this@PrePurchaseDeepLinkFragment reaches the fragment.
        PrePurchaseSDK.run {
            Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onResume() invoked marketDomain: ${this.currentMarketDomain}")
            // This fragment registers only when no listener is set, so repeated resumes don't
            // register twice, and an existing listener is left in place.
            if (getLocationlistener() == null) registerLocationListener(this@PrePurchaseDeepLinkFragment)
            // Passing false lets content draw edge to edge; onDestroyView passes true to restore
            // the window.
            shouldFitSystemUI(false)
            if (checkIfTmApp(requireContext()) && !isHome && !isSearch) {
                // The flag has three states: null means nothing is pending, true triggers a menu
                // refresh, and false is consumed without one. It is reset to null either way, so
                // each change is handled once.
                if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent != null) {
                    if (FavoritesStateUtil.updatedFavoritesForDiscoveryEvent == true) {
                        updateFavoriteMenu(true)
                    }
                    FavoritesStateUtil.updatedFavoritesForDiscoveryEvent = null
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed and its reference cleared, so a later resume starts with no
        // dialog.
        if (errorDialog != null) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK onDestroyView() invoked")
        // Decor fitting is restored before the teardown steps. cleanUpLayoutListeners nulls
        // _binding, so the SDK is destroyed only after all view work is done.
        shouldFitSystemUI(true)
        removeObservers()
        cleanUpLayoutListeners()
        PrePurchaseSDK.destroyPrePurchase()
    }

    /**
     * Glide requests are cleared first so pending image loads stop targeting views that are about
     * to be detached. Listener fields are then nulled so they hold no view references.
     */
    private fun cleanUpLayoutListeners() {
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

        // Clean Up WebView
        binding.discoveryLayout.discoveryWebView.let {
            it.setWebChromeClient(null)
            it.destroyClient()
            it.removeJavascriptInterface(viewModel.javascriptInterfaceName)
            it.removeAllViews()
            it.destroy()
        }
        binding.discoveryLayout.root.removeView(binding.discoveryLayout.discoveryWebView)
        binding.discoveryLayout.root.removeAllViews()
        binding.mainContent.removeAllViews()

        // Released together with the bottom sheet behavior, so the fragment keeps no view
        // references past onDestroyView.
        _binding = null
        countrySwitchBottomSheetBehavior = null
    }

    private fun removeObservers() {
        // Every observer bound to the view lifecycle owner is detached from each LiveData.
        viewModel.discoveryStateLiveData.removeObservers(viewLifecycleOwner)
        viewModel.cookiesSetLiveData.removeObservers(viewLifecycleOwner)
        viewModel.token.removeObservers(viewLifecycleOwner)
        viewModel.shareLiveData.removeObservers(viewLifecycleOwner)
        viewModel.favoriteLiveData.removeObservers(viewLifecycleOwner)
        viewModel.visibilityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.openLoginLiveData.removeObservers(viewLifecycleOwner)
        viewModel.loadEventDetailLiveData.removeObservers(viewLifecycleOwner)
        viewModel.webErrorLiveData.removeObservers(viewLifecycleOwner)
        viewModel.webAnalyticsLiveData.removeObservers(viewLifecycleOwner)
        viewModel.menuVisibilityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.locationJSONString.removeObservers(viewLifecycleOwner)
        viewModel.locationUpdateLiveData.removeObservers(viewLifecycleOwner)
        viewModel.countryMarket.removeObservers(viewLifecycleOwner)
        viewModel.searchLiveData.removeObservers(viewLifecycleOwner)
        viewModel.shareLiveData.removeObservers(viewLifecycleOwner)
        viewModel.errorLiveData.removeObservers(viewLifecycleOwner)
        viewModel.abstractEntityLiveData.removeObservers(viewLifecycleOwner)
        viewModel.categoryPageLiveData.removeObservers(viewLifecycleOwner)
        viewModel.tmPromotedAdLiveData.removeObservers(viewLifecycleOwner)
        viewModel.browsingMarket.removeObservers(viewLifecycleOwner)
    }

    private fun setSupportedUrls() {
        // use closes the reader even if readText throws.
        val jsonString = resources.openRawResource(R.raw.supported_urls).bufferedReader().use {
            it.readText()
        }
        // Malformed JSON makes Gson throw a JsonSyntaxException before the view model receives
        // anything.
        val allowedUrls = Gson().fromJson(jsonString, ArraySupportedUrl::class.java)
        viewModel.didSetSupportedUrls(allowedUrls)
    }

    private fun setupMarketObserver() {
        // Runs on every market emission: the progress bar is shown, the flag and selector
        // visibility are refreshed, and the SDK domain and discovery host are updated.
        viewModel.browsingMarket.observe(viewLifecycleOwner) { market ->
            updateProgressBarVisibility(true)
            binding.countryPickerLayout.ivCountrySelector.apply {
                background = CountrySelectorUtils.getCountryFlag(
                    PrePurchaseSDK.currentMarketDomain,
                    requireContext()
                )
                // The selector shows only when checkIfTmApp is true and the configuration enables
                // it; a null configuration hides it.
                isVisible =
                    PrePurchaseSDK.checkIfTmApp(requireContext()) && tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true
            }
            isFirstLocationJSCallBack = true
            // A null market leaves the SDK domain unchanged but is still passed to
            // getDiscoveryHost and loadDiscoveryHome.
            market?.let { PrePurchaseSDK.currentMarketDomain = it }
            domain = viewModel.getDiscoveryHost(market)
            // For example, artistID "", venueID null and deepLinkPath null load the home page with
            // the app bar collapsed. If any one is set, nothing more happens here.
            if (artistID.isNullOrEmpty() && venueID.isNullOrEmpty() && deepLinkPath.isNullOrEmpty()) {
                binding.appbar.setExpanded(false)
                setupToolbarHome(homeActionDrawable)
                Timber.i("XXX-PrePurchaseDeepLinkFragment SDK setupMarketObserver() invoked from onViewCreated")
                loadDiscoveryHome(market)
            }
        }
    }

    fun setFont() {
        // Custom fonts apply only when checkIfTmApp is false. createFromAsset throws a
        // RuntimeException if an asset is missing.
        if (!PrePurchaseSDK.checkIfTmApp(requireContext())) {
            val boldSansFont = "fonts/OpenSans-SemiBold.ttf"
            val lightSansFont = "fonts/OpenSans-Regular.ttf"
            val boldSans = Typeface.createFromAsset(resources.assets, boldSansFont)
            val lightSans = Typeface.createFromAsset(resources.assets, lightSansFont)
            binding.globalDetailLayout.toolbarTitle.typeface = lightSans
            binding.collapsingHero.tvHeroTitle.typeface = boldSans
        }
    }

    // Sets whether the window's decor fits the system windows.
    private fun shouldFitSystemUI(fitWindowOrNah: Boolean) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK Should Window fit Decor: $fitWindowOrNah")
        // When the fragment has no activity, the call does nothing.
        activity?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, fitWindowOrNah)
        }
    }

    private fun adjustToFitSystemUI() {
        // Insets are read on the toolbar view but applied to the header, the web view and the
        // toolbar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbarPrepurchase) { view, windowInsets ->
            statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            val wvLayoutParams =
                binding.discoveryLayout.discoveryWebView.layoutParams as ViewGroup.MarginLayoutParams
            val toolBarLayoutParams =
                (binding.toolbarPrepurchase.layoutParams as ViewGroup.MarginLayoutParams)
            // The header copies the toolbar's layout height, so it reserves the same vertical
            // space.
            binding.discoveryLayout.iccpHomePageHeaderView.layoutParams =
                binding.discoveryLayout.iccpHomePageHeaderView.layoutParams.apply {
                    height = toolBarLayoutParams.height
                }

            // For example, a 48px navigation bar gives the web view a 48px bottom margin, keeping
            // its content above the bar.
            binding.discoveryLayout.discoveryWebView.layoutParams = wvLayoutParams.apply {
                bottomMargin = navigationBarInsets.bottom
            }
            // For example, a 63px status bar pushes the toolbar down 63px; if statusBarInsets is
            // null, the margin is 0.
            view.layoutParams = toolBarLayoutParams.apply {
                topMargin = statusBarInsets?.top ?: 0
            }
            // Returning CONSUMED stops the insets from reaching the toolbar's children.
            return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
        }
    }

    /*
     * Hosts a pre-purchase discovery screen reached through a deep link, configured entirely from
     * fragment arguments. getExtras unpacks the required TMPrePurchase and website configuration. It
     * then resolves the discovery API and an optional authentication builder through Koin, and finally
     * picks the starting page, brand colour, brand name, action icon, market and host from those
     * values. Several fields are lateinit and filled only there, so it must run before anything reads
     * them. setCollapsableListener links the collapsing app bar to the toolbar title's opacity through
     * the shared binding.
     */

    // Reads the fragment arguments and sets up the dependencies and page state they describe.
    private fun getExtras() {
        // On API 33 and later the typed getParcelable overload is used. Older releases use the
        // deprecated untyped call with a safe cast, so a value of the wrong type yields null and
        // then reaches the exception below.
        val prePurchase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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

        val websiteConfiguration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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

        val params: TMAuthenticationParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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

        val countryConfiguration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
        CountrySelectorUtils.countrySelectorConfiguration = countryConfiguration

        // An entity of any other type matches no branch and leaves both the current page and the
        // IDs unchanged.
        when (val abstractEntity = tmPrePurchaseWebsiteConfiguration.abstractEntity) {
            null -> {
                viewModel.currentPage = TMDiscoveryState.BrowsingDiscovery
            }
            is DiscoveryVenue -> {
                viewModel.currentPage = TMDiscoveryState.BrowsingVenueDetailsPage
                // The host ID wins when present; for example, hostID null and discoveryID "K1"
                // gives venueID "K1".
                venueID = abstractEntity.hostID ?: abstractEntity.discoveryID
            }
            is DiscoveryAttraction -> {
                viewModel.currentPage = TMDiscoveryState.BrowsingArtistDetailsPage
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

    /*
     * Hosts a discovery web view and drives it entirely from view-model LiveData streams: page-load
     * states, intercepted URLs, login tokens and cookies, market and location changes, menu
     * visibility, sharing and errors. setObservers registers every observer against
     * viewLifecycleOwner, so it can only run once the fragment's view exists, and the observers stop
     * when the view is destroyed. The observers coordinate through shared private flags rather than
     * direct calls: reloadPage links an intercepted identity URL to the later cookie result,
     * isFirstLocationJSCallBack links a market change to the next location update, and isPageLoading
     * holds back location pushes during a load. The lateinit domain is the discovery host used both to
     * configure the web view and to turn intercepted URLs into relative paths.
     */

    /**
     * Each call adds a fresh set of observers, so calling this twice for the same view makes every
     * stream be handled twice.
     */
    private fun setObservers() {
        viewModel.cookiesSetLiveData.observe(viewLifecycleOwner) {
            Timber.i("XXX-PrePurchaseDeepLinkFragment cookiesSetLiveData called")
            // Reload path: the page-load limit is raised to the signed-in value before the reload
            // so that the reloaded page counts under it.
            if (reloadPage) {
                reloadPage = false
                PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.SIGNED_IN
                binding.discoveryLayout.discoveryWebView.reload()
            } else {
                // Without a pending reload, the page is only told that the user is now logged in.
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(true)
            }
        }

        // A null pair, or a null token part, becomes an empty string through orEmpty, so
        // saveOAuthCookies always receives two non-null strings.
        viewModel.token.observe(viewLifecycleOwner) {
            Timber.i("XXX-PrePurchaseDeepLinkFragment token livedata called")
            viewModel.saveOAuthCookies(
                SavePrepurchaseCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    it?.first.orEmpty(),
                    it?.second.orEmpty(),
                    PrePurchaseSDK.getLanguageParam()
                )
            )
        }

        viewModel.favoriteLiveData.observe(viewLifecycleOwner) {
            // The value is stored on the view model before the menu is updated, so the stored
            // state and the menu agree.
            viewModel.showFavoritesState = it
            Timber.i("XXX-PrePurchaseDeepLinkFragment favoriteLiveData called value: $it")
            updateFavoriteMenu(viewModel.showFavoritesState)
        }

        viewModel.visibilityLiveData.observe(viewLifecycleOwner) {
            // Only the second element of the pair is used; it controls both the header and the
            // toolbar. A null content does nothing.
            it.getContentIfNotConsumed()?.let { value ->
                updateICCPHeaderVisibility(value.second)
                updateToolbarVisibility(value.second)
            }
        }

        // The dialog is shown only when the device is offline and no error dialog is already
        // showing. When offline with the dialog already up, the condition fails and the state is
        // handled as if online.
        viewModel.discoveryStateLiveData.observe(viewLifecycleOwner) { action ->

            action.getContentIfNotConsumed()?.let { value ->
                if (context != null && isNetworkOffline(requireContext()) && (errorDialog == null || !errorDialog!!.isShowing)) displayNetworkConnectionDialog()
                else {
                    // The return value is not used here.
                    PrePurchaseSDK.checkIfTmApp(requireContext())
                    Timber.i("Current State: ${value.first} URL: ${value.second}")
                    when (value.first) {
                        TMDiscoveryState.PageStarted -> {
                            Timber.i("Started Loading URL: ${value.second}")
                            setWebViewVisibility(false)
                            updateProgressBarVisibility(true)
                            // java.net.URL needs an absolute URL with a known protocol; a value
                            // such as "about:blank" throws MalformedURLException here.
                            viewModel.onPageStarted(URL(value.second))
                            isPageLoading = true
                        }

                        // All finishing logic for a completed load is in pageFinished.
                        TMDiscoveryState.PageFinished -> pageFinished(value.second)

                        TMDiscoveryState.BrowsingDiscovery -> {
                            viewModel.currentPage = value.first
                            Timber.i("XXX-PrePurchaseDeepLinkFragment BrowsingDiscovery state")
                            // Re-binds the web view to the current domain, then clears history so
                            // that back navigation cannot return to pages from before the
                            // discovery home.
                            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                                domain,
                                TMDiscoveryState.BrowsingDiscovery
                            )
                            binding.discoveryLayout.discoveryWebView.clearHistory()
                            setupToolbarHome(homeActionDrawable)
                        }

                        // Detail and category pages hide the header and use the non-home toolbar,
                        // with true as the argument; the search-like states below use false.
                        TMDiscoveryState.BrowsingArtistDetailsPage,
                        TMDiscoveryState.BrowsingVenueDetailsPage,
                        TMDiscoveryState.BrowsingCategoryPage -> {
                            viewModel.currentPage = value.first
                            updateICCPHeaderVisibility(false)
                            setToolbarNotHome(true)
                        }

                        TMDiscoveryState.BrowsingResults,
                        TMDiscoveryState.ReviewSuccessPage,
                        TMDiscoveryState.BrowsingSearch -> {
                            Timber.i("Discovery Browse State: ${value.first}, URL: ${value.second}")
                            viewModel.currentPage = value.first
                            isSearch = value.first == TMDiscoveryState.BrowsingSearch
                            expandAppBar = false
                            // Review-success pages prefer the view model's abstract entity name
                            // and fall back to a title extracted from the URL if that data or its
                            // name is null; all other states use the extracted title directly.
                            val name =
                                if (value.first == TMDiscoveryState.ReviewSuccessPage)
                                    viewModel.getDiscoveryAbstractData()?.name
                                        ?: value.second.extractTitle() else value.second.extractTitle()
                            setWebViewTopMargin(statusBarInsets?.top ?: 0)
                            setToolbarNotHome(false)
                            setBrowsingView(name)
                        }

                        TMDiscoveryState.ReviewPage -> {
                            viewModel.currentPage = value.first
                            viewModel.updateMenuVisibility(false)
                        }

                        // If an activity can handle ACTION_VIEW for the URL, that activity is
                        // started. Otherwise a WebViewFragment is added over android.R.id.content
                        // and placed on the back stack, so Back removes it.
                        TMDiscoveryState.ExternalURL -> {
                            viewModel.currentPage = value.first
                            updateProgressBarVisibility(false)
                            val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(value.second))
                            if ((requireContext().packageManager).isIntentAvailable(openIntent)) {
                                // If the fragment has no context at this point, nothing is
                                // started.
                                context?.startActivity(openIntent)
                            } else {
                                requireActivity().supportFragmentManager.beginTransaction()
                                    .add(
                                        android.R.id.content,
                                        WebViewFragment.newInstance(
                                            ExternalWebParams(
                                                externalURL = value.second,
                                                brandName = brandName,
                                                brandColor = brandColor,
                                            )
                                        ),
                                    )
                                    .addToBackStack(null)
                                    .commit()

                                // Reported only on the fallback path, after the in-app web view
                                // has been committed.
                                tmPrePurchaseUserAnalyticsListener?.openURLNotSupported(value.second)
                            }
                        }

                        TMDiscoveryState.LoginRequested -> {
                            viewModel.getOAuth()
                        }

                        // The screen is first put into a loading state: selector and logo hidden,
                        // app bar collapsed with animation, web view hidden, progress shown. An
                        // empty URL leaves it in that state without starting a load.
                        TMDiscoveryState.InterceptUrl -> {
                            hideCountrySelector()
                            binding.appbar.setExpanded(false, true)
                            binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
                            setWebViewVisibility(false)
                            updateProgressBarVisibility(true)
                            if (value.second.isNotEmpty()) {
                                val uri = Uri.parse(value.second)

                                // The checks run in a fixed order, and the first match wins. A
                                // home-page path reloads the discovery home for the current
                                // market, and return@let skips every later check.
                                if (uri.path?.isHomePage() == true) {
                                    clearHistory = true
                                    loadDiscoveryHome(PrePurchaseSDK.currentMarketDomain)
                                    return@let
                                }

                                // A debug URL is loaded unchanged, not as a path relative to
                                // domain.
                                if (uri.toString().isFastlyDebug()) {
                                    binding.discoveryLayout.discoveryWebView.loadUrl(value.second)
                                    clearHistory = true
                                    return@let
                                }

                                // Identity URLs start the OAuth flow. The reloadPage flag makes
                                // the cookie observer reload the page once the new cookies are
                                // saved.
                                if (uri.toString().isIdentity()) {
                                    reloadPage = true
                                    viewModel.getOAuth()
                                } else if (uri.toString().isEvent()) {
                                    interceptEvent(value)
                                } else if (uri.toString().isAttraction() || uri.toString()
                                        .isVenue()
                                ) {
                                    // Attraction and venue URLs go through getLegacyID rather than
                                    // being loaded directly.
                                    getLegacyID(value)
                                } else if (uri.toString().isMajorUrl() || uri.toString()
                                        .isMinorUrl()
                                ) {
                                    viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                    updateICCPHeaderVisibility(false)

                                    // The coroutine runs in the fragment's lifecycleScope and is
                                    // cancelled when the fragment is destroyed.
                                    lifecycleScope.launch {
                                        viewModel.getCategoryPage(value.second)
                                    }
                                } else if (uri.toString().isReview()) {
                                    expandAppBar = true
                                    mActionBarBackgroundDrawable?.alpha = 1
                                    viewModel.currentPage = TMDiscoveryState.ReviewPage

                                    loadDiscoveryInterceptedUrl(
                                        uri.toString()
                                            .substringAfter("$domain/")
                                    )
                                } else if (uri.toString().isSearch()) {
                                    // The search branch sets the browsing title to the fixed text
                                    // "Search" before loading.
                                    setBrowsingView("Search")
                                    loadDiscoveryInterceptedUrl(
                                        uri.toString()
                                            .substringAfter("$domain/")
                                    )
                                } else if (!domain.contains(uri.host.orEmpty()) && PrePurchaseSDK.isDebug) {
                                    when {
                                        uri.toString().isMajorUrl() -> {
                                            viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                        }

                                        uri.toString().isMinorUrl() -> {
                                            viewModel.currentPage = TMDiscoveryState.BrowsingCategoryPage
                                        }
                                    }

                                    // Foreign-host URLs are cut at their own host, not at domain.
                                    loadDiscoveryInterceptedUrl(
                                        value.second
                                            .substringAfter("${uri.host}/")
                                    )
                                } else {
                                    // Every other intercepted URL is loaded as a path relative to
                                    // the current domain.
                                    loadDiscoveryInterceptedUrl(
                                        uri.toString()
                                            .substringAfter("$domain/")
                                    )
                                }

                            }
                        }

                        TMDiscoveryState.OpenLocationSelector -> {
                            Timber.i("DISCO WEB", "Requesting Native Location Selector")
                            // The page's request for the native location selector is passed to the
                            // view model.
                            viewModel.onRequestNativeLocationSelector()
                        }

                        TMDiscoveryState.GetCurrentLocation -> {
                            Timber.i("DISCO WEB", "Requesting Current Location")
                            // The page's request for the current location is passed to the view
                            // model.
                            viewModel.onRequestCurrentLocation()
                        }

                        else -> {}
                    }
                }
            }
        }
        // Launches the login intent only when the event carries content and tmAuthentication is
        // set; if either is null, nothing happens.
        viewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            if (it?.getContentIfNotConsumed() != null)
                tmAuthentication?.let { tmAuthentication ->
                    tmAuthentication.getLoginIntent(requireActivity())?.let { loginIntent ->
                        loginLauncher.launch(loginIntent)
                    }
                }
        }

        viewModel.loadEventDetailLiveData.observe(viewLifecycleOwner) { eventData ->
            eventData?.getContentIfNotConsumed()?.let { event ->
                Timber.i("DISCO WEB $event")
                // The event content is forwarded to openEventDetails without change.
                viewModel.openEventDetails(event)
            }

        }

        viewModel.webErrorLiveData.observe(viewLifecycleOwner) { webErrorData ->
            Timber.i("DISCO WEB Error $webErrorData")
            // When the web view has no URL, an empty string is reported along with the error's
            // text.
            viewModel.onError(binding.discoveryLayout.discoveryWebView.url ?: "", webErrorData.toString())
        }

        // ViewPage events go to onViewPage; every other analytics state is reported through
        // didPerformAction with the application context.
        viewModel.webAnalyticsLiveData.observe(viewLifecycleOwner) { webAnalyticsData ->
            when (webAnalyticsData.first) {
                TMAnalyticsState.ViewPage -> {
                    Timber.i("View Page: ${webAnalyticsData.second}")

                    viewModel.onViewPage(webAnalyticsData.second)
                }

                else -> {
                    viewModel.didPerformAction(
                        webAnalyticsData.second,
                        requireActivity().applicationContext
                    )
                }
            }
        }

        viewModel.menuVisibilityLiveData.observe(viewLifecycleOwner) {
            Timber.i("XXX-PrePurchaseDeepLinkFragment menuVisibilityLiveData observe value: $it")
            // The toolbar is shown for both values. A false value hides both items; a true value
            // shows favorites according to checkIfTmApp and share according to the website
            // configuration.
            updateToolbarVisibility(true)
            val isInTM = if (it) PrePurchaseSDK.checkIfTmApp(requireContext()) else false
            val showBookmarks: Boolean =
                if (it) tmPrePurchaseWebsiteConfiguration.showShareToolbarButton else false
            favoriteMenu?.isVisible = isInTM
            shareMenu?.isVisible = showBookmarks
        }

        // The JSON is parsed into LocationMarketModel and serialized again to give the payload. A
        // null or unparseable string, a missing countryCode or an unknown market throws, and the
        // catch below drops the update.
        viewModel.locationJSONString.observe(viewLifecycleOwner) { location ->
            Timber.i("ABC-PrePurchaseDeepLinkFragment SDK locationJSONString viewmodel observe location: $location")
            try {
                val locationJsonObject = Gson().fromJson(location, LocationMarketModel::class.java)
                val locationPayload =
                    Gson().toJson(locationJsonObject)

                // The local domain is the market enum and shadows the String field. A code such as
                // "xx" becomes "XX" and must match an enum constant name exactly, or valueOf
                // throws IllegalArgumentException.
                val domain = TMMarketDomain.valueOf(locationJsonObject.countryCode.uppercase())
                // The payload is stored before branching, so it stays available whenever it is not
                // pushed into the page below.
                PrePurchaseSDK.currentLocationPayload = locationPayload
                Timber.i("Location JSON String invoked, market Payload $locationPayload")

                // Same market (the name comparison ignores case) and not international: the
                // location is pushed into the page only when no page is loading, and the stored
                // payload is then cleared.
                if (PrePurchaseSDK.currentMarketDomain.name.equals(
                        locationJsonObject.countryCode,
                        true
                    )
                    && !domain.isInternational()
                ) {
                    if (!isPageLoading && !PrePurchaseSDK.currentMarketDomain.isInternational())
                    {
                        Timber.i("Location JSON String invoked, updating location for current Market")
                        Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: $locationJsonObject")
                        Timber.i("Current Webview URL: ${binding.discoveryLayout.discoveryWebView.url}")
                        binding.discoveryLayout.discoveryWebView.updateLocation(
                            PrePurchaseSDK.currentLocationPayload ?: ""
                        )
                        PrePurchaseSDK.currentLocationPayload = null
                    }
                } else {
                    // Market change: the next location callback is skipped, history will be
                    // cleared, and the flag icon and discovery host are switched to the new
                    // market.
                    Timber.i("Location JSON String invoked, Current Market: ${PrePurchaseSDK.currentMarketDomain} New Market: ${locationJsonObject.countryCode}")
                    isFirstLocationJSCallBack = true
                    PrePurchaseSDK.currentMarketDomain = domain
                    clearHistory = true
                    binding.countryPickerLayout.ivCountrySelector.background =
                        CountrySelectorUtils.getCountryFlag(domain, requireContext())

                    // In debug builds whose environment needs it, a custom domain is used; when
                    // none is defined, the normal discovery host for the market is used.
                    val customDomain =
                        if (PrePurchaseSDK.isDebug && tmPrePurchase.environment.needsPrePurchaseCustomDomain())
                            domain.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(domain)
                        else {
                            viewModel.getDiscoveryHost(domain)
                        }

                    // this.domain is the String field, which is distinct from the local market
                    // enum named domain.
                    this.domain = customDomain
                    binding.discoveryLayout.discoveryWebView.setCustomDomain(
                        this.domain,
                        TMDiscoveryState.GetCurrentLocation
                    )
                    viewModel.updateBrowsingMarket(domain)
                }
            } catch (e: Exception) {
                Timber.i("Could not get Location Model", e)
            }
        }

        // The page always scrolls to the top, even when the update is skipped; return@observe ends
        // this emission without forwarding it.
        viewModel.locationUpdateLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotConsumed()?.let { locationJson ->
                binding.discoveryLayout.discoveryWebView.scrollTo(0, 0)
                // The first update after a market change is skipped.
                if (isFirstLocationJSCallBack) {
                    isFirstLocationJSCallBack = false
                    return@observe
                }
                viewModel.onDidUpdateLocation(locationJson)
            }
        }

        // A null market is ignored. Otherwise the market, flag, selector visibility and listener
        // are updated, and the flags are set so that the next location update is skipped and
        // history is cleared.
        viewModel.countryMarket.observe(viewLifecycleOwner) { domain ->
            if (domain != null) {
                PrePurchaseSDK.currentMarketDomain = domain
                binding.countryPickerLayout.ivCountrySelector.apply {
                    background = CountrySelectorUtils.getCountryFlag(
                        PrePurchaseSDK.currentMarketDomain,
                        requireContext()
                    )
                    // The selector is visible only when checkIfTmApp is true and the country
                    // configuration enables it.
                    visibility =
                        if (PrePurchaseSDK.checkIfTmApp(requireContext()) &&
                            tmPrePurchaseCountryConfiguration?.isCountrySelectorEnabled == true
                        ) View.VISIBLE else View.GONE
                }
                tmPrePurchaseCountryPickerListener?.onMarketChange(domain)
                Timber.i("XXX-PrePurchaseDeepLinkFragment SDK Selected Market Browsing Domain: $domain")
                viewModel.updateBrowsingMarket(domain)
                clearHistory = true
                isFirstLocationJSCallBack = true
            }
        }

        // The emitted value is ignored; every emission opens the page's search.
        viewModel.searchLiveData.observe(viewLifecycleOwner) {
            binding.discoveryLayout.discoveryWebView.showSearch()
        }

        // The emitted value is the shared text; it is sent through a system chooser with the
        // chooser title from tm_share_via.
        viewModel.shareLiveData.observe(viewLifecycleOwner) {
            Intent().also { intent ->
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, it)
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.tm_share_via)
                    )
                )
            }
        }

        // Each error value is shown through displayErrorDialog.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            displayErrorDialog(error)
        }

        // Each abstract entity with content starts loadDiscovery; null content does nothing.
        viewModel.abstractEntityLiveData.observe(viewLifecycleOwner, {
            it.getContentIfNotConsumed()?.let {
                loadDiscovery(it)
            }
        })

        // Each category page with content is passed to loadCategoryPage; null content does
        // nothing.
        viewModel.categoryPageLiveData.observe(viewLifecycleOwner, {
            it.getContentIfNotConsumed()?.let {
                loadCategoryPage(it)
            }
        })
    }

    /*
     * Shows discovery pages in a web view under a collapsing hero header, which it switches between
     * category, artist or venue, and plain browsing modes. Each time a page finishes loading,
     * pageFinished runs a fixed sequence. It reads the URL to detect a new venue or artist id, or a
     * category page, and rebuilds the hero through Glide as a sharp image plus a blurred backdrop. It
     * then applies the pending one-shot flags. The loaders set expandAppBar and clearHistory, and the
     * next finished page consumes them, while the shared PrePurchaseSDK counters decide when a
     * location payload is pushed into the web view.
     */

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
        binding.setScrollBehavior(true)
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
        if (sdk.isDiscoveryHomeScreen) {
            if (sdk.pageLoadCount > sdk.pageLoadCountLimit.count) {
                sdk.currentLocationPayload?.let { currentLocationPayload ->
                    Timber.i("XXX-PrePurchaseBaseFragment SDK TMDiscoveryState.PageFinished currentLocationPayload: $currentLocationPayload")
                    if (currentLocationPayload.isNotBlank()) {
                        val marketDomain = sdk.currentMarketDomain
                        if (!marketDomain.isInternational()) {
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
        val eventId = it.second.getPathValue("/event/") ?: ""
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
        binding.setScrollBehavior(false)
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
            binding.setScrollBehavior(true)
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
            if (it.second.isVenue()) {
                venueID = it.second.getPathValue("/venue/")?.let { urlPath ->
                    urlPath.extractIDFromParameterURL()
                } ?: ""
                artistID = null
                getDiscoveryDetails()
            } else {
                artistID = it.second.getPathValue("/artist/")?.let { urlPath ->
                    urlPath.extractIDFromParameterURL()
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
        if (url.isVenue()) {
            val urlVenueID: String = url.getPathValue("/venue/")?.let { urlPath ->
                urlPath.extractIDFromParameterURL()
            } ?: ""
            if ((urlVenueID != venueID) && (urlVenueID.isNotEmpty())) {
                artistID = null
                venueID = urlVenueID
                retrieveEntityDetails(urlVenueID)
            }
        } else {
            if (url.isAttraction()) {
                val urlArtistID: String = url.getPathValue("/artist/")?.let { urlPath ->
                    urlPath.extractIDFromParameterURL()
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
        binding.setScrollBehavior(true)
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

    /*
     * Drives a pre-purchase discovery screen that can open on an artist, a venue or a raw deep-link
     * path, picking one in that order in getDiscoveryDetails. Toolbar setup comes in two flavours:
     * setupBaseToolbar installs a back indicator, and setupToolbarHome switches to home mode, sets
     * isHome and recolours the action bar and status bar with brandColor. The country dialog and
     * pointer are shown once each by reading a persisted flag from the view model, then storing true
     * for it. Both of those checks only act after home mode has set isHome.
     */

    /**
     * The pair's second element supplies the error enum name and its first element supplies the
     * message; the button callback dismisses the same dialog stored in errorDialog.
     */
    private fun displayErrorDialog(it: Pair<Exception, DiscoveryAPIError>) {
        errorDialog?.dismiss()
        errorDialog =
            showErrorDialog(
                it.second.name,
                R.string.sorry,
                R.string.error_retrieving_data,
                R.string.tm_ok,
                it.first.message
            ) { _, _ ->
                errorDialog?.dismiss()
            }
        errorDialog?.show()
    }

    /**
     * Shows the country dialog only on the first collection that reports the flag as false, and
     * stores true so that later reads of the flag hide it.
     */
    private fun checkDialogDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(
                    PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN
                )
                    .collectLatest {
                        if (!it) {
                            // Remember that the dialog has been shown once
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
                            }
                            binding.persistentBottomSheetLayout.root.visibility =
                                View.VISIBLE
                        } else binding.persistentBottomSheetLayout.root.visibility =
                            View.GONE
                    }
            }
        }
    }

    /**
     * Uses the same show-once pattern as checkDialogDismissal, with its own key, so the pointer
     * and the dialog are tracked apart.
     */
    private fun checkPointerDismissal() {
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isNewFeatureInteracted(
                    PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN
                )
                    .collectLatest {
                        if (!it) {
                            // Remember that the pointer has been shown once
                            viewLifecycleOwner.lifecycleScope.launch {
                                viewModel.setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                            }
                            showCountryPointer()
                        } else binding.countryPickerLayout.pointerLayout.root.visibility =
                            View.GONE
                    }
            }
        }
    }

    fun showCountryPointer() {
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE
    }

    private fun updateToolbarVisibility(visibility: Boolean) {
        binding.toolbarPrepurchase.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun updateProgressBarVisibility(visibility: Boolean) {
        binding.progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * The title background is shown only when checkIfTmApp is true, while the app bar is always
     * collapsed.
     */
    private fun setIgniteLayoutVisibility() {
        binding.collapsingHero.vTitleBackground.updateVisibility(if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE)
        binding.appbar.setExpanded(false)
    }

    /**
     * Runs in the fragment's lifecycleScope rather than the view's, so the load outlives a view
     * recreation.
     */
    private fun getDiscoveryDetails() {
        lifecycleScope.launch {
            when {
                // A cached artist entity is reused only if its market domain equals the current
                // one; otherwise the attraction data is fetched again.
                !artistID.isNullOrEmpty() -> {
                    setToolbarNotHome(true)
                    val abstractEntity = viewModel.getAbstractEntity(artistID.orEmpty())
                    if (abstractEntity?.tmMarketDomain == PrePurchaseSDK.currentMarketDomain)
                        viewModel.updateCurrentAbstractEntity(abstractEntity)
                    else
                        viewModel.fetchAttractionData(artistID.orEmpty())
                }

                // Any cached venue entity is reused with no market-domain check; only a missing
                // entity triggers a fetch.
                !venueID.isNullOrEmpty() -> {
                    setToolbarNotHome(true)
                    val abstractEntity = viewModel.getAbstractEntity(venueID.orEmpty())
                    abstractEntity?.let {
                        viewModel.updateCurrentAbstractEntity(abstractEntity)
                    } ?: viewModel.fetchVenueData(venueID.orEmpty())
                }

                // A deep-link path leaves the toolbar unchanged and only loads the page in the web
                // view with the BrowsingDeepLink state.
                !deepLinkPath.isNullOrEmpty() -> {
                    binding.discoveryLayout.discoveryWebView.loadICCPPage(
                        deepLinkPath ?: "",
                        TMDiscoveryState.BrowsingDeepLink
                    )
                }

                else -> Timber.i("XXX-PrePurchaseDeepLinkFragment getDiscoveryDetails() called and returned")
            }
        }
    }

    /**
     * Every navigation-icon tap goes to onActionPressed.
     */
    private fun setToolbarNavigation() {
        binding.toolbarPrepurchase.setNavigationOnClickListener {
            onActionPressed()
        }
    }

    /**
     * Does nothing when the host is not an AppCompatActivity, and leaves the title hidden.
     */
    private fun setupBaseToolbar() {
        (activity as? AppCompatActivity)?.run {
            mBrandHomeAsUpIndicator =
                ResourcesCompat.getDrawable(resources, R.drawable.ignite_back_button, activity?.theme)
            setSupportActionBar(binding.toolbarPrepurchase)
            supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner at CREATED, so it is removed when the view is
     * destroyed; invalidateMenu forces the menu to be rebuilt first.
     */
    private fun setUpMenu() {
        (requireActivity() as? MenuHost)?.let {
            it.invalidateMenu()
            it.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.CREATED)
        }
    }

    /**
     * Returns early for a finishing activity; a null drawableResId falls back to tm_menu as the
     * home indicator.
     */
    private fun setupToolbarHome(drawableResId: Int?) {
        if (activity?.isFinishing == true) return
        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(true)
        PrePurchaseSDK.isDiscoveryHomeScreen = true
        // Clears the hero before the toolbar is shown and scrolling is disabled, so home mode
        // starts without the collapsing header.
        cleanUpHero()
        updateToolbarVisibility(true)
        mBrandHomeAsUpIndicator =
            ResourcesCompat.getDrawable(
                resources,
                drawableResId ?: R.drawable.tm_menu,
                activity?.theme
            )
        mActionBarBackgroundDrawable = ColorDrawable(brandColor)
        isHome = true
        isSearch = false
        binding.setScrollBehavior(false)
        setWebViewTopMargin(statusBarInsets?.top ?: 0)
        Timber.i("XXX-PrePurchaseDeepLinkFragment setupToolbarHome")
        updateICCPHeaderVisibility(true)
        // The country selector shows only when checkIfTmApp is true, and the title text is cleared
        // as well as hidden.
        binding.countryPickerLayout.run {
            root.visibility = View.VISIBLE
            ivCountrySelector.visibility =
                if (PrePurchaseSDK.checkIfTmApp(requireContext())) View.VISIBLE else View.GONE
            toolbarTitle.text = null
            toolbarTitle.visibility = View.GONE
        }
        requireActivity().window.statusBarColor = brandColor
        // Tells the view model to hide the menu for home mode.
        viewModel.updateMenuVisibility(false)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolbarPrepurchase)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
        }
    }

    /*
     * Runs the pre-purchase discovery web flow inside a fragment. It configures a web view, loads the
     * home, artist or venue page, and logs one analytics event per load. It then fits the toolbar,
     * status bar, progress bar and menu items to the page shown. Fields such as isHome, isSearch,
     * brandColor and the cached menu items carry state from the loaders and toolbar setup to the menu
     * and back-button handlers. The lateinit fields must be assigned before setupWebView, the loaders
     * or the menu code run.
     */

    /**
     * The colour depends on the menu. With the menu shown, the toolbar and status bar go
     * transparent and the global detail header shows. Otherwise both take brandColor and the
     * country picker shows.
     */
    private fun setToolbarNotHome(shouldShowMenu: Boolean) {
        val activity = this.activity
        // A missing or finishing activity stops everything, including the isHome and isSearch
        // updates.
        if (activity == null || activity.isFinishing) return

        tmPrePurchaseDrawerHandlerListener?.isBrowsingHome(false)
        PrePurchaseSDK.isDiscoveryHomeScreen = false
        isHome = false
        isSearch = viewModel.currentPage == TMDiscoveryState.BrowsingSearch

        val color = when {
            shouldShowMenu -> {
                Color.TRANSPARENT
            }
            else -> {
                brandColor
            }
        }
        binding.run {
            this.appbar.visibility = View.VISIBLE
            updateToolbarVisibility(true)
            // The country picker and the global detail header are always opposite: exactly one of
            // them is visible.
            this.countryPickerLayout.layout_2.visibility = if (shouldShowMenu) View.GONE else View.VISIBLE
            this.globalDetailLayout.root.visibility = if (shouldShowMenu) View.VISIBLE else View.GONE
        }

        // Set the back button, toolbar background and status bar colour
        val activityCompat: AppCompatActivity = activity as? AppCompatActivity ?: return
        activityCompat.let {
            mBrandHomeAsUpIndicator = ResourcesCompat.getDrawable(
                it.resources,
                R.drawable.ignite_back_button,
                it.theme
            )
            mActionBarBackgroundDrawable = ColorDrawable(color)
            // setSupportActionBar must come first so that supportActionBar refers to this toolbar
            // when the background and up indicator are applied.
            it.setSupportActionBar(binding.toolbarPrepurchase)
            it.supportActionBar?.setBackgroundDrawable(mActionBarBackgroundDrawable)
            it.supportActionBar?.setHomeAsUpIndicator(mBrandHomeAsUpIndicator)
            viewModel.updateMenuVisibility(shouldShowMenu)
            // The status bar uses the same colour as the toolbar, so a shown menu makes both
            // transparent.
            requireActivity().window.statusBarColor = color
            Timber.i("Setting ToolBarNot Home with color: $color")
            Timber.i("Setting ToolBarNot Home with Activity: ${requireActivity().javaClass.name}")
        }
    }

    /**
     * The logo shows only while isHome is true, so call this after isHome changes.
     */
    private fun setTMLogoVisibility() {
        binding.countryPickerLayout.ivTmLogo.visibility = if (isHome) View.VISIBLE else View.GONE
    }

    /**
     * Unlike onBackPressed, this also works on search pages, and when there is no history it
     * reports the flow as closed, not as a back press.
     */
    internal fun onActionPressed() {
        if (binding.discoveryLayout.discoveryWebView.canGoBack()) {
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseClosed()
        }
    }

    private fun onBackPressed() {

        // On search pages the back press is swallowed: there is no web history step and no
        // listener call.
        if (viewModel.currentPage == TMDiscoveryState.BrowsingSearch)
            return

        if (binding.discoveryLayout.discoveryWebView.canGoBack() ) {
            // The hero collapses and the progress bar shows before goBack, so the indicator is
            // already visible while the previous page loads.
            shouldCollapseHero()
            updateProgressBarVisibility(true)
            binding.discoveryLayout.discoveryWebView.goBack()
        } else {
            tmPrePurchaseNavigationListener?.onPrePurchaseBackPressed()
        }
    }

    private fun shouldCollapseHero() {
        // A null URL makes the check false, so the hero still collapses.
        if (binding.discoveryLayout.discoveryWebView.url?.isReactTab() != true)
            binding.appbar.setExpanded(false, true)
    }

    /**
     * brandName and domain must be assigned before this runs. The user agent is built on top of
     * the web view's current one, or on an empty string if that is null.
     */
    private fun setupWebView() {
        binding.discoveryLayout.discoveryWebView.setBrandName(brandName)
        binding.discoveryLayout.discoveryWebView.addJavascriptInterface(
            viewModel.getDiscoveryJSInterface(),
            viewModel.javascriptInterfaceName
        )
        binding.discoveryLayout.discoveryWebView.setListener(viewModel)
        binding.discoveryLayout.discoveryWebView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            userAgentString = viewModel.buildUserAgentString(userAgentString ?: "")
        }
        binding.discoveryLayout.discoveryWebView.setCustomDomain(
            domain,
            TMDiscoveryState.BrowsingDiscovery
        )
    }

    private fun loadDiscoveryHome(market: TMMarketDomain?) {
        // Debug builds on environments that need it use the market's custom domain
        if (PrePurchaseSDK.isDebug && this.tmPrePurchase.environment.needsPrePurchaseCustomDomain()
        ) {
            // In this branch the market's custom domain is used when the market is non-null and
            // yields one. Otherwise the view model's discovery host for that market is used. The
            // same expression is then stored in domain.
            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(
                    market
                ), TMDiscoveryState.BrowsingDiscovery
            )
            domain =
                market?.getCustomDomain(tmPrePurchase.environment) ?: viewModel.getDiscoveryHost(
                    market
                )
        } else {
            binding.discoveryLayout.discoveryWebView.setCustomDomain(
                viewModel.getDiscoveryHost(
                    market
                ), TMDiscoveryState.BrowsingDiscovery
            )
        }

        // The installer ID fills two slots and the login status is always reported as false. Both
        // callbacks are empty, so a tracking failure has no effect on loading.
        googleAnalyticsTracker.trackData(GoogleAnalyticsConfiguration(
            null,
            appInstallerID,
            appInstallerID,
            appID,
            ScreenName.HOME_PAGE,
            Event.PREPURCHASE,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "Login Status: false",
        ), onSuccess = {
        }, onFail = {
        })
        Timber.i("XXX-PrePurchaseDeepLinkFragment SDK loadDiscoveryHome() invoked ")
        // The flag is raised just before the load starts.
        isPageLoading = true
        // An empty path with the BrowsingDiscovery state asks for the discovery home on the domain
        // chosen above.
        binding.discoveryLayout.discoveryWebView.loadICCPPage("", TMDiscoveryState.BrowsingDiscovery)
    }

    /**
     * The brandColor parameter shadows the field, and setBrandColor runs before the early return.
     * Reopening the page already shown therefore still updates the colour.
     */
    private fun loadDiscoveryArtist(attractionId: String, @ColorInt brandColor: Int) {

        setBrandColor(brandColor)
        val url = getString(R.string.attraction_path, attractionId)
        // If the current URL already contains the attraction path, nothing is reloaded and no
        // event is logged. pageFinished runs with the current URL so the UI updates as if the load
        // had finished.
        if (binding.discoveryLayout.discoveryWebView.url?.contains(url) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            return
        }
        // The attraction ID goes in the artist slot of the configuration.
        googleAnalyticsTracker.trackData(GoogleAnalyticsConfiguration(
            null,
            appInstallerID,
            appInstallerID,
            appID,
            ScreenName.ARTIST_PAGE,
            Event.PREPURCHASE,
            null,
            null,
            null,
            null,
            null,
            attractionId,
            null,
            null,
            null,
            "Login Status: false",
        ), onSuccess = {
        }, onFail = {
        })
        binding.discoveryLayout.discoveryWebView.loadICCPPage(url, TMDiscoveryState.BrowsingArtistDetailsPage)
    }

    /**
     * Follows loadDiscoveryArtist, but builds the path from the venue resource and puts venueId in
     * a later slot of the analytics configuration.
     */
    private fun loadDiscoveryVenue(venueId: String, @ColorInt brandColor: Int) {
        setBrandColor(brandColor)
        val url = resources.getString(R.string.venue_path, venueId)
        if (binding.discoveryLayout.discoveryWebView.url?.contains(url) == true) {
            pageFinished(binding.discoveryLayout.discoveryWebView.url ?: "")
            return
        }

        googleAnalyticsTracker.trackData(
            GoogleAnalyticsConfiguration(
                null,
                appInstallerID,
                appInstallerID,
                appID,
                ScreenName.VENUE_PAGE,
                Event.PREPURCHASE,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                venueId,
                null,
                "Login Status: false",
            ),
            onSuccess = {
            },
            onFail = {
            },
        )

        binding.discoveryLayout.discoveryWebView.loadICCPPage(url, TMDiscoveryState.BrowsingVenueDetailsPage)
    }

    /**
     * SRC_IN keeps the drawable's shape and paints it in brandColor. If the compat factory returns
     * null, the bar is left untinted.
     */
    private fun setProgressColor() {
        val blendModeColorFilter: ColorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                brandColor, BlendModeCompat.SRC_IN
            ) ?: return
        // Only the drawable for the bar's current mode is tinted. A later switch between
        // indeterminate and determinate modes needs another call.
        when {
            binding.progressBar.isIndeterminate -> {
                binding.progressBar.indeterminateDrawable?.colorFilter = blendModeColorFilter
            }
            else -> {
                binding.progressBar.progressDrawable?.colorFilter = blendModeColorFilter
            }
        }
    }

    /**
     * With a null menu both cached items become null. Items show only in the TM app, off the home
     * page and outside search. The share button also depends on the website configuration flag.
     */
    private fun prepareFavoriteOptionsMenu(menu: Menu?) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment prepareFavoriteOptionsMenu called")
        shareMenu = menu?.findItem(R.id.prepurchase_menu_item_share)
        favoriteMenu = menu?.findItem(R.id.prepurchase_menu_item_favorite)
        val shouldShowMenu =
            PrePurchaseSDK.checkIfTmApp(requireContext()) && !isHome && !isSearch
        updateMenuVisibility(
            favoriteMenu,
            shareMenu,
            shouldShowMenu,
            tmPrePurchaseWebsiteConfiguration.showShareToolbarButton
        )
    }

    private fun updateICCPHeaderVisibility(isVisible: Boolean) {
        binding.discoveryLayout.iccpHomePageHeaderView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The checked state, the icon and the accessibility text always change together: filled with
     * "remove" when favourited, empty with "add" when not.
     */
    private fun updateFavoriteMenu(isFavorite: Boolean) {
        if (favoriteMenu == null) return
        if (isFavorite) {
            favoriteMenu?.isChecked = true
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_filled)
            favoriteMenu?.contentDescription = getString(R.string.remove_favorite)
        } else {
            favoriteMenu?.isChecked = false
            favoriteMenu?.setIcon(R.drawable.ignite_favorite_icon_empty)
            favoriteMenu?.contentDescription = getString(R.string.add_favorite)
        }
    }

    /*
     * Hosts the pre-purchase discovery screen opened from a deep link, adding toolbar actions, back
     * handling, a country selector with a one-time tutorial bottom sheet, and login result handling on
     * top of BaseFragment. Menu clicks, login results and location updates are passed to the shared
     * viewModel, and the country flag, drop-down and bottom sheet are wired together by
     * setupCountrySelector. showBottomSheet needs setupCountrySelector to have run first, because
     * until then countrySwitchBottomSheetBehavior is null and the sheet calls do nothing. Tutorial
     * dismissals are saved as preference flags so they are recorded as seen.
     */

    /**
     * Does nothing unless both items exist. Share visibility follows isShareEnabled alone.
     * Favorite is shown only when isEnabled is true and the host is the TM app, so isEnabled true
     * outside it still hides the item. The favorite icon is then synced to
     * viewModel.showFavoritesState.
     */
    private fun updateMenuVisibility(favoriteMenuItem: MenuItem?, shareMenuItem: MenuItem?, isEnabled: Boolean, isShareEnabled: Boolean) {
        Timber.i("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility called")
        if(favoriteMenuItem != null && shareMenuItem != null) {
            shareMenuItem.isVisible = isShareEnabled
            val showFavorite = isEnabled && PrePurchaseSDK.checkIfTmApp(requireActivity().applicationContext)
            Timber.i("XXX-PrePurchaseDeepLinkFragment updateMenuVisibility isVisible: $isEnabled")
            favoriteMenuItem.isVisible = showFavorite

            updateFavoriteMenu(viewModel.showFavoritesState)
        }
    }

    /**
     * The menu is inflated every time, then emptied unless the current page is artist or venue
     * details, so other pages show no favorite or share actions.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.prepurchase_menu, menu)
        if (viewModel.currentPage != TMDiscoveryState.BrowsingArtistDetailsPage &&
            viewModel.currentPage != TMDiscoveryState.BrowsingVenueDetailsPage) {
            menu.clear()
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        prepareFavoriteOptionsMenu(menu)
        super.onPrepareMenu(menu)
    }

    /**
     * Returning true marks the click as consumed, and false lets other menu providers handle items
     * not listed here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onActionPressed()
                true
            }
            R.id.prepurchase_menu_item_favorite -> {
                Timber.i("XXX-PrePurchaseDeepLinkFragment onMenuItemSelected called")
                viewModel.onFavoriteMenuItemClicked()
                true
            }
            R.id.prepurchase_menu_item_share -> {
                viewModel.onShareMenuItemClicked()
                true
            }
            else -> false
        }
    }

    private fun setOnBackPressedDispatcher() {
        // Created enabled, so it intercepts every back press while registered. Binding it to this
        // fragment removes it when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@PrePurchaseDeepLinkFragment.onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Shows the dim overlay, the sheet and the pointer together, then expands the sheet. Tapping
     * the overlay runs removeTutorialOverlay, which hides them and records the dialog as seen.
     */
    fun showBottomSheet() {
        setBottomSheetListener()

        binding.discoveryLayout.transparentBackground.visibility = View.VISIBLE
        binding.persistentBottomSheetLayout.root.visibility = View.VISIBLE
        binding.countryPickerLayout.pointerLayout.root.visibility = View.VISIBLE

        binding.discoveryLayout.transparentBackground.setOnClickListener {
            removeTutorialOverlay()
        }

        bottomSheetCallback?.let { countrySwitchBottomSheetBehavior?.addBottomSheetCallback(it) }
        countrySwitchBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun removeTutorialOverlay() {
        with(binding.discoveryLayout.transparentBackground) {
            visibility = View.GONE
            bottomSheetCallback = null
            setOnClickListener(null)
        }
        binding.persistentBottomSheetLayout.root.visibility = View.GONE
        tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
        // Stores the dialog flag so the tutorial counts as interacted with.
        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_DIALOG_KEY_BOOLEAN)
    }

    private fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        // Runs in the view lifecycle scope, so the save is cancelled if the view is destroyed, and
        // calling this with no view throws.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setNewFeatureInteracted(feature)
        }
    }
    private fun setupCountrySelector() {
        // The flag, drop-down and sheet behavior are set up only in the TM app on the home screen,
        // and otherwise stay null.
        if (PrePurchaseSDK.checkIfTmApp(requireContext()) && isHome) {
            val currentMarketDomain: TMMarketDomain = PrePurchaseSDK.currentMarketDomain
            with(binding.countryPickerLayout) {
                ivCountrySelector.background =
                    CountrySelectorUtils.getCountryFlag(currentMarketDomain, requireContext())
                ivCountrySelector.visibility = View.VISIBLE

                // Shows the flag of the country picked from the drop down
                countryDropDownListener = CountrySelectorDropDownListener(ivCountrySelector, this@PrePurchaseDeepLinkFragment)
                dropDown = TMPrePurchaseDropDown(ivCountrySelector.context, countryDropDownListener)

                // The first tap while the pointer is visible records the pointer flag. An expanded
                // tutorial sheet is also dismissed, which records the dialog flag too, before the
                // drop-down opens under the flag.
                ivCountrySelector.setOnClickListener {
                    if (binding.countryPickerLayout.pointerLayout.root.isVisible) {
                        setNewFeatureInteracted(PrePurchaseDataStore.COUNTRY_POINTER_KEY_BOOLEAN)
                        binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
                    }

                    if (countrySwitchBottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) removeTutorialOverlay()
                    tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()
                    dropDown?.show(ivCountrySelector)
                    binding.countryPickerLayout.pointerLayout.root.visibility = View.GONE
                }
            }

            // This behavior drives the tutorial sheet that showBottomSheet expands and the flag
            // click checks.
            countrySwitchBottomSheetBehavior =
                BottomSheetBehavior.from(binding.persistentBottomSheetLayout.bottomSheet)

        }
    }

    // Result handler for loginLauncher.
    private fun onLoginResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val accessTokenData: AccessTokenData =
                    result.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA") ?: AccessTokenData()
                viewModel.onLoginSuccess(accessTokenData)
                Timber.i("Login success")
            }
            // Any result code other than OK or CANCELED is ignored.
            Activity.RESULT_CANCELED -> {
                Timber.i("Login Failed/Canceled")
                // Tells the web view it is still logged out.
                binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
            }
        }
    }

    override fun onLocationReceived(location: Location) {
        // Forwards each location update to the viewModel, which posts it as JSON.
        viewModel.postLocationJSON(location)
    }

    private fun setBrandColor(@ColorInt brandColor: Int) {
        this.brandColor = brandColor
    }

    private fun setListeners() {

    }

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
