/*
 * Hosts the checkout web page in a WebView inside a fragment, with CheckoutViewModel holding the
 * state. onCreate reads four required parcelables from the arguments and resolves the discovery
 * API through Koin. onCreateView inflates the binding and toolbar. onViewCreated configures the
 * WebView, subscribes to the view model's LiveData and then calls onLoad, whose emitted URL,
 * titles, loading flags and timer values the observers render. Every navigation the page attempts
 * goes through shouldOverrideUrlLoading. Until the transaction completes, leaving by back press or
 * the toolbar button goes through a release-tickets confirmation dialog.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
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
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMFragmentFactoryNotFound
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.extension.isError
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.extension.setVisibility
import com.dranotix.purchase.internal.extension.showErrorDialog
import com.dranotix.purchase.internal.extension.showWarningDialog
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.util.internationalSubdomains
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmCheckoutBinding
import java.net.URI
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class CheckoutFragment : BaseFragment() {
    /**
     * Backing field for the view binding, non-null only from onCreateView until onDestroyView sets
     * it back to null.
     */
    private var _fragmentTmCheckoutBinding: FragmentTmCheckoutBinding? = null

    /**
     * Throws NullPointerException if read outside that window, for example from a callback that
     * fires after onDestroyView.
     */
    val fragmentTmCheckoutBinding: FragmentTmCheckoutBinding get() = _fragmentTmCheckoutBinding!!

    /**
     * These lateinit fields are assigned in onCreate, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private lateinit var checkoutParams: CheckoutParams
    private lateinit var tmAuthenticationParams: TMAuthenticationParams
    private lateinit var tmPurchase: TMPurchase
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    /**
     * Set from outside and allowed to stay null; onLoad receives whatever values are present when
     * onViewCreated runs.
     */
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null

    /**
     * Resolved lazily through Koin and owned by this fragment, so it outlives a recreated view as
     * long as the fragment lives.
     */
    internal val checkoutViewModel: CheckoutViewModel by viewModel()
    /**
     * Used as the installer ID in AnalyticsAppIDs and as the category and action of the analytics
     * hit.
     */
    private lateinit var appInstallerID: String
    /**
     * Fixed value, whatever app hosts the fragment; sent as the app ID and as the analytics label.
     */
    private lateinit var appID: String

    /**
     * Last URL emitted by loadUrlLiveData, empty until the first load; reported along with WebView
     * errors and console messages.
     */
    var checkoutUrl: String = ""

    /**
     * Kept so onPause and onStop can dismiss them; each show call replaces the previous reference.
     */
    private var errorDialog: AlertDialog? = null
    private var warningDialog: AlertDialog? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the callback already exists by the time the fragment can
        // receive back presses.
        setOnBackPressedDispatcher()
    }

    private fun setOnBackPressedDispatcher() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    // Back never leaves directly; only the dialog's positive button reaches
                    // goBack.
                    showTicketReleaseCautionDialog()
                }
            }
        // With the fragment as lifecycle owner, the dispatcher consults the callback only while
        // the fragment is at least STARTED and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }


    /**
     * The deprecation applies to the untyped getParcelable(String) used below API 33.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())
        // API 33 and later use the typed overload; older versions use the untyped call with a safe
        // cast, so a wrong type becomes null. Either way a missing value throws
        // TmInvalidConfigurationException, so this fragment cannot start without all four
        // arguments under their class-name keys.
        checkoutParams = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(CheckoutParams::class.java.name, CheckoutParams::class.java)
        } else {
            requireArguments().getParcelable(CheckoutParams::class.java.name) as? CheckoutParams
        }) ?: throw TmInvalidConfigurationException()
        tmPurchaseWebsiteConfiguration = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                TMPurchaseWebsiteConfiguration::class.java.name,
                TMPurchaseWebsiteConfiguration::class.java
            )
        } else {
            requireArguments().getParcelable(TMPurchaseWebsiteConfiguration::class.java.name)
                as? TMPurchaseWebsiteConfiguration
        }) ?: throw TmInvalidConfigurationException()
        tmPurchase = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(TMPurchase::class.java.name, TMPurchase::class.java)
        } else {
            requireArguments().getParcelable(TMPurchase::class.java.name) as? TMPurchase
        }) ?: throw TmInvalidConfigurationException()
        tmAuthenticationParams = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                TMAuthenticationParams::class.java.name,
                TMAuthenticationParams::class.java
            )
        } else {
            requireArguments().getParcelable(TMAuthenticationParams::class.java.name) as? TMAuthenticationParams
        }) ?: throw TmInvalidConfigurationException()

        // Parameters are handed to the Koin definition, and .value resolves the lazy injection
        // right away instead of on first use.
        tmDiscoveryAPI = getKoin()
            .inject<TMDiscoveryAPI> { parametersOf(tmPurchase.apiKey, tmPurchaseWebsiteConfiguration.hostType) }.value
        appInstallerID = context?.packageName ?: tmPurchaseWebsiteConfiguration.brandName ?: ""
        appID = "com.dranotix.retail"

        Timber.i("XXX-CheckoutFragment checkoutParams: $checkoutParams")
        Timber.i("XXX-CheckoutFragment tmPurchaseWebsiteConfiguration: $tmPurchaseWebsiteConfiguration")
        Timber.i("XXX-CheckoutFragment tmPurchase: $tmPurchase")
        Timber.i("XXX-CheckoutFragment tmAuthenticationParams: $tmAuthenticationParams")
        Timber.i("XXX-CheckoutFragment tmDiscoveryAPI: $tmDiscoveryAPI")
        Timber.i("XXX-CheckoutFragment appInstallerID: $appInstallerID")
        Timber.i("XXX-CheckoutFragment appID: $appID")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _fragmentTmCheckoutBinding = FragmentTmCheckoutBinding.inflate(inflater, container, false)
        setupToolbar(fragmentTmCheckoutBinding.toolbar.toolbar, tmPurchase.brandColor)
        (activity as? AppCompatActivity)?.setSupportActionBar(fragmentTmCheckoutBinding.toolbar.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        return fragmentTmCheckoutBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is configured before the observers exist, so its client, settings and
        // JavaScript interface are in place before loadUrlLiveData can deliver a URL; onLoad comes
        // last so every observer is attached when it emits.
        setupWebView()
        setUpObservers()
        setupCartTimer()
        fragmentTmCheckoutBinding.toolbar.toolbar.apply {
            // Clears the icon and zero insets so the custom navigationView lines up with the
            // toolbar edge.
            this.navigationIcon = null
            this.setContentInsetsRelative(0, 0)
        }
        fragmentTmCheckoutBinding.toolbar.navigationView.setVisibility(true)
        // Same confirmation as a back press; the transactionCompletedLiveData observer later
        // replaces this listener.
        fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener {
            showTicketReleaseCautionDialog()
        }

        checkoutViewModel.onLoad(
            tmPurchase = tmPurchase,
            tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration,
            checkoutParams = checkoutParams,
            tmPurchaseNavigationListener = tmPurchaseNavigationListener,
            tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener,
            tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener,
            analyticsAppIDs = AnalyticsAppIDs(appInstallerID, appID)
        )
        // Runs every time the view is created, not just once per fragment.
        tmPurchaseUserAnalyticsListener?.onCheckoutStarted(
            discoveryEvent = checkoutParams.discoveryEvent
        )
        // venueID is the first venue's name, or null when the event has no venues;
        // customDimension1 is always the same fixed string.
        googleAnalyticsTracker.trackData(
            configuration = GoogleAnalyticsConfiguration(
                screenName = ScreenName.CHECKOUT_PAGE,
                event = Event.CHECKOUT,
                clientAppID = appInstallerID,
                clientAppName = appInstallerID,
                sdkAppID = appID,
                eventDate = checkoutParams.discoveryEvent.startDate,
                venueId = checkoutParams.discoveryEvent.venues?.firstOrNull()?.name
            ),
            onSuccess = { Timber.i("Checkout Fragment - Google Analytics Succeeded") },
            onFail = { Timber.i("Checkout Fragment - Google Analytics Failed") }
        )
    }

    override fun onPause() {
        super.onPause()
        // Dismissing and dropping both dialogs keeps them from outliving the visible fragment or
        // holding its window.
        errorDialog?.dismiss()
        errorDialog = null
        warningDialog?.dismiss()
        warningDialog = null
    }

    override fun onStop() {
        super.onStop()
        // Observers stay active after onPause until onStop, so a dialog shown in between, such as
        // the expired-timer one, is dismissed here.
        errorDialog?.dismiss()
        errorDialog = null
        warningDialog?.dismiss()
        warningDialog = null
    }

    private fun goBack() {
        val domain = fragmentTmCheckoutBinding.webView.url?.let { URI(it).host } ?: ""
        val subdomains = domain.split(".")
        val topLevelDomain = subdomains[subdomains.size - 1].lowercase()

        // Steps back through WebView history only when there is history and that label is not in
        // internationalSubdomains; otherwise the view model cancels the checkout.
        if (domain.isNotEmpty() && fragmentTmCheckoutBinding.webView.canGoBack() && !internationalSubdomains.contains(topLevelDomain)) {
            fragmentTmCheckoutBinding.webView.goBack()
        } else {
            Timber.i("XXX-CheckoutFragment goBack()")
            checkoutViewModel.onCheckoutCanceled()
        }
    }

    fun setUpObservers() {
        // Observers are bound to viewLifecycleOwner, so they stop before onDestroyView clears the
        // binding.
        checkoutViewModel.titleLiveData.observe(viewLifecycleOwner) {
            fragmentTmCheckoutBinding.toolbar.title.text = it
        }

        checkoutViewModel.subtitleTextLiveData.observe(viewLifecycleOwner) {
            // This value is a string resource ID, while subtitleDateLiveData carries a value
            // formatted with the context; both write the same TextView, so whichever emits last is
            // shown.
            fragmentTmCheckoutBinding.toolbar.subtitle.text = getString(it)
        }

        checkoutViewModel.subtitleDateLiveData.observe(viewLifecycleOwner) {
            fragmentTmCheckoutBinding.toolbar.subtitle.text = it.toString(requireContext())
        }

        checkoutViewModel.loadUrlLiveData.observe(viewLifecycleOwner) {
            Timber.i("XXXC-Loading checkout url -> $it")
            // The URL is recorded before loading so error and console callbacks for this page can
            // report it.
            checkoutUrl = it
            fragmentTmCheckoutBinding.webView.loadUrl(it)
        }

        checkoutViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            fragmentTmCheckoutBinding.progressBar.setVisibility(it)
        }

        checkoutViewModel.webpageLoadedLiveData.observe(viewLifecycleOwner) {
            fragmentTmCheckoutBinding.webView.setVisibility(it)
        }

        checkoutViewModel.pendingTimeLiveData.observe(viewLifecycleOwner) {
            fragmentTmCheckoutBinding.toolbar.timer.text = it
        }

        checkoutViewModel.timerFinishedLiveData.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                showExpiredTimerDialog()
            }
        }

        checkoutViewModel.transactionCompletedLiveData.observe(viewLifecycleOwner) {
            // After completion the page is forced visible, and the toolbar button turns into Done,
            // which calls onDoneClicked instead of the release dialog.
            fragmentTmCheckoutBinding.webView.visibility = View.VISIBLE
            fragmentTmCheckoutBinding.toolbar.navigationView.setText(R.string.tm_done)
            fragmentTmCheckoutBinding.toolbar.navigationView.setOnClickListener {
                checkoutViewModel.onDoneClicked()
            }
        }

        checkoutViewModel.openTicketListLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {

                val fragmentFactory = requireActivity().supportFragmentManager.fragmentFactory

                // The ticket list can only be built by TMPurchaseFragmentFactory, so any other
                // factory on the activity aborts with TMFragmentFactoryNotFound.
                if (fragmentFactory !is TMPurchaseFragmentFactory) {
                    throw TMFragmentFactoryNotFound("Please use TMPurchaseFragmentFactory")
                }

                val descriptionFragment: Fragment = fragmentFactory.instantiatePurchase(
                    requireActivity().classLoader,
                ).apply {
                    // Uses the same class-name keys that onCreate reads; checkoutParams is not
                    // passed on.
                    arguments = bundleOf(
                        TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
                        TMPurchase::class.java.name to tmPurchase,
                        TMAuthenticationParams::class.java.name to tmAuthenticationParams
                    )
                }

                Timber.i("XXX-CheckoutFragment opening ticket list fragment")
                // Replaces the whole activity content without addToBackStack, so back does not
                // return to this checkout.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, descriptionFragment).commit()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        fragmentTmCheckoutBinding.webView.settings.apply {
            // The page needs DOM storage and JavaScript; file access is off, and mixed content is
            // never allowed, so http resources on an https page are blocked.
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // The view model builds the agent from the WebView default, or from an empty string if
            // there is none.
            userAgentString = checkoutViewModel.buildUserAgentString(userAgentString ?: "")
        }

        // Exposes the view model's object to page scripts under this name; onDestroyView removes
        // it by the same name.
        fragmentTmCheckoutBinding.webView.addJavascriptInterface(
            checkoutViewModel.javascriptInterface,
            checkoutViewModel.javascriptInterfaceName
        )

        // The override always returns true, so the WebView never follows a link on its own;
        // allowed URLs come back through loadUrl, loadUrlLiveData and the observer above.
        fragmentTmCheckoutBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // If request is null, (request?.url).toString() yields the text "null" rather than
                // throwing.
                Timber.i("XXX-CheckoutFragment shouldOverrideUrlLoading url: " + (request?.url).toString())
                // Checks run in order: allowed URL, then my-order URL, then event path, then the
                // external fallback; the first match wins.
                if (checkoutViewModel.isUrlAllowedToLoadInWebView((request?.url).toString())) {
                    if (checkoutViewModel.shouldUpdatePaymentUrl((request?.url).toString())) {
                        checkoutViewModel.updateCheckoutPaymentUrl((request?.url).toString())
                    } else {
                        checkoutViewModel.loadUrl((request?.url).toString())
                    }
                } else if (checkoutViewModel.isMyOrderUrl((request?.url).toString())) {
                    val pathSegments = (request?.url).toString().split("/")

                    val eventIdIndex = pathSegments.indexOf("order")
                    val eventId = if (eventIdIndex != -1 && eventIdIndex + 1 < pathSegments.size) {
                        pathSegments[eventIdIndex + 1]
                    } else {
                        ""
                    }
                    val discoveryEvent = DiscoveryEvent(discoveryID = eventId)
                    Timber.i("XXX-CheckoutFragment isMyOrderUrl discoveryEvent: $discoveryEvent")
                    tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(discoveryEvent)
                } else if (request?.url?.path?.isEvent() == true) {
                    checkoutViewModel.onCheckoutCanceled()
                } else {
                    // Any other URL opens in Custom Tabs outside the WebView.
                    openInCustomTabs((request?.url).toString())
                }
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Timber.e("main page error -> ${request?.isForMainFrame}, error -> ${error?.errorCode}, url -> ${request?.url}")
                // The view model gets the main-frame flag, code and description to decide how to
                // react; checkoutUrl is the last requested page, not necessarily the failing
                // request's URL.
                checkoutViewModel.onWebViewError(
                    checkoutUrl,
                    request?.isForMainFrame,
                    error?.errorCode,
                    error?.description
                )
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default WebViewClient implementation cancels the request, so a page with a
                // certificate error does not load; the error is only logged here.
                super.onReceivedSslError(view, handler, error)
                Timber.e("error -> ${error?.primaryError}")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // HTTP error responses are only logged; the page still finishes and reaches
                // onPageFinished.
                super.onReceivedHttpError(view, request, errorResponse)
                Timber.e(
                    "main page error -> ${request?.isForMainFrame}," +
                        " error -> ${errorResponse?.statusCode} ${errorResponse?.mimeType}, url -> ${request?.url}"
                )
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Page completion is reported to the view model, which drives the loading and
                // page-visible LiveData observed above.
                checkoutViewModel.onPageLoaded()
            }
        }

        fragmentTmCheckoutBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Returning true tells the WebView the message was handled; the view model's
                // result decides this.
                return checkoutViewModel.onConsoleMessage(
                    webUrl = checkoutUrl,
                    isError = consoleMessage.isError(),
                    message = consoleMessage?.message(),
                )
            }
        }
    }

    fun showExpiredTimerDialog() {
        // Stored so onPause and onStop can dismiss it; OK dismits the dialog and reports the
        // expired cart to the view model.
        errorDialog = showErrorDialog(
            title = R.string.tm_sorry,
            message = R.string.tm_timer_dialog_message,
            button = R.string.tm_ok,
            positiveButtonListener = { dialogInterface, _ ->
                dialogInterface.dismiss()
                checkoutViewModel.onCartExpired()
            }
        )
        errorDialog?.show()
    }

    fun showTicketReleaseCautionDialog() {
        // The positive button releases the tickets through goBack, while cancel only closes the
        // dialog and checkout continues.
        warningDialog = showWarningDialog(
            message = R.string.tm_release_tickets_message,
            continueBtn = R.string.tm_release_tickets,
            quitBtn = R.string.tm_cancel,
            positiveButtonListener = { dialogInterface, _ ->
                dialogInterface.dismiss()
                goBack()
            },
            negativeButtonListener = { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        )
        warningDialog?.show()
    }

    fun setupCartTimer() {
        // Also bound to viewLifecycleOwner, so it must be called after the view exists, as
        // onViewCreated does.
        checkoutViewModel.showCartTimerLiveData.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { visibility ->
                fragmentTmCheckoutBinding.toolbar.timer.setVisibility(visibility)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the chrome client and JavaScript interface, removes the WebView from its
        // parent, then destroys it; the binding is cleared last because these steps still read it.
        _fragmentTmCheckoutBinding?.webView?.webChromeClient = null
        _fragmentTmCheckoutBinding?.webView?.removeJavascriptInterface(checkoutViewModel.javascriptInterfaceName)
        _fragmentTmCheckoutBinding?.root?.removeView(_fragmentTmCheckoutBinding?.webView)
        _fragmentTmCheckoutBinding?.webView?.apply {
            removeAllViews()
            destroy()
        }
        _fragmentTmCheckoutBinding = null
    }
}
