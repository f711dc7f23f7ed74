/*
 * Shows an event's purchase page in a WebView and connects the page to login, MFA, favorites,
 * sharing, analytics and checkout. onCreate reads and checks the three configuration parcelables
 * from the arguments. onViewCreated registers every LiveData observer and configures the WebView.
 * It then launches a coroutine that builds authentication, resolves the market, creates the
 * discovery API and calls onLoad on the view model, which drives the rest by emitting LiveData
 * values that this fragment turns into WebView loads, dialogs, menu updates and activity launches.
 * Login and MFA results come back through two activity-result launchers and go to the view model,
 * which reports them to the page through UnifiedWebViewUtil.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMEventNotFoundException
import com.dranotix.purchase.exception.TMFragmentFactoryNotFound
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.exception.LoginLauncherException
import com.dranotix.purchase.internal.extension.isError
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.extension.setVisibility
import com.dranotix.purchase.internal.extension.showErrorDialog
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmPurchaseBinding
import java.io.Serializable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The public listener properties are read in onCreate (navigation, on a blank event) and handed to
 * onLoad inside the onViewCreated coroutine, so a host must set them right after constructing the
 * fragment for them to take effect.
 */
class PurchaseFragment : BaseFragment() {

    /**
     * Assigned only by setupDiscoveryAPI inside the onViewCreated coroutine, just before onLoad
     * receives it; any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI

    /**
     * Non-null only between onCreateView and onDestroyView; the non-null getter below throws
     * outside that window, so late callbacks must read the backing field with safe calls.
     */
    private var _fragmentTmPurchaseBinding: FragmentTmPurchaseBinding? = null
    val fragmentTmPurchaseBinding get() = _fragmentTmPurchaseBinding!!

    /**
     * Resolved from Koin lazily, on the first login launch.
     */
    private val loginLauncherDelegate by inject<LoginLauncherDelegate>()

    private val purchaseViewModel: PurchaseViewModel by viewModel()

    /**
     * Set at the end of onCreate and sent both to onLoad and to the Google Analytics call in
     * onViewCreated.
     */
    private lateinit var appID: String
    private lateinit var appInstallerID: String

    private var eventId = ""

    /**
     * Keeps the dialog currently shown so onPause and onStop can dismiss it and drop the
     * reference.
     */
    private var errorDialog: AlertDialog? = null

    /**
     * Holds the last URL the view model asked the WebView to load.
     */
    private var eventUrl = ""

    /**
     * Captured in onPrepareMenu; until the menu is first prepared it stays null and
     * updateFavoriteMenu changes nothing.
     */
    private var purchaseMenu: Menu? = null

    private lateinit var tmPurchase: TMPurchase
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private lateinit var tmAuthenticationParams: TMAuthenticationParams

    /**
     * These listeners are passed by reference to onLoad, so setting them after the load coroutine
     * has run does not reach the view model.
     */
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    var tmPurchaseShareListener: TMPurchaseSharingListener? = null
    /**
     * Forwarded to the login delegate in handleLogin.
     */
    var tmExternalTokenProvider: ExternalTokenProvider? = null

    private lateinit var tmAuthenticationBuilder: TMAuthentication.Builder
    /**
     * Built in setupAuthentication; handleLogin and the MFA observer use it, so they depend on the
     * load coroutine having built it first.
     */
    private lateinit var tmAuthentication: TMAuthentication

