/*
 * Runs an in-app web checkout and reports what happens in it. onLoad stores the event, market
 * domain and listeners, wires callbacks onto the JavaScript bridge, and then, in a coroutine, sets
 * the title and subtitle, starts a spinner timeout, saves a checkout cookie and publishes a
 * rewritten checkout URL for the screen to load. From then on the page drives the model through
 * CheckoutJavaScriptInterface callbacks, which update LiveData for loading, the cart timer, errors
 * and completion, and forward analytics to the listeners and the Google Analytics tracker. URL
 * predicates decide what the web view loads itself and what opens in an external browser. onLoad
 * must run first: it installs the callbacks, and eventDetails stays null until it runs.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.analytics.google.Product
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.exception.TMWebViewException
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutState
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.UpdateCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieParams
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.internal.util.isSuccess
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener

import java.net.URL

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Cart timer and subtitle formatting come from constructor arguments through Kotlin interface
 * delegation, so callers use those methods directly on this model.
 */
internal class CheckoutViewModel constructor(
    private val saveCheckoutCookieUseCase: SaveCheckoutCookieUseCase,
    private val updateCheckoutUrlUseCase: UpdateCheckoutUrlUseCase,
    private val timeDuration: TimeDuration,
    private val progressBarTimer: ProgressBarTimer,
    private val checkoutJavaScriptInterface: CheckoutJavaScriptInterface,
    private val tmPurchaseOrderMapper: TMPurchaseOrderMapper,
    private val orderDataMapper: OrderDataMapper,
    subtitleDateFormatter: SubtitleDateFormatter,
    private val cartTimerDelegate: CartTimerDelegate,
    private val checkoutUALCommerceEventMapper: UALCommerceEventMapper,
    private val googleAnalyticsTracker: GoogleAnalyticsTracker,
    private val iccpTransactionMapper: ICCPTransactionMapper
) : ViewModel(), CartTimerDelegate by cartTimerDelegate,
    SubtitleDateFormatter by subtitleDateFormatter {

    /**
     * Each mutable holder below stays private and is exposed only as the read-only LiveData
     * getters further down, so only this class can emit values.
     */
    private val titleMutableLiveData = MutableLiveData<String>()
    private val transactionCompletedMutableLiveData = MutableLiveData<Boolean>()
    private val loadUrlMutableLiveData = MutableLiveData<String>()
    private val loadingMutableLiveData = MutableLiveData<Boolean>()
    private val webpageLoadedMutableLiveData = MutableLiveData<Boolean>()
    private val errorMutableLiveData = MutableLiveData<Exception>()
    /**
     * Wrapped in Event so the screen can treat each cart timer show or hide as a one-shot signal
     * rather than state replayed on every observation.
     */
    private val showCartTimerMutableLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Emitted on cart expiry and on cancel so the screen can leave checkout for the ticket list.
     */
    private val openTicketListMutableLiveData = MutableLiveData<Event<Unit>>()

    /**
     * Null until onLoad. Most bridge callbacks wrap their analytics in eventDetails?.let, so those
     * reports are skipped while it is null.
     */
    private var eventDetails: DiscoveryEvent? = null
    private var analyticAppIDs: AnalyticsAppIDs? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null

    /**
     * Only onCartExpired and onCheckoutCanceled move this off CHECKOUT_PENDING, and shouldGoBack
     * reads it.
     */
    private var checkoutState = CheckoutState.CHECKOUT_PENDING

    /**
     * Null until onLoad. While it is null, updateCheckoutPaymentUrl loads URLs without rewriting
     * them.
     */
    private var tmMarketDomain: TMMarketDomain? = null
    /**
     * Read by the screen together with javascriptInterface when it wires the bridge into the web
     * view.
     */
    val javascriptInterfaceName = "android"
    /**
     * Set first to the raw URL in onLoad and later replaced by the rewritten one. Its host is the
     * reference for isUrlAllowedToLoadInWebView.
     */
    private var checkoutUrl: String = ""


    val javascriptInterface: CheckoutJavaScriptInterface
        get() = checkoutJavaScriptInterface
    val titleLiveData: LiveData<String>
        get() = titleMutableLiveData
    val transactionCompletedLiveData: LiveData<Boolean>
        get() = transactionCompletedMutableLiveData
    val loadUrlLiveData: LiveData<String>
        get() = loadUrlMutableLiveData
    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData
    val webpageLoadedLiveData: LiveData<Boolean>
        get() = webpageLoadedMutableLiveData
    val errorLiveData: LiveData<Exception>
        get() = errorMutableLiveData
    val showCartTimerLiveData: LiveData<Event<Boolean>>
        get() = showCartTimerMutableLiveData
    val openTicketListLiveData: LiveData<Event<Unit>>
        get() = openTicketListMutableLiveData

    /**
     * The order matters: every field is assigned before setupListeners, so callbacks fired by the
     * page already see the event, domain and listeners.
     */
    fun onLoad(
        tmPurchase: TMPurchase, tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        checkoutParams: CheckoutParams, tmPurchaseNavigationListener: TMPurchaseNavigationListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?,
        analyticsAppIDs: AnalyticsAppIDs
    ) {
        // The raw URL is stored at once so host checks have a value before the coroutine below
        // finishes rewriting it.
        checkoutUrl = checkoutParams.checkoutUrl
        tmMarketDomain = tmPurchaseWebsiteConfiguration.hostType
        eventDetails = checkoutParams.discoveryEvent
        analyticAppIDs = analyticsAppIDs
        isWebpageLoading(true)
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
        setupListeners()
        // viewModelScope runs on the main dispatcher, which is why this block may assign
        // LiveData.value directly instead of using postValue.
        viewModelScope.launch {
            titleMutableLiveData.value = checkoutParams.discoveryEvent.name ?: ""
            setSubtitle(checkoutParams.discoveryEvent)

            // The timeout callback hides the spinner only if it is still showing. It receives this
            // coroutine's scope, so it is cancelled along with the ViewModel.
            progressBarTimer.startProgressBarTimer({
                // try to cancel the spinner
                if (loadingLiveData.value == true) {
                    showProgressBar(show = false)
                }
            }, this)

            // The cookie result is only logged. A failed save does not stop the page from loading.
            val result = saveCheckoutCookieUseCase.invoke(
                SaveCheckoutCookieParams(
                    tmPurchaseWebsiteConfiguration.hostType, tmPurchase.environment,
                    checkoutParams.accessToken
                )
            )

            if (result.isSuccess()) {
                Timber.i("Cookie use case success")
            } else {
                Timber.i("Cookie use case error = ${result.error}")
            }

            // The rewrite starts from the raw params URL, not the field, so a repeated onLoad does
            // not rewrite an already rewritten URL.
            checkoutUrl = updateCheckoutUrlUseCase.updateCheckoutUrl(
                checkoutParams.checkoutUrl,
                tmPurchaseWebsiteConfiguration.hostType
            )
            Timber.i("XXXC-CheckoutViewModel checkoutUrl: $checkoutUrl")

            // Publishing the URL makes the screen load it, and the load timing starts right after.
            loadUrlMutableLiveData.value = checkoutUrl
            timeDuration.setStartTime()
        }
    }

    /**
     * Selects payment pages that still need the rewrite. For example, ".../paymentSession/1" gives
     * true, while ".../paymentSession?f_appview=1" gives false.
     */
    fun shouldUpdatePaymentUrl(url: String): Boolean {
        return !url.contains("f_appview") && url.contains("paymentSession")
    }

    /**
     * Sends the URL through the same rewrite as onLoad when a domain is known, and stores it as
     * the new checkoutUrl, so later host checks compare against the payment page.
     */
    fun updateCheckoutPaymentUrl(url: String) {
        val showPaymentUrl = tmMarketDomain?.let { tmMarketDomain ->
            updateCheckoutUrlUseCase.updateCheckoutUrl(url, tmMarketDomain) } ?: url
        checkoutUrl = showPaymentUrl
        loadUrlMutableLiveData.value = checkoutUrl
    }

    /**
     * Adds a fixed app token in front of the web view's default agent, for example "X" becomes
     * "TM-Android-Mobile-App/1.0 X".
     */
    fun buildUserAgentString(userAgentString: String): String {
        return "TM-Android-Mobile-App/1.0 ${userAgentString}"
    }

    /**
     * Records the end time and then clears the duration, so each page load is measured from a
     * fresh start.
     */
    fun onPageLoaded() {
        isWebpageLoading(false)
        timeDuration.setEndTime()
        timeDuration.clear()
    }

    /**
     * The state is set before the navigation event, so shouldGoBack already returns true when the
     * screen reacts.
     */
    fun onCartExpired() {
        checkoutState = CheckoutState.CART_TIME_EXPIRED
        openTicketListMutableLiveData.value = Event(Unit)
        eventDetails?.let { eventDetails ->
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                eventDetails,
                TMCheckoutEndReason.CartTimerExpired
            )
        }
    }

    /**
     * The analytics report is sent before the ticket list event is emitted. Both run only after
     * the state is marked canceled.
     */
    fun onCheckoutCanceled() {
        checkoutState = CheckoutState.CHECKOUT_CANCELED
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.UserDismissedCheckout
            )
        }
        Timber.i("XXX-CheckoutViewModel onCheckoutCanceled()")
        openTicketListMutableLiveData.value = Event(Unit)
    }

    fun loadUrl(url: String) {
        loadUrlMutableLiveData.value = url
    }

    fun isUrlAllowedToLoadInWebView(url: String): Boolean {
        val host = hostOf(url) ?: return false
        return ((host.equals(hostOf(checkoutUrl), true) && url.contains("checkout", true)) ||
                host.contains("checkout", true) || host.contains("payments.ticketmaster"))
    }

    /**
     * java.net.URL throws MalformedURLException for malformed input or an unknown protocol.
     * runCatching turns that into null.
     */
    private fun hostOf(url: String): String? {
        return runCatching { URL(url).host }.getOrNull()
    }

    /**
     * Matches only these two fixed link fragments, anywhere in the URL.
     */
    fun isUrlAllowedInExternalBrowser(url: String): Boolean {
        return url.contains("fees_charge.html?tm_link=_fees_charge") ||
                url.contains("hc/en-nz/articles/360006676014-What-fees-can-I-expect-to-pay-")
    }

    fun isMyOrderUrl(url: String): Boolean {
        return url.contains("my.ticketmaster")
    }

    /**
     * Any history at all, even a single entry, enables back navigation inside the web view.
     */
    fun showGoBackInWebView(historyItemCount: Int): Boolean {
        return historyItemCount > 0
    }

    /**
     * Reports only when hasError is true and errorCode is present. A missing description becomes
     * an empty message, and the spinner is then hidden.
     */
    fun onWebViewError(
        webUrl: String, hasError: Boolean?,
        errorCode: Int?, description: CharSequence?
    ) {
        if (hasError != null && hasError && errorCode != null) {
            tmPurchaseWebAnalyticsListener?.errorOnPageLoad(URL(webUrl),
                TMWebViewException(errorCode, description?.toString() ?: ""))
            isWebpageLoading(false)
        }
    }

    /**
     * Returns true only when an error message was forwarded, using code 0. Anything else returns
     * false, leaving the message unhandled.
     */
    fun onConsoleMessage(webUrl: String, isError: Boolean, message: String?) : Boolean {
        if ((isError && message != null)) {
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(URL(webUrl),
                TMWebViewException(0, message))
            return true
        }

        return false
    }

    /**
     * True once checkout has ended through cart expiry or cancellation.
     */
    fun shouldGoBack() = checkoutState != CheckoutState.CHECKOUT_PENDING

    /**
     * Both values use postValue, which accepts calls from any thread, so bridge callbacks can
     * toggle loading. Loaded is always the inverse of loading.
     */
    fun isWebpageLoading(loading: Boolean) {
        showProgressBar(loading)
        webpageLoadedMutableLiveData.postValue(!loading)
    }

    fun showProgressBar(show: Boolean) {
        loadingMutableLiveData.postValue(show)
    }

    /**
     * Installs all bridge callbacks. A second call replaces the lambdas rather than adding to
     * them, since each one is a single assigned property.
     */
    fun setupListeners() {
        setupUIListeners()
        setupTransactionListener()
        setupAnalyticListener()
    }

    /**
     * The sub-page callbacks are dropped while eventDetails is null. The "my events" callback
     * instead falls back to a DiscoveryEvent built from the page's JSON.
     */
    fun setupAnalyticListener() {
        checkoutJavaScriptInterface.checkoutWebListener.onPageViewed = {
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(it)
        }
        checkoutJavaScriptInterface.checkoutWebListener.onActionPerformed = {
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(it)
        }
        checkoutJavaScriptInterface.onViewUpsell = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(it, TMPurchaseSubPage.CartUpsells)
            }
        }
        checkoutJavaScriptInterface.onViewShipping = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(it, TMPurchaseSubPage.CartShipping)
            }
        }
        checkoutJavaScriptInterface.onViewBilling = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(it, TMPurchaseSubPage.CartBilling)
            }
        }
        checkoutJavaScriptInterface.onAppviewGoToMyEvents = {
            Timber.i("XXX-CheckoutViewModel onAppviewGoToMyEvents invoked json: $it eventDetails: $eventDetails")

            tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(eventDetails ?: DiscoveryEvent(it))
        }
    }

    /**
     * In the order callback everything, including stopping the cart timer, sits inside
     * eventDetails?.let, so without an event it does nothing at all.
     */
    fun setupTransactionListener() {
        checkoutJavaScriptInterface.onOrderCompleted = { json ->
            eventDetails?.let {
                Timber.i("XXX-CheckoutViewModel checkoutWebListener.onOrderCompleted")
                cartTimerDelegate.stopTimer()
                showCartTimerMutableLiveData.postValue(Event(false))
                transactionCompletedMutableLiveData.postValue(true)

                // The raw JSON is parsed first, and the parsed data plus the event build the order
                // used for both analytics reports.
                val data = orderDataMapper.parseOrder(json)
                val tmPurchaseOrder = tmPurchaseOrderMapper.createOrder(data, it)

                //Google Analytics
                googleAnalyticsTracker.trackData(
                    configuration = GoogleAnalyticsConfiguration(
                        clientAppName = analyticAppIDs?.appInstallerID,
                        clientAppID = analyticAppIDs?.appInstallerID,
                        sdkAppID = analyticAppIDs?.appID,
                        screenName = ScreenName.CHECKOUT_PAGE,
                        event = com.dranotix.analytics.google.Event.CHECKOUT,
                        venueName = tmPurchaseOrder.venueName,
                        product = Product(
                            name = tmPurchaseOrder.eventName,
                            id = tmPurchaseOrder.identifier,
                            currency = tmPurchaseOrder.currencyCode,
                            quantity = tmPurchaseOrder.ticketQuantity,
                            feeTotal = tmPurchaseOrder.orderProcessingFeeTotal,
                            basePrice = tmPurchaseOrder.basePriceTotal,
                            majorCategory = tmPurchaseOrder.majorCategoryName,
                            ticketType = tmPurchaseOrder.ticketType
                        )
                    ),
                    onSuccess = { Timber.i("Checkout ViewModel onOrderCompleted - Google Analytics Succeeded") },
                    onFail = { Timber.i("Checkout ViewModel onOrderCompleted - Google Analytics Failed") }
                )

                // Ticketmaster Analytics User Action Order Completed
                tmPurchaseUserAnalyticsListener?.onTicketPurchased(it, tmPurchaseOrder)
            }
        }

        // Unlike onOrderCompleted, this callback stops the timer and posts completion before
        // checking eventDetails. Only the analytics depend on the event being known.
        checkoutJavaScriptInterface.checkoutWebListener.onTransactionComplete = {
                transaction, products, customAttributes ->
            Timber.i("XXX-CheckoutViewModel checkoutWebListener.onTransactionComplete")
            cartTimerDelegate.stopTimer()
            showCartTimerMutableLiveData.postValue(Event(false))
            transactionCompletedMutableLiveData.postValue(true)

            // Ticketmaster Analytics
            eventDetails?.let { eventDetails ->
                val tmPurchaseOrder = tmPurchaseOrderMapper.createOrder(
                    transaction,
                    products,
                    customAttributes, eventDetails
                )

                // User Action Order Completed
                tmPurchaseUserAnalyticsListener?.onTicketPurchased(eventDetails, tmPurchaseOrder)

                // Google Analytics
                googleAnalyticsTracker.trackData(
                    configuration = GoogleAnalyticsConfiguration(
                        clientAppName = analyticAppIDs?.appInstallerID,
                        clientAppID = analyticAppIDs?.appInstallerID,
                        sdkAppID = analyticAppIDs?.appID,
                        screenName = ScreenName.CHECKOUT_PAGE,
                        event = com.dranotix.analytics.google.Event.CHECKOUT,
                        venueName = tmPurchaseOrder.venueName,
                        transactionId = transaction.transactionId,
                        transactionRevenue = transaction.totalAmount,
                        product = Product(
                            name = tmPurchaseOrder.eventName,
                            id = tmPurchaseOrder.identifier,
                            currency = tmPurchaseOrder.currencyCode,
                            quantity = tmPurchaseOrder.ticketQuantity,
                            feeTotal = tmPurchaseOrder.orderProcessingFeeTotal,
                            basePrice = tmPurchaseOrder.basePriceTotal,
                            majorCategory = tmPurchaseOrder.majorCategoryName,
                            ticketType = tmPurchaseOrder.ticketType
                        )
                    ),
                    onSuccess = { Timber.i("Checkout ViewModel onTransactionComplete - Google Analytics Succeeded") },
                    onFail = { Timber.i("Checkout ViewModel onTransactionComplete - Google Analytics Failed") }
                )

                // User Analytics Commerce Event
                val ualCommerceEvent = checkoutUALCommerceEventMapper.fromParams(
                    eventType = UALCommerceEvent.EventType.Transaction,
                    cart = null,
                    products = products,
                    transaction = transaction,
                    customAttributes = customAttributes
                )
                tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(
                    ualCommerceEvent
                )
            }

        }

        // The ICCP path only forwards a commerce event built from the mapped transaction. It
        // neither stops the cart timer nor posts completion.
        checkoutJavaScriptInterface.checkoutWebListener.onICCPTransactionComplete = {
            val transaction = iccpTransactionMapper.mapFromJson(it)
            val event = checkoutUALCommerceEventMapper.fromICCPTransaction(transaction)

            // UAL Commerce Event Transaction
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(event)


        }
    }

    /**
     * Callbacks that drive the screen: cart timer, spinner and page errors, plus add-to-cart
     * analytics.
     */
    fun setupUIListeners() {
        checkoutJavaScriptInterface.onCartTimerUpdated = {
            viewModelScope.launch {
                // The timer is shown before it is set, so the screen observes the show signal
                // ahead of the first countdown update.
                showCartTimerMutableLiveData.postValue(Event(true))
                // The timer receives this launch's scope, a child of viewModelScope, so the
                // countdown stops when the ViewModel is cleared.
                cartTimerDelegate.setTimer(it, this)
            }
        }
        checkoutJavaScriptInterface.onStartAnimation = {
            isWebpageLoading(true)
        }
        checkoutJavaScriptInterface.onStopAnimation = {
            isWebpageLoading(false)
        }
        // Page-reported errors carry code 0, the same code used for console errors.
        checkoutJavaScriptInterface.onShowError = {
            errorMutableLiveData.postValue(TMWebViewException(0, it))
        }
        // The commerce event is always built and forwarded, but the Google Analytics cart event
        // needs eventDetails. getOrNull(0) gives null venue fields when the venue list is empty or
        // null.
        checkoutJavaScriptInterface.checkoutWebListener.onCartAdded = {
                cart, products, customAttributes ->

            val ualCommerceEvent = checkoutUALCommerceEventMapper.fromParams(
                eventType = UALCommerceEvent.EventType.AddToCart,
                cart = cart,
                products = products,
                transaction = null,
                customAttributes = customAttributes
            )

            eventDetails?.let {
                googleAnalyticsTracker.trackData(
                    configuration = GoogleAnalyticsConfiguration(
                        clientAppName = analyticAppIDs?.appInstallerID,
                        clientAppID = analyticAppIDs?.appInstallerID,
                        sdkAppID = analyticAppIDs?.appID,
                        screenName = ScreenName.CHECKOUT_PAGE,
                        event = com.dranotix.analytics.google.Event.CART,
                        eventId = it.discoveryID,
                        venueId = it.venues?.getOrNull(0)?.discoveryID,
                        venueName = it.venues?.getOrNull(0)?.name,
                    ),
                    onSuccess = { Timber.i("Checkout Fragment - Google Analytics Succeeded") },
                    onFail = { Timber.i("Checkout Fragment - Google Analytics Failed") }
                )
            }

            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(
                ualCommerceEvent
            )
        }
    }

    /**
     * Coroutines in viewModelScope, including both timers handed scopes from it, are cancelled by
     * the framework when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Reports a completed purchase but leaves checkoutState unchanged, so shouldGoBack is
     * unaffected.
     */
    fun onDoneClicked() {
        eventDetails?.let { eventDetails ->
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                eventDetails,
                TMCheckoutEndReason.UserCompletedPurchase
            )
        }
    }
}
