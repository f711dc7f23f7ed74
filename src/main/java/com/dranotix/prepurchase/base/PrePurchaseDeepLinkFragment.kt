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
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.graphics.Insets
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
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
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Implements LocationUpdate so PrePurchaseSDK can send location callbacks to this fragment, and
 * MenuProvider for the toolbar menu items.
 */
class PrePurchaseDeepLinkFragment : BaseFragment(), LocationUpdate, MenuProvider {
    private var _binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * Non-null view of _binding, which onCreateView assigns; reading it while _binding is null
     * throws a NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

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
    private var tmPrePurchaseCountryConfiguration: TMPrePurchaseCountryConfiguration? = null

    lateinit var domain: String

    lateinit var tmPrePurchase: TMPrePurchase

    lateinit var appID: String
    lateinit var appInstallerID: String
    var isSearch = false
    var isPageLoading = false
    var firstLaunch = true
    var mActionBarBackgroundDrawable: Drawable? = null
    var mBrandHomeAsUpIndicator: Drawable? = null
    private var favoriteMenu: MenuItem? = null
    private var shareMenu: MenuItem? = null
    private var dropDown: TMPrePurchaseDropDown? = null
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null
    /**
     * Read by setupViewModel, setMemberInfo and updateMember; whether its memberInfo is present
     * decides if OAuth cookies are saved or the web view is marked logged out.
     */
    lateinit var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    var clearHistory = false
    /**
     * An empty string means no id was given, but the nullable type still allows null.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""
    var categoryID: String? = ""
    var cameFrom: String? = ""

    /**
     * Default brand color, the ARGB int that Color.parseColor returns for this hex string.
     */
    @ColorInt var brandColor = Color.parseColor("#121212")

    // collapse header
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    //To get the extras from deep link/edp
    var deepLinkPath: String? = null
    private var reloadPage = false
    private var expandAppBar = false

    /**
     * Koin resolves the view model registered under the named qualifier DeeplinkViewModel; the
     * string must match the module definition exactly, including its case.
     */
    val viewModel: DeepLinkViewModel by viewModel(qualifier = named("DeeplinkViewModel"))

    private var isHome = true
    var brandName: String = ""
    var homeActionDrawable: Int? = null
    /**
     * The RequestManager is taken lazily from Koin on first access.
     */
    private val glide by inject<RequestManager>()

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private var countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var heroTarget: BitmapImageViewTarget? = null

    // used to check leaving the page or came back
    var isFirstLocationJSCallBack = true

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; every returned result goes to onLoginResult.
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
        PrePurchaseSDK.setPageLoadCount(0)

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
                    PrePurchaseSDK.getCurrentMarketDomain(),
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
                    PrePurchaseSDK.getCurrentMarketDomain(),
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

    private fun setWebViewVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden web view takes no layout space until it is
        // shown.
        binding.discoveryLayout.discoveryWebView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        Timber.i("XXX-PrePurchaseBaseFragment SDK onStart(): LocationListener: ${PrePurchaseSDK.locationlistener}")

        // Registers again only when the SDK's listener slot is null, so coming back to the
        // fragment restores location callbacks without replacing a listener that is already
        // registered.
        if (PrePurchaseSDK.locationlistener == null) {
            PrePurchaseSDK.registerLocationListener(this)
        }
    }
}