    // Handles login activity callback
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        when (activityResult.resultCode) {
            // A successful login with no ACCESS_TOKEN_DATA extra still reports success, with an
            // empty AccessTokenData.
            Activity.RESULT_OK -> {
                val tokenData: AccessTokenData = activityResult.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
                    ?: AccessTokenData()
                purchaseViewModel.onLoginSuccess(tokenData)
                Timber.i("Login success")
            }
            // A canceled login is only logged; the view model is not told, and any other result
            // code is ignored.
            Activity.RESULT_CANCELED -> {
                Timber.i("Login Failed/Canceled")
            }
        }
    }

    // Handles MFA activity callback
    private val mfaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                // A RESULT_OK without a DEVICE_VERIFIED_TOKEN extra logs an error and does not
                // call onMFASuccess.
                activityResult.data?.getStringExtra("DEVICE_VERIFIED_TOKEN")?.let {
                    purchaseViewModel.onMFASuccess(it)
                    Timber.i("MFA OK")
                } ?: Timber.e("deviceVerificationToken empty")
            }

            Activity.RESULT_CANCELED -> {
                // From API 33 the typed overload is used; older versions use the untyped call.
                val mfaErrorObject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activityResult.data?.getSerializableExtra("MFA_ERROR", Serializable::class.java)
                } else {
                    activityResult.data?.getSerializableExtra("MFA_ERROR")
                }
                Timber.i("MFA canceled $mfaErrorObject")
                // The view model is told of failure even when no MFA_ERROR extra is present, in
                // which case it receives null.
                purchaseViewModel.onMFAFailed(mfaErrorObject)
            }
        }
    }

    private val menuProvider = object : MenuProvider {
        // Clearing first keeps items from being added twice if the menu is created again.
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Add menu items here
            menu.clear()
            menuInflater.inflate(R.menu.tm_purchase_menu, menu)
        }

        // Runs every time the menu is invalidated, including through refreshMenuLiveData, so
        // visibility always reflects the view model's current state.
        override fun onPrepareMenu(menu: Menu) {
            purchaseMenu = menu
            menu.findItem(R.id.purchase_menu_item_favorite)?.let { favoriteItem ->
                val showFavoriteFeature = purchaseViewModel.shouldShowFavorites(requireContext().packageName)
                if (showFavoriteFeature) {
                    updateFavoriteMenu(purchaseViewModel.favoritesState)
                }
                favoriteItem.isVisible = showFavoriteFeature
            }
            // When menuVisibility is null, each comparison with true fails, so info, calendar and
            // share are all hidden.
            menu.findItem(R.id.purchase_menu_item_info)?.let { it.isVisible = purchaseViewModel.menuVisibility?.showInfo == true }
            menu.findItem(R.id.purchase_menu_item_calendar)?.let { it.isVisible = purchaseViewModel.menuVisibility?.showCalendar == true }
            menu.findItem(R.id.purchase_menu_item_share)?.let { it.isVisible = purchaseViewModel.menuVisibility?.showShare == true }

            // Info and calendar use action views, so their clicks arrive through these listeners
            // rather than onMenuItemSelected.
            menu.findItem(R.id.purchase_menu_item_info)?.actionView?.setOnClickListener {
                purchaseViewModel.onInfoMenuItemClicked()
            }

            menu.findItem(R.id.purchase_menu_item_calendar)?.actionView?.setOnClickListener {
                purchaseViewModel.onCalendarMenuItemClicked()
            }
        }

        // Returns false for any other id, such as the toolbar's home item, so the activity or
        // another provider can handle it.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            var handled = true
            when (menuItem.itemId) {
                R.id.purchase_menu_item_share -> {
                    purchaseViewModel.onShareMenuItemClicked()
                }
                R.id.purchase_menu_item_favorite -> {
                    purchaseViewModel.onFavoriteMenuItemClicked()
                }
                else -> handled = false
            }
            return handled
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContext(requireContext())
        // Each of the three arguments must be present and of the right type, or onCreate throws
        // TmInvalidConfigurationException. From API 33 the typed getParcelable is used, and older
        // versions cast the untyped result.
        tmPurchase = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(TMPurchase::class.java.name, TMPurchase::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>(TMPurchase::class.java.name) as? TMPurchase
        }) ?: throw TmInvalidConfigurationException()

        tmPurchaseWebsiteConfiguration = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(TMPurchaseWebsiteConfiguration::class.java.name, TMPurchaseWebsiteConfiguration::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>(TMPurchaseWebsiteConfiguration::class.java.name) as? TMPurchaseWebsiteConfiguration
        }) ?: throw TmInvalidConfigurationException()

        tmAuthenticationParams = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(TMAuthenticationParams::class.java.name, TMAuthenticationParams::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>(TMAuthenticationParams::class.java.name) as? TMAuthenticationParams
        }) ?: throw TmInvalidConfigurationException()

        // The builder is created here with the parsed authentication params; setupAuthentication
        // builds the TMAuthentication from it later, once the activity is available.
        tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder> { parametersOf(tmAuthenticationParams) }

        // A blank event id is reported as TMEventNotFoundException and triggers a back press, and
        // the fields below are left unset.
        if (tmPurchaseWebsiteConfiguration.eventId.isBlank()) {
            tmPurchaseNavigationListener?.errorOnEventDetailsPage(TMEventNotFoundException())
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }

        eventId = tmPurchaseWebsiteConfiguration.eventId

        // In onCreate the context is already attached, so this is normally the host app's package
        // name, for example com.example.app.
        appInstallerID = context?.packageName ?: tmPurchaseWebsiteConfiguration.brandName.orEmpty()
        // A fixed ID sent with analytics no matter which app hosts the fragment.
        appID = "com.dranotix.retail"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _fragmentTmPurchaseBinding = FragmentTmPurchaseBinding.inflate(inflater, container, false)
        val overflowIcon: Drawable? = fragmentTmPurchaseBinding.toolbar.toolbar.overflowIcon
        // The toolbar's overflow icon is tinted white so it stays visible against the
        // brand-colored toolbar.
        overflowIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.white))
        setupToolbar(fragmentTmPurchaseBinding.toolbar.toolbar, toolbarColor = tmPurchase.brandColor)
        (activity as? AppCompatActivity)?.setSupportActionBar(fragmentTmPurchaseBinding.toolbar.toolbar)

        return fragmentTmPurchaseBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach ties the callback to the fragment's own lifecycle, so the
        // dispatcher drops it when the fragment is destroyed.
        setOnBackPressedDispatcher()
    }

    /**
     * Steps back through the WebView history first, and only when there is none left tells the
     * navigation listener that purchase closed; with no listener set, nothing further happens.
     */
    private fun goBack() {
        if (fragmentTmPurchaseBinding.webView.canGoBack()) {
            fragmentTmPurchaseBinding.webView.goBack()
        } else {
            tmPurchaseNavigationListener?.onPurchaseClosed()
        }
    }

    private fun setOnBackPressedDispatcher() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                purchaseViewModel.onBackPressed()
                // After the first system back press the callback disables itself, so later presses
                // skip it and go to the dispatcher's other callbacks or the activity.
                isEnabled = false
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's up arrow calls goBack directly, without onBackPressed on the view model
        // and without disabling the back callback.
        fragmentTmPurchaseBinding.toolbar.toolbar.setNavigationOnClickListener {
            goBack()
        }

        // Observers and the WebView are set up before the coroutine starts, so every value that
        // onLoad emits has a receiver and a configured WebView to act on.
        setupUIObservers()
        setupWebView()
        setupNavigationObserver()
        setWebViewObservers()

        lifecycleScope.launch {
            // Order matters: getMarket needs the built TMAuthentication, and onLoad needs both it
            // and the discovery API created for that market.
            setupAuthentication()
            val market: TMMarketDomain = purchaseViewModel.getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
            setupDiscoveryAPI(market)
            purchaseViewModel.onLoad(
                tmAuthentication = tmAuthentication,
                tmPurchase = tmPurchase,
                tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration,
                tmPurchaseNavigationListener = tmPurchaseNavigationListener,
                tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener,
                tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener,
                tmPurchaseFavoritesListener = tmPurchaseFavoritesListener,
                tmPurchaseSharingListener = tmPurchaseShareListener,
                tmDiscoveryAPI = tmDiscoveryAPI,
                analyticsAppIDs = AnalyticsAppIDs(
                    appInstallerID = this@PurchaseFragment.appInstallerID,
                    appID = this@PurchaseFragment.appID,
                ),
            )
            // The menu provider is added only after onLoad returns and is active only while the
            // view is at least RESUMED, so menu items are prepared after the view model has been
            // loaded.
            requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

            // Logs the event page view with the login state read at this point, for example the
            // dimension "Login Status: true"; both result callbacks are empty.
            googleAnalyticsTracker.trackData(
                GoogleAnalyticsConfiguration(
                    eventId = tmPurchaseWebsiteConfiguration.eventId,
                    clientAppID = appInstallerID,
                    clientAppName = appInstallerID,
                    sdkAppID = appID,
                    screenName = ScreenName.EDP_PAGE,
                    event = Event.PURCHASE
                ),
                {},
                {}
            )
        }
    }

    /**
     * If onCreate did not assign the builder, one is resolved from Koin here with the same params;
     * the activity is passed to build.
     */
    suspend fun setupAuthentication() {
        if (!this::tmAuthenticationBuilder.isInitialized) {
            tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder> { parametersOf(tmAuthenticationParams) }
        }

        tmAuthentication = tmAuthenticationBuilder.build(requireActivity())
    }

    fun setupDiscoveryAPI(market: TMMarketDomain) {
        val koinInstance = getKoin()
        // inject(...).value resolves at once, with the purchase's API key and the market just
        // computed as Koin parameters.
        tmDiscoveryAPI = koinInstance.inject<TMDiscoveryAPI> { parametersOf(tmPurchase.apiKey, market) }.value
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the favorite icon on return, because favoritesState can change while the
        // fragment is paused.
        if (purchaseViewModel.shouldShowFavorites(requireContext().packageName)) {
            updateFavoriteMenu(purchaseViewModel.favoritesState)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissed both here and in onStop so that no dialog outlives the visible fragment.
        errorDialog?.dismiss()
        errorDialog = null
    }

    override fun onStop() {
        super.onStop()
        errorDialog?.dismiss()
        errorDialog = null
    }

    fun setupUIObservers() {
        purchaseViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Any error from the view model shows the ticket-selection dialog, with the message
            // passed through as the error code.
            showTicketSelectionErrorDialog(it.message)
        }

        purchaseViewModel.loadUrlLiveData.observe(viewLifecycleOwner) {
            // Each URL emitted by the view model is stored and loaded in the WebView; nothing is
            // loaded until onLoad emits one.
            eventUrl = it
            Timber.d("loading event url -> $eventUrl")
            fragmentTmPurchaseBinding.webView.loadUrl(it)
        }

        purchaseViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            fragmentTmPurchaseBinding.progressBar.setVisibility(it)
        }

        purchaseViewModel.webpageLoadedLiveData.observe(viewLifecycleOwner) {
            fragmentTmPurchaseBinding.webView.setVisibility(it)
        }

        purchaseViewModel.titleLiveData.observe(viewLifecycleOwner) {
            fragmentTmPurchaseBinding.toolbar.title.text = it.trim()
        }

        // This observer and the next both write the same subtitle view, so whichever value arrives
        // last is what is shown: a string resource here, a date rendered with the context there.
        purchaseViewModel.subtitleTextLiveData.observe(viewLifecycleOwner) {
            fragmentTmPurchaseBinding.toolbar.subtitle.text = getString(it)
        }

        purchaseViewModel.subtitleDateLiveData.observe(viewLifecycleOwner) { subtitle ->
            fragmentTmPurchaseBinding.toolbar.subtitle.text = subtitle.toString(requireContext())
        }

        purchaseViewModel.shareLiveData.observe(viewLifecycleOwner) { shareText ->
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.tm_share_via)))
        }
    }

    fun setupNavigationObserver() {
        purchaseViewModel.openCheckoutLiveData.observe(viewLifecycleOwner) {
            // The checkout step runs only when contentIfNotHandled returns a value; a host whose
            // fragment factory is not TMPurchaseFragmentFactory gets TMFragmentFactoryNotFound.
            it?.contentIfNotHandled?.let { checkoutData ->
                val factory = (requireActivity().supportFragmentManager.fragmentFactory as? TMPurchaseFragmentFactory)
                    ?: throw (TMFragmentFactoryNotFound("Please use TMPurchaseFragmentFactory"))
                // The checkout fragment receives the same three configuration parcelables this
                // fragment was given, plus the CheckoutParams from the event.
                val fragment = factory.instantiateCheckout(requireActivity().classLoader).apply {
                    arguments = bundleOf(
                        CheckoutParams::class.java.name to checkoutData,
                        TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
                        TMPurchase::class.java.name to tmPurchase,
                        TMAuthenticationParams::class.java.name to tmAuthenticationParams,
                    )
                }

                Timber.i("XXX-opening checkout fragment")

                // Replaces the activity's whole content view instead of a container, and commits
                // without adding to the back stack.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit()
            }
        }

        purchaseViewModel.openInCustomTabsLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { url ->
                openInCustomTabs(url)
            }
        }

        purchaseViewModel.openLoginLiveData.observe(viewLifecycleOwner) {
            // handleLogin reads the event itself, so a login screen opens only when the event's
            // content has not been handled.
            handleLogin(it)
        }

        purchaseViewModel.openMFALiveData.observe(viewLifecycleOwner) { mfaEvent ->
            mfaEvent.contentIfNotHandled?.let {
                Timber.i("Opening MFA intent")
                // memberId, fromSmartQueue and additionalProperties come from the view model's MFA
                // event and are passed on unchanged.
                val intent = tmAuthentication.getMFAIntent(
                    context = requireActivity(),
                    memberId = it.memberId,
                    fromSmartQueue = it.fromSmartQueue,
                    additionalProperties = it.additionalProperties
                )
                // If the authentication SDK returns no intent, the user sees the login error toast
                // and the view model gets no MFA result.
                intent?.let { mfaLauncher.launch(it) }
                    ?: Toast.makeText(activity, R.string.tm_login_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens login through the delegate, which may use either the SDK's login screen via
     * loginLauncher or the external token provider. Success on the delegate's path makes the view
     * model update the token in a coroutine tied to the fragment's lifecycle.
     */
    fun handleLogin(event: com.dranotix.purchase.internal.util.Event<Unit>) {
        event.contentIfNotHandled?.let {
            Timber.i("Opening login intent")
            try {
                loginLauncherDelegate.launchLoginScreen(
                    tmAuthenticationParams = tmAuthenticationParams,
                    tmAuthentication = tmAuthentication,
                    loginLauncher = loginLauncher,
                    externalTokenProvider = tmExternalTokenProvider,
                    activity = requireActivity(),
                    success = {
                        lifecycleScope.launch {
                            purchaseViewModel.handleLoginTokenUpdate(this@PurchaseFragment)
                        }
                    },
                    failure = { errorCode, errorMsg ->
                        Toast.makeText(activity, R.string.tm_login_error, Toast.LENGTH_SHORT).show()
                    }
                )
            } catch (exception: LoginLauncherException) {
                // Both a LoginLauncherException and the delegate's onLoginError end in the same
                // toast; the error code and message are not shown.
                Timber.e("external login error $exception")
                Toast.makeText(activity, R.string.tm_login_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The title, message and button are fixed resources; only the error code varies. Pressing the
     * button closes the purchase in the view model, then dismisses and navigates back.
     */
    fun showTicketSelectionErrorDialog(errorMessage: String?) {
        errorDialog = showErrorDialog(
            title = R.string.tm_sorry,
            message = R.string.tm_ticket_selection_error,
            button = R.string.tm_ok,
            errorCode = errorMessage
        ) { dialog, _ ->
            purchaseViewModel.onClose()
            dialog.dismiss()
            goBack()
        }
        // The reference is kept so onPause or onStop can dismiss the dialog if the fragment leaves
        // the screen.
        errorDialog?.show()
    }

    fun setWebViewObservers() {
        purchaseViewModel.infoLiveData.observe(viewLifecycleOwner) {
            // Runs the page's own JavaScript function in the current document; a page without that
            // function has no reaction.
            fragmentTmPurchaseBinding.webView.loadUrl("javascript:window.openEventInfoDialog()")
        }

        purchaseViewModel.calendarLiveData.observe(viewLifecycleOwner) {
            fragmentTmPurchaseBinding.webView.loadUrl("javascript:window.toggleCalendar()")
        }

        purchaseViewModel.refreshMenuLiveData.observe(viewLifecycleOwner) {
            // Invalidating makes the MenuProvider run onPrepareMenu again with the view model's
            // current visibility and favorite state.
            requireActivity().invalidateOptionsMenu()
        }

        purchaseViewModel.updateDeviceTokenLiveData.observe(viewLifecycleOwner) {
            Timber.i("PurchaseFragment appviewMfaCompletedSuccess")

            // Every emitted value is passed to the page as the result of a successful MFA.
            UnifiedWebViewUtil.appviewMfaCompletedSuccess(fragmentTmPurchaseBinding.webView, it)
        }

        purchaseViewModel.mfaFailedLiveData.observe(viewLifecycleOwner) { event ->
            Timber.i("PurchaseFragment mfaFailedLiveData: $event")
            event.contentIfNotHandled?.let {
                // MFA failures are passed to the page only when contentIfNotHandled returns one.
                UnifiedWebViewUtil.appviewMfaCompletedFailure(fragmentTmPurchaseBinding.webView, it)
            }
        }

        purchaseViewModel.favoriteLiveData.observe(viewLifecycleOwner) {
            Timber.i("XXX-PurchaseFragment favoriteLiveData value: $it")
            // The emitted value is stored in the view model, so onResume and onPrepareMenu read
            // the same state later.
            purchaseViewModel.favoritesState = it
            updateFavoriteMenu(purchaseViewModel.favoritesState)
        }

        purchaseViewModel.updateLoginLiveData.observe(viewLifecycleOwner) {
            Timber.i("XXX-PurchaseFragment updateLoginLiveData: $it")
            // Tells the page about each login status change the view model emits.
            UnifiedWebViewUtil.appviewLoginStatusUpdated(fragmentTmPurchaseBinding.webView, it)
        }
    }

    /**
     * JavaScript and DOM storage are turned on because the page calls back into the app through
     * the JavaScript interface and is driven through javascript: URLs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        fragmentTmPurchaseBinding.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = true
            // The view model extends the WebView's default user agent; a null default is treated
            // as an empty string.
            userAgentString = purchaseViewModel.buildUserAgentString(userAgentString ?: "")
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Registered before any URL is loaded, so the first page can already reach the interface;
        // onDestroyView removes it by the same name.
        fragmentTmPurchaseBinding.webView.addJavascriptInterface(
            purchaseViewModel.javascriptInterface,
            purchaseViewModel.javascriptInterfaceName
        )

        fragmentTmPurchaseBinding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                Timber.e("main page error -> ${request?.isForMainFrame}, error -> ${error?.errorCode}, url -> ${request?.url}")
                // Uses the nullable binding, so a callback after onDestroyView reports an empty
                // page URL instead of throwing; the view model gets the main-frame flag to tell
                // page-level failures from subresource ones.
                purchaseViewModel.onWebViewError(
                    url = _fragmentTmPurchaseBinding?.webView?.url.orEmpty(),
                    isError = request?.isForMainFrame,
                    errorCode = error?.errorCode,
                    description = error?.description
                )
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                // Only logs; what happens to the request is left to the superclass implementation.
                Timber.e("error -> $error")
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                Timber.e("main page error -> ${request?.isForMainFrame}, error -> ${errorResponse?.statusCode} ${errorResponse?.mimeType}, url -> ${request?.url}")
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // Returning true keeps the WebView from loading the URL itself; a null request is
            // passed as the string "null".
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                purchaseViewModel.shouldHandleUrl(request?.url.toString())
        }

        fragmentTmPurchaseBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Timber.e("Webview error ${consoleMessage?.message()} -- From line ${consoleMessage?.lineNumber()} of ${consoleMessage?.sourceId()}")
                // Every console message is logged at error level, but the view model receives
                // whether it is really an error and decides the return value.
                return purchaseViewModel.onConsoleMessage(fragmentTmPurchaseBinding.webView.url.orEmpty(), consoleMessage.isError(), consoleMessage?.message())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The teardown order matters: the chrome client and JavaScript interface are removed first
        // so the page cannot call back into the fragment, and the WebView is removed from its
        // parent before destroy is called.
        _fragmentTmPurchaseBinding?.webView?.webChromeClient = null
        _fragmentTmPurchaseBinding?.webView?.removeJavascriptInterface(purchaseViewModel.javascriptInterfaceName)
        _fragmentTmPurchaseBinding?.root?.removeView(_fragmentTmPurchaseBinding?.webView)
        _fragmentTmPurchaseBinding?.webView?.removeAllViews()

        _fragmentTmPurchaseBinding?.webView?.destroy()
        // Clearing the binding makes any later use of the non-null getter throw, and clearing the
        // action bar lets the activity release this toolbar.
        _fragmentTmPurchaseBinding = null
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    /**
     * Shows a filled heart for a favorite and an outlined one otherwise; nothing changes before
     * the menu has been prepared or if the menu has no favorite item.
     */
    private fun updateFavoriteMenu(isFavorite: Boolean) {
        val iconResource = if (isFavorite) {
            R.drawable.baseline_favorite_24
        } else {
            R.drawable.baseline_favorite_border_24
        }
        val drawable = ContextCompat.getDrawable(requireActivity(), iconResource)
        purchaseMenu?.findItem(R.id.purchase_menu_item_favorite)?.setIcon(drawable)
    }
}
