/*
 * Runs the ticket-selection web view. On load it fetches the event details from the discovery
 * service, builds the selection URL and publishes the title, URL, loading state and errors through
 * LiveData that the screen observes. Callbacks from the JavaScript bridge are wired in
 * setupTicketWebViewListeners and setupTicketJavaScriptListeners, and they feed sign-in, MFA,
 * queue, analytics and progress events back through the same LiveData. onLoad must run first,
 * because most methods read the lateinit configuration, authentication and discovery fields it
 * assigns. After login, setAccessToken writes auth cookies for every domain in domainList and,
 * outside an MFA flow, opens checkout with the URL recorded by shouldHandleUrl.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.content.Context
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.isError
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMWebViewException
import com.dranotix.purchase.internal.extension.isEventUrl
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegate
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.internal.util.domainList
import com.dranotix.purchase.internal.util.getHmacCookie
import com.dranotix.purchase.internal.util.getSotcCookie
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import java.io.Serializable
import java.net.URI
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Members such as setSubtitle, setData, setMenuListeners and refreshMenu are not defined in this
 * class and are reached through the SubtitleDateFormatter and MenuDelegate delegates passed in.
 */
internal class PurchaseViewModel(
    private val getTicketSelectionUrlUseCase: GetTicketSelectionUrlUseCase,
    private val timeDuration: TimeDuration,
    private val progressBarTimer: ProgressBarTimer,
    private val ticketJavaScriptInterface: TicketJavaScriptInterface,
    private val ticketUrlHandlers: TicketUrlHandlers,
    private val saveMFACookieUseCase: SaveMFACookieUseCase,
    subtitleDateFormatter: SubtitleDateFormatter,
    menuDelegate: MenuDelegate,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    private val mainCoroutineDispatcher: CoroutineDispatcher,
    private val cookieManager: CookieManager,
    private val googleAnalyticsTracker: GoogleAnalyticsTracker,
    private val context: Context
) : ViewModel(), SubtitleDateFormatter by subtitleDateFormatter,
    MenuDelegate by menuDelegate {

    /**
     * The Boolean and String LiveData keep their last value and re-deliver it to new observers,
     * while navigation-style signals below are wrapped in Event.
     */
    private val loadUrlMutableLiveData: MutableLiveData<String> = MutableLiveData()
    private val loadingMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val webpageLoadedMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val titleMutableLiveData: MutableLiveData<String> = MutableLiveData()
    private val errorMutableLiveData: MutableLiveData<Exception> = MutableLiveData()
    /**
     * Posted only by openCheckout, and only when event details are available.
     */
    private val openCheckoutMutableLiveData: MutableLiveData<Event<CheckoutParams>> = MutableLiveData()
    private val openInCustomTabsMutableLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    private val updateDeviceTokenMutableLiveData: MutableLiveData<String> = MutableLiveData()
    private val updateLoginMutableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val mfaFailedMutableLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    private val openLoginMutableLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val openMFAMutableLiveData: MutableLiveData<Event<MFADetails>> = MutableLiveData()

    val javascriptInterfaceName = "android"
    /**
     * Assigned only in onLoad, so any call that reads these before onLoad throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private lateinit var tmAuthentication: TMAuthentication
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    private var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    private var analyticAppIDs: AnalyticsAppIDs? = null

    /**
     * Recorded by the checkout handler in shouldHandleUrl, then consumed and reset to empty by
     * openCheckout.
     */
    private var checkoutUrl: String = ""
    private var eventDetails: DiscoveryEvent? = null
    /**
     * Empty until the first successful fetch. It is the toolbar fallback URL and the URL reported
     * when a page load fails.
     */
    private var eventDetailsPageUrl: String = ""

    var favoritesState = false

    /**
     * Set when sign-in JSON carries MFA parameters and cleared by onMFASuccess. It decides whether
     * setAccessToken opens checkout.
     */
    private var isMfaFlow = false
    /**
     * Shared across every setupWebCookies round and incremented by each sotc cookie callback.
     */
    private var webCookiesCount = 0
    /**
     * Uses postValue so it can be invoked from cookie callbacks regardless of the calling thread.
     */
    private val webCookiesSet: () -> Unit = {
        updateLoginMutableLiveData.postValue(true)
    }

    /**
     * During an MFA flow a new token only refreshes the web cookies and does not open checkout.
     */
    private val mfaAccessTokenCallback: (String) -> Unit = { accessToken ->
        setupWebCookies(accessToken)
    }

    private var isQueue = false

    // Counts the sotc cookie callbacks and reports the login once the domains are done.
    fun updateWebCookiesListener() {
        // Only sotc callbacks call this, so hmac cookie completions are not counted.
        webCookiesCount += 1
        if (webCookiesCount == domainList.size) {
            webCookiesSet.invoke()
            // Resetting to zero lets the next cookie round signal the login again.
            webCookiesCount = 0
        }
    }

    val titleLiveData: LiveData<String>
        get() = titleMutableLiveData

    /**
     * When any error occurs, this LiveData will be post value with an exception.
     */
    val errorLiveData: LiveData<Exception> get() = errorMutableLiveData

    val openCheckoutLiveData: LiveData<Event<CheckoutParams>>
        get() = openCheckoutMutableLiveData

    val openInCustomTabsLiveData: LiveData<Event<String>>
        get() = openInCustomTabsMutableLiveData

    val loadUrlLiveData: LiveData<String>
        get() = loadUrlMutableLiveData

    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData

    val webpageLoadedLiveData: LiveData<Boolean>
        get() = webpageLoadedMutableLiveData

    val updateDeviceTokenLiveData: LiveData<String>
        get() = updateDeviceTokenMutableLiveData

    val updateLoginLiveData: LiveData<Boolean>
        get() = updateLoginMutableLiveData

    val mfaFailedLiveData: LiveData<Event<String>>
        get() = mfaFailedMutableLiveData

    val openLoginLiveData: LiveData<Event<Unit>>
        get() = openLoginMutableLiveData

    val openMFALiveData: LiveData<Event<MFADetails>>
        get() = openMFAMutableLiveData

    val javascriptInterface: TicketJavaScriptInterface
        get() = ticketJavaScriptInterface

    /**
     * All listeners and the event fetch read the fields assigned here, so the assignments must
     * come before the setup calls.
     */
    fun onLoad(
        tmAuthentication: TMAuthentication,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?,
        tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
        analyticsAppIDs: AnalyticsAppIDs
    ) {
        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        this.analyticAppIDs = analyticsAppIDs

        setupTicketWebViewListeners()
        setupTicketJavaScriptListeners()
        setMenuListeners(
            tmPurchaseWebsiteConfiguration,
            tmPurchaseFavoritesListener,
            tmPurchaseUserAnalyticsListener,
            tmPurchaseSharingListener
        )
        // The animation and the start time are set before the fetch so that the progress indicator
        // and the load timing cover the whole event-details request.
        ticketJavaScriptInterface.startAnimating()
        timeDuration.setStartTime()
        fetchEventDetails(tmPurchase, tmPurchaseWebsiteConfiguration)
    }

    fun onWebViewError(
        url: String?,
        isError: Boolean?,
        errorCode: Int?,
        description: CharSequence?
    ) {
        // Reports only when the URL and code are present and isError is explicitly true; a null
        // isError counts as no error.
        if (url != null && errorCode != null && isError != null && isError) {
            tmPurchaseWebAnalyticsListener?.errorOnPageLoad(
                URL(url),
                TMWebViewException(
                    errorCode,
                    description?.toString().orEmpty()
                )
            )

            // Stopping the animation hides the progress bar and marks the page as loaded through
            // the onStopAnimation callback.
            ticketJavaScriptInterface.onStopAnimation?.invoke()
        }
    }

    fun onConsoleMessage(
        url: String,
        isError: Boolean,
        message: String?
    ): Boolean {
        // Returns true only for reported error messages, meaning the message was handled.
        // Non-errors and null messages return false. The web exception carries code 0 because the
        // console supplies none.
        when {
            isError && message != null -> {
                tmPurchaseWebAnalyticsListener?.errorOnWebpage(
                    URL(url),
                    TMWebViewException(0, message)
                )
                return true
            }

            else -> return false
        }
    }

    /**
     * A failed load stamps the end time and then clears the timing. A successful load leaves
     * timeDuration untouched.
     */
    fun notifyWebpageLoaded(success: Boolean) {
        if (!success) {
            timeDuration.setEndTime()
            timeDuration.clear()
        }
    }

    private fun showProgressBar(shouldShow: Boolean) {
        // Uses postValue because callers include coroutines on the IO dispatcher.
        loadingMutableLiveData.postValue(shouldShow)
    }

    fun onBackPressed() {
        // Dismissal is reported only once event details were fetched; before that nothing is sent.
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
                eventDetails = it,
                endReason = TMTicketSelectionEndReason.UserDismissedTicketSelection
            )
        }
    }

    fun setTitleAndSubtitle(event: DiscoveryEvent) {
        // A null event name becomes an empty title.
        titleMutableLiveData.postValue(event.name ?: "")
        setSubtitle(event)
    }

    fun setEventForToolbar(event: DiscoveryEvent) {
        // Uses the event's external URL when it is non-empty and otherwise the built selection
        // URL. For example, a null or "" externalURL gives eventDetailsPageUrl.
        val eventUrl = event.externalURL.takeIf { it.isNullOrEmpty().not() } ?: eventDetailsPageUrl
        setData(event, eventUrl)
    }

    // Retries the request once when the first one fails.
    suspend fun fetchEventDetails(eventId: String): Resource<DiscoveryEvent> {
        // Any result that is not an error returns at once. Otherwise the second attempt's result
        // is returned as it is, success or failure.
        val eventDetailsResult = tmDiscoveryAPI.getEventService().getEventDetailsResult(eventId)
        if (eventDetailsResult.isError.not()) {
            return eventDetailsResult
        }
        return tmDiscoveryAPI.getEventService().getEventDetailsResult(eventId)
    }

    fun fetchEventDetails(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ) {
        // Runs on the IO dispatcher, so every LiveData update inside uses postValue.
        viewModelScope.launch(ioCoroutineDispatcher) {
            // The timer receives this coroutine's scope, so it is tied to the lifetime of this
            // fetch.
            progressBarTimer.startProgressBarTimer({ showProgressBar(true) }, this)
            val eventDetailsResult = fetchEventDetails(tmPurchaseWebsiteConfiguration.eventId)
            if (eventDetailsResult.isSuccess) {
                eventDetails = eventDetailsResult.data
                eventDetails?.let {
                    tmPurchaseUserAnalyticsListener?.onTicketSelectionStarted(it)
                }

                // Prefers the market derived from the authentication locale and falls back to the
                // configured host type when the locale is missing or gives no domain.
                val marketDomain = tmAuthentication.configuration?.base?.localeString?.toTMMarketDomain()
                    ?: tmPurchaseWebsiteConfiguration.hostType
                eventDetailsResult.data?.let { event ->
                    setTitleAndSubtitle(event)
                    val hostId = eventDetails?.hostID
                    // The platform tag starts with "&", so it is appended as an extra query
                    // parameter to the URL the use case returns.
                    eventDetailsPageUrl = getTicketSelectionUrlUseCase.getUrl(
                        marketDomain,
                        tmPurchase,
                        tmPurchaseWebsiteConfiguration,
                        hostId
                    ) + urlPlatformTag
                    // Must follow the assignment above, because setEventForToolbar falls back on
                    // eventDetailsPageUrl.
                    setEventForToolbar(event)
                }
                loadUrlMutableLiveData.postValue(eventDetailsPageUrl)
            } else {
                // A failure cause that is not an Exception is replaced by an empty Exception so
                // the listeners always receive one.
                val errorCause = eventDetailsResult.error as? Exception ?: Exception("")
                // The screen gets a fixed message, while the navigation and analytics listeners
                // get the underlying cause.
                errorMutableLiveData.postValue(Exception("Could not fetch event details."))
                tmPurchaseNavigationListener?.errorOnEventDetailsPage(errorCause)
                // Building the URL throws while eventDetailsPageUrl is still empty, as it is when
                // the first fetch fails; runCatching then swallows it and the analytics report is
                // skipped.
                runCatching {
                    val eventDetailsUrl = URL(eventDetailsPageUrl)
                    tmPurchaseWebAnalyticsListener?.errorOnPageLoad(eventDetailsUrl, errorCause)
                }
            }
        }
    }

    fun setupTicketWebViewListeners() {
        // Page views and user actions reported by the page are passed straight to the web
        // analytics listener.
        ticketJavaScriptInterface.ticketWebViewListener.onPageViewed = { pageView ->
            Timber.i("PurchaseViewModel ticketWebViewListener onPageViewed called")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(pageView)
        }
        ticketJavaScriptInterface.ticketWebViewListener.onActionPerformed = { action ->
            Timber.i("PurchaseViewModel ticketWebViewListener onActionPerformed called")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(action)
        }
        // Any MFA parameters in the JSON switch the flow to MFA. The login screen is opened in
        // either case, and nothing here sets the flag back to false.
        ticketJavaScriptInterface.ticketWebViewListener.onShowSignInWithJsonCallback = { jsonData ->
            Timber.i("PurchaseViewModel ticketWebViewListener onShowSignInWithJsonCallback called")
            val mfaParams = UnifiedWebViewUtil.getMfaParams(jsonData)
            if (mfaParams.isNotEmpty()) {
                isMfaFlow = true
            }

            viewModelScope.launch {
                // viewModelScope launches on the main dispatcher, which setValue requires.
                openLoginMutableLiveData.value = Event(Unit)
            }
        }
        ticketJavaScriptInterface.ticketWebViewListener.onLoginStatusRequestedCallback = {
            Timber.i("XXX-PurchaseViewModel ticketWebViewListener onLoginStatusRequestedCallback called")

            viewModelScope.launch {
                // The login check suspends, so the result is published from a coroutine rather
                // than directly.
                updateLoginMutableLiveData.value = isUserLoggedIn()
            }
        }
        // The payload is a JSON string literal; parsing it and taking asString unwraps the inner
        // text before the MFA parameters are read from it.
        ticketJavaScriptInterface.ticketWebViewListener.onInitMFACallback = { encodedData ->
            Timber.i("PurchaseViewModel ticketJavaScriptInterface ticketWebViewListener onInitMFACallback called")
            val decodedData = JsonParser.parseString(encodedData).asString
            val mfaData = UnifiedWebViewUtil.getMfaParams(decodedData)

            viewModelScope.launch {
                openMFAMutableLiveData.value = Event(MFADetails(mfaData))
            }
        }
        // Unlike the web view listener variant above, this callback reads MFA parameters from the
        // raw JSON without unwrapping. Both publish the same open-MFA event.
        ticketJavaScriptInterface.onInitMFACallback = { encodedData ->
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onInitMFACallback called json: $encodedData")
            val mfaData = UnifiedWebViewUtil.getMfaParams(encodedData)

            viewModelScope.launch {
                openMFAMutableLiveData.value = Event(MFADetails(mfaData))
            }
        }
    }

    fun setupTicketJavaScriptListeners() {
        // Start and stop drive both the progress bar and the loaded flag, always as opposite
        // values.
        ticketJavaScriptInterface.onStartAnimation = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onStartAnimation called")
            showProgressBar(true)
            webpageLoadedMutableLiveData.postValue(false)
        }
        // Passing true to notifyWebpageLoaded leaves the load timing untouched.
        ticketJavaScriptInterface.onStopAnimation = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onStopAnimation called")
            showProgressBar(false)
            webpageLoadedMutableLiveData.postValue(true)
            notifyWebpageLoaded(true)
        }
        // Sub-page analytics are sent only once event details exist; before that these callbacks
        // do nothing.
        ticketJavaScriptInterface.onViewList = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onViewList called")
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(event, TMPurchaseSubPage.EdpListView)

                viewModelScope.launch {
                    // Refreshes the menu through the menu delegate on the main dispatcher.
                    refreshMenu()
                }
            }
        }
        ticketJavaScriptInterface.onViewMap = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onViewMap called")
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(it, TMPurchaseSubPage.EdpSeatMap)
            }
        }
        ticketJavaScriptInterface.onViewOfferCard = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onViewOfferCard called")
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(it, TMPurchaseSubPage.EdpOfferCard)
            }
        }
        ticketJavaScriptInterface.onError = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onError called")
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(URL(eventDetailsPageUrl), Exception(it))
        }
        ticketJavaScriptInterface.onShowSignInCallback = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onShowSignInCallback called")

            viewModelScope.launch {
                openLoginMutableLiveData.value = Event(Unit)
            }
        }
        ticketJavaScriptInterface.onUpdateLoginCallback = {
            Timber.i("XXX-PurchaseViewModel ticketJavaScriptInterface onUpdateLoginCallback called")

            viewModelScope.launch {
                updateLoginMutableLiveData.value = isUserLoggedIn()
            }
        }
        // The queue payload is also a JSON string literal that is unwrapped first. Login is opened
        // only when it carries MFA parameters.
        ticketJavaScriptInterface.didViewQueueIt = { json ->
            Timber.i("PurchaseViewModel ticketJavaScriptInterface didViewQueueIt called")
            isQueue = true
            val decodedData = JsonParser.parseString(json).asString
            val mfaParams = UnifiedWebViewUtil.getMfaParams(decodedData)
            viewModelScope.launch {
                if (mfaParams.isNotEmpty()) {
                    openLoginMutableLiveData.value = Event(Unit)
                }
            }
        }
        // Reports the logged-out state first, then removes every cookie and flushes, so later
        // loads carry no session cookies.
        ticketJavaScriptInterface.onSignOut = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface onSignOut called")
            updateLoginMutableLiveData.postValue(false)

            viewModelScope.launch {
                cookieManager.removeAllCookies(null)
                cookieManager.flush()
            }
        }
        ticketJavaScriptInterface.enableCalendar = {
            Timber.i("PurchaseViewModel ticketJavaScriptInterface enableCalendar called")
            refreshMenu()
        }
        // JSONObject throws on malformed input. optString returns an empty string for a missing
        // key.
        ticketJavaScriptInterface.appSpaLoaded = appSpaLoaded@{ appSpaJson ->
            Timber.i("PurchaseViewModel ticketJavaScriptInterface appSpaLoaded called")

            val eventId = JSONObject(appSpaJson).optString("eventId")
            val parsedEventId: String = eventId ?: return@appSpaLoaded
            viewModelScope.launch {
                // A successful refetch replaces eventDetails used by analytics, URL handlers and
                // checkout. A failed one keeps the previous details, and the title is not updated
                // either way.
                val eventDetailsResult = fetchEventDetails(parsedEventId)
                if (eventDetailsResult.isSuccess) {
                    eventDetails = eventDetailsResult.data
                }
            }
        }
    }

    fun buildUserAgentString(userAgentString: String): String {
        // Joins the prefix and the given agent with a space, so "X" gives the prefix followed by
        // " X".
        return "TM-Android-Mobile-App/1.0 $userAgentString"
    }

    fun shouldHandleUrl(url: String): Boolean {
        // URI throws URISyntaxException on malformed input, before any handler is touched.
        val uri = URI(url)
        // Handlers are reset on every call with the current event details and fresh lambdas, so
        // they never act on a stale event.
        ticketUrlHandlers.setUpData(eventDetails, tmPurchaseNavigationListener)
        ticketUrlHandlers.setupHandlers()

        // Records the full URL being checked, not the handler's argument. It then publishes the
        // login state, and the screen reacts to that to start sign-in or checkout.
        val handleUrlForCheckout: (URI) -> Unit = {
            Timber.i("XXX-checkout url -> $it")
            checkoutUrl = uri.toString()
            Timber.i("XXX-Sending value in login live data from handleUrlForCheckout")

            viewModelScope.launch {
                updateLoginMutableLiveData.value = isUserLoggedIn()
            }
        }
        // setValue must be called on the main thread, so shouldHandleUrl must be called there too.
        val handleUrl: (URI) -> Unit = { loadUrlMutableLiveData.setValue(it.toString()) }
        val handleUrlForLiveNationStream: (URI) -> Unit = { openInCustomTabsMutableLiveData.setValue(Event(it.toString())) }
        // Opens the URL externally, and also closes the purchase flow when the URL is not an event
        // page.
        val handleUrlForDefaultUseCase: (URI) -> Unit = {
            openInCustomTabsMutableLiveData.setValue(Event(it.toString()))
            if (it.isEventUrl().not()) {
                tmPurchaseNavigationListener?.onPurchaseClosed()
            }
        }

        ticketUrlHandlers.setUpListeners(
            handleUrlForCheckout,
            handleUrlForLiveNationStream,
            handleUrlForDefaultUseCase,
            handleUrl
        )
        // The handlers decide which lambda runs, if any, and whether the web view should treat the
        // URL as handled.
        return ticketUrlHandlers.shouldHandle(uri)
    }

    fun setAccessToken(accessToken: String) {
        // In the MFA flow only the cookies are refreshed. Otherwise the cookies are written and
        // checkout opens at once with the same token.
        if (isMfaFlow) {
            mfaAccessTokenCallback.invoke(accessToken)
        } else {
            setupWebCookies(accessToken)
            openCheckout(accessToken)
        }
    }

    public override fun onCleared() {
        super.onCleared()
    }

    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        Timber.i("Access token host received")
        Timber.i("Access token team received")
        // Only the host access token is used; the team token is ignored.
        setAccessToken(accessTokenData.hostAccessToken)
    }

    fun onLoginSuccess(accessToken: String) {
        setAccessToken(accessToken)
    }

    /**
     * After a login through the external token provider the authentication library holds the new
     * host token: it goes the same way as a token from the login screen.
     */
    suspend fun handleLoginTokenUpdate(fragment: Fragment) {
        Timber.i("Login token update from ${fragment.javaClass.simpleName}")
        tmAuthentication.getToken(AuthSource.HOST)?.takeIf { it.isNotEmpty() }?.let { onLoginSuccess(it) }
    }

    fun onMFASuccess(deviceVerificationToken: String) {
        // Clearing the flag makes the next access token go through the checkout path.
        isMfaFlow = false

        viewModelScope.launch {
            updateDeviceTokenMutableLiveData.value = deviceVerificationToken
        }
    }

    fun onMFAFailed(errorResponse: Serializable?) {
        // The error response is embedded through string interpolation, so a null response appears
        // as the text "null".
        mfaFailedMutableLiveData.postValue(Event("MFA failed $errorResponse"))
    }

    suspend fun isUserLoggedIn(): Boolean {
        val hostAccessToken = tmAuthentication.getToken(AuthSource.HOST)
        // Logged in means a non-null, non-empty host token.
        return hostAccessToken.isNullOrEmpty().not()
    }

    fun openCheckout(accessToken: String) {
        Timber.i("XXX-PurchaseViewModel openCheckout")
        // Same market rule as getMarket: the authentication locale first, then the configured host
        // type.
        val eventMarketDomain =
            tmAuthentication.configuration?.base?.localeString.toTMMarketDomain()
                ?: tmPurchaseWebsiteConfiguration.hostType
        val event = eventDetails
        // Checkout needs event details. Without them the user gets an error and the analytics
        // listener is not told that selection ended.
        if (event != null) {
            val checkoutParams =
                CheckoutParams(checkoutUrl, accessToken, event, eventMarketDomain)

            googleAnalyticsTracker.trackData(
                configuration = GoogleAnalyticsConfiguration(
                    screenName = ScreenName.PURCHASE_PAGE,
                    event = com.dranotix.analytics.google.Event.CHECKOUT,
                    eventId = event.discoveryID,
                    venueId = event.venues?.firstOrNull()?.discoveryID,
                    venueName = event.venues?.firstOrNull()?.name,
                    sdkAppID = analyticAppIDs?.appID,
                    clientAppID = analyticAppIDs?.appInstallerID,
                    clientAppVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                ),
                onSuccess = { response: Map<String, String> ->
                    Timber.i("GoogleAnalytics tracking success: $response")
                },
                onFail = {
                    Timber.e("GoogleAnalytics tracking error")
                },
            )

            Timber.i("XXX-PurchaseViewModel openCheckout checkoutParams: $checkoutParams")
            // Uses setValue, so openCheckout must run on the main thread.
            openCheckoutMutableLiveData.value = Event(checkoutParams)
            // Cleared after use so a later login does not reuse this checkout URL.
            checkoutUrl = ""
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
                eventDetails = event,
                endReason = TMTicketSelectionEndReason.CheckoutBegan
            )
        } else {
            Timber.i("Event details null")
            errorMutableLiveData.value = Exception("Can't go to checkout. Please try again.")
        }
    }

    fun setupWebCookies(accessToken: String) {
        // The main dispatcher is chosen because the coroutine only issues CookieManager calls, and
        // results arrive through callbacks.
        viewModelScope.launch(mainCoroutineDispatcher) {
            for (domain in domainList) {
                // Each domain gets an hmac cookie and an sotc cookie built from the same token.
                // Only the sotc completion advances the login counter.
                cookieManager.setCookie(domain, getHmacCookie(accessToken)) {
                    Timber.i("XXX-Setting hmac cookie for $domain with status $it")
                }
                cookieManager.setCookie(domain, getSotcCookie(accessToken)) {
                    Timber.i("XXX-Setting sotc cookie for $domain with status $it")
                    updateWebCookiesListener()
                }
            }

            // Flush persists the queued cookies so the web view requests carry them.
            cookieManager.flush()
        }
    }

    fun onClose() {
        // Ends the selection with an empty DiscoveryEvent, so the error reason is reported even
        // when no details were fetched.
        tmPurchaseNavigationListener?.onPurchaseClosed()
        tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
            DiscoveryEvent(),
            TMTicketSelectionEndReason.TicketSelectionError
        )
    }

    /**
     * Returns true only for the two listed package names, compared ignoring case.
     */
    internal fun shouldShowFavorites(packageName: String) =
        ("com.dranotix.mobile.android.na".equals(packageName, ignoreCase = true))
            .or("com.dranotix.purchase".equals(packageName, ignoreCase = true))

    fun getMarket(
        authentication: TMAuthentication?,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ): TMMarketDomain {
        // A null authentication, missing configuration or unmapped locale all fall back to the
        // configured host type.
        return authentication?.configuration?.base?.localeString.toTMMarketDomain()
            ?: tmPurchaseWebsiteConfiguration.hostType
    }

    companion object {
        /**
         * Appended as a query parameter to every built ticket-selection URL.
         */
        const val urlPlatformTag = "&tmplatform=android-wv"
        const val DELAY = 100L
    }
}
