/*
 * Activity that shows the tickets of one event and links tickets to a phone wallet. It finds the
 * event from one of three kinds of intent. A wallet deep link carries a binding token. A
 * jump-to-event request carries an id that is matched against the cached event list or, failing
 * that, a retried network fetch. A plain launch carries the event as a parcel. The known event
 * goes to TicketsListViewModel, and on the network path it also builds a
 * TicketsContainerViewModel. Wallet saving runs through GoogleBindingModel: a ticket id from
 * TicketGoogleBinding sets saveToPayUrl, and an OK binding response opens that URL.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListRepoImpl
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.safetix.GoogleBindingModel
import com.dranotix.tickets.safetix.GoogleBindingRepository
import com.dranotix.tickets.safetix.GoogleBindingService
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.persistEventId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class EventTicketsView : TmxBaseActivity(), TmxSingleTicketView.AndroidPayCallback,
    TmxNetworkRequestListener {

    /**
     * Stays null until loadData runs, which happens only after a network event-list response;
     * onDestroy deletes temp files only when it exists.
     */
    @JvmField
    var viewModel: TicketsContainerViewModel? = null
    /**
     * Ticket last passed to onSaveToPhoneTapped; the package-added receiver reads its eventId when
     * it reopens the save URL.
     */
    var eventTicket: TmxEventTicketsResponseBody.EventTicket? = null
    var eventInfo: TmxEventListModel.EventInfo? = null
    /**
     * Wallet URL shared by the deep-link, tap and package-install paths; it is set by
     * getAndroidWalletJwt or onSaveToPhoneTapped and read whenever the wallet is opened.
     */
    @JvmField
    var saveToPayUrl: String? = null
    internal lateinit var googleBindingModel : GoogleBindingModel
    /**
     * Counts event-list requests started by fetchEvents. It is never reset, so it sets both the
     * retry delay and when retries stop, across responses and errors alike.
     */
    @JvmField
    var mNumOfEventListInquiry = 0
    /**
     * Main-thread handler that holds delayed retries; onDestroy clears it so no fetch fires after
     * the activity is gone.
     */
    @JvmField
    var handler: Handler = Handler(Looper.getMainLooper())
    lateinit var ticketsListViewModel : TicketsListViewModel

    val binding: TicketsActivityEventTicketsBinding by lazy {
        TicketsActivityEventTicketsBinding.inflate(layoutInflater)
    }

    val brandingColor: Int by lazy {
        TMTicketsBrandingColor.getBrandingColor(this)
    }

    /**
     * Resolves through binding, which is why onCreate sets the content view before calling the
     * base onCreate.
     */
    override val toolbar: MaterialToolbar
        get() = binding.ticketsTbEventTickets

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflating and attaching binding before super.onCreate means the toolbar is already in
        // the window when the base activity's onCreate runs.
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        // Both view models are created before checkEventInfoBundle, because a deep link calls
        // startGoogleBinding on googleBindingModel and every path may call
        // ticketsListViewModel.selectEventInfo; reading a lateinit before this would throw.
        googleBindingModel = ViewModelProvider(this, viewModelFactory).get(
            GoogleBindingModel::class.java)
        ticketsListViewModel = ViewModelProvider(this, ticketsListViewModelFactory)
            .get(TicketsListViewModel::class.java)

        registerGpayReceiver()
        checkEventInfoBundle()
        observeGoogleBindingResponse()
        // The layout choice uses eventInfo as checkEventInfoBundle left it; an event found later
        // by a network fetch does not rerun this.
        setupView()
    }

    fun setupView() {
        val upsellAddOnsEnabled = ConfigManager.getInstance(applicationContext).upsellAddOnsEnabled
        val disabledAddOns = eventInfo?.disableAddOns
        // disableAddOns must be exactly false. Example: upsell enabled and disableAddOns false
        // gives two tabs, while disableAddOns true, or null because there is no eventInfo, gives
        // the single EventTicketsListView.
        if (upsellAddOnsEnabled && disabledAddOns == false) {
            binding.ticketsFragmentContainerView.visibility = View.GONE
            val pagerAdapter =
                EventTicketsPagerAdapter(supportFragmentManager, lifecycle)
            // Swiping is turned off, so pages change only by tapping a tab.
            binding.ticketsListPager.isUserInputEnabled = false
            binding.ticketsListPager.adapter = pagerAdapter
            binding.ticketsListTabLayout.visibility = View.VISIBLE
            binding.ticketsListTabLayout.setBackgroundColor(brandingColor)
            // Position 0 is titled as the user's tickets and every other position as add-ons.
            TabLayoutMediator(
                binding.ticketsListTabLayout,
                binding.ticketsListPager
            ) { tab, position ->
                if (position == 0) {
                    tab.text = getString(R.string.upsell_my_tickets)
                } else {
                    tab.text = getString(R.string.upsell_add_ons)
                }
            }.attach()
        } else {
            binding.ticketsListTabLayout.visibility = View.GONE
            // replace swaps out whatever fragment is in the container, so recreating the activity
            // does not stack a second list.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    binding.ticketsFragmentContainerView.id,
                    EventTicketsListView()
                ).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun loadData() {
        eventInfo?.let {
            // ViewModelProvider returns the instance already stored for this class in the
            // activity, so the factory built from this eventInfo only takes effect on the first
            // call.
            viewModel = ViewModelProvider(this, getViewModelFactory(it))
                .get(TicketsContainerViewModel::class.java)
            ticketsListViewModel.selectEventInfo(it)
        }
    }

    /**
     * A getter, so each read builds a new factory and view model; ViewModelProvider uses it only
     * when no TicketsListViewModel is stored yet.
     */
    val ticketsListViewModelFactory: TicketsListViewModel.Factory
    get() = TicketsListViewModel.Factory(TicketsListViewModel())

    fun checkEventInfoBundle() {
        var action = intent?.action
        var data = intent?.data
        // action may be null, and a null String? equals returns false here, so a launch with no
        // action falls through to the last branch.
        if(action.equals(Intent.ACTION_VIEW, ignoreCase = true)){
            //Deep link to google binding
                observeTicketId()
                data?.let {
                    // The path decides the outcome: a path containing success must carry a token
                    // query parameter, and without one nothing happens; a failure path or any
                    // other path shows a toast. A deep link with no data does nothing.
                    if (it.path?.isNotEmpty() == true && it.path?.contains("success") == true){
                        val token = data.getQueryParameter("token")
                        token?.let {
                            startGoogleBinding(token)
                        }
                    }else if (data.path?.isNotEmpty() == true && data.path?.contains("failure") == true){
                        Toast.makeText(this,"There was an error retrieving google id token", Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this,"Unexpected Error", Toast.LENGTH_SHORT).show()
                    }
                }

        }else if (action.equals("android.intent.action.VIEW_EVENT", ignoreCase = true)) {
            // The search string is the id to match; the type names an EventIdType constant, and a
            // blank type becomes null.
            eventId = intent.getStringExtra("JUMPTOEVENT_search_string")
            eventIdType = intent.getStringExtra("JUMPTOEVENT_id_type")
                ?.ifBlank { null }?.let {
                    // valueOf throws IllegalArgumentException for a name that is not a constant of
                    // the enum.
                    TicketsSDKSingleton.EventIdType.valueOf(it)
                }
            if (!eventId.isNullOrBlank()) {
                // The cached list is tried first; only when it has no match is the list fetched,
                // with the answer arriving in onResponse or onError. With a null type no match is
                // possible, so the fetch retries until it reports NOT_FOUND.
                eventInfo = getEventFromCache()
                if (eventInfo == null) {
                    fetchEvents()
                }
            } else {
                // An empty id is reported to the caller at once and no lookup starts; this branch
                // does not finish the activity.
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(
                        JumpToOrderOrEventResultType.EMPTY_ID,
                        "Event/Order id is empty"
                    )
                )
            }
        } else {
            val extras = intent.extras
            if (extras != null) {
                // The event arrives as a parcel, and its id is stored via persistEventId.
                eventInfo = extras.getParcelable("selected_event")
                persistEventId(this, eventInfo)
            }
        }
        // Every branch ends here, so the list view model gets whichever event is known at this
        // point.
        eventInfo?.let { ticketsListViewModel.selectEventInfo(it) }
    }

    @JvmField
    var eventId: String? = null

    @JvmField
    var eventIdType: TicketsSDKSingleton.EventIdType? = null

    /**
     * Starts an asynchronous event-list request with this activity as listener, then counts it and
     * logs the running total.
     */
    fun fetchEvents() {
        val requestQueue = TmxNetworkRequestQueue.getInstance(applicationContext)
        val eventListRepo = TmxEventListRepoImpl(applicationContext, requestQueue)
        eventListRepo.getEventList(this)
        mNumOfEventListInquiry++
        val s = String.format(
            "JTO eventId: %s Number of times refreshing eventlist : %s",
            eventId,
            mNumOfEventListInquiry
        )
        Log.d(TAG, s)
    }

    /**
     * Reads the last saved event list from local storage and picks the first event matching
     * eventId for the current eventIdType; returns null when the type is unset, nothing is stored,
     * or no event matches.
     */
    fun getEventFromCache(): TmxEventListModel.EventInfo? {
        val eventList: List<TmxEventListResponseBody.TmEvent>? =
            TmxListDataStorage(
                applicationContext,
                TmxEventListResponseBody.TmEvent::class.java
            ).getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        return if (eventIdType != null && eventList != null) {
            eventList.firstOrNull {
                // For order, the ids of each host order are compared; for any, an event match is
                // tried before an order match.
                when (eventIdType!!) {
                    TicketsSDKSingleton.EventIdType.event -> {
                        it.checkEvent()
                    }
                    TicketsSDKSingleton.EventIdType.order -> {
                        it.checkOrders()
                    }
                    TicketsSDKSingleton.EventIdType.any -> {
                        it.checkEvent() || it.checkOrders()
                    }
                }
            }?.let { TmxEventListModel.EventInfo(it) }
        } else {
            null
        }
    }

    /**
     * Reloads the search string from this activity's private preferences, defaulting to empty, and
     * widens the type to any; it changes nothing if getActivity yields null.
     */
    fun getEventId() {
        val preferences = getActivity()?.getPreferences(Context.MODE_PRIVATE) ?: return
        eventId = preferences.getString("JUMPTOEVENT_search_string", "")
        eventIdType = TicketsSDKSingleton.EventIdType.any
    }

    // The id searched for is the activity's eventId: in these extensions a bare eventId would be
    // the event's own (TmEvent.eventId), which every event matches.
    fun TmxEventListResponseBody.TmEvent.checkEvent(): Boolean =
        this.mHostEventId.equals(this@EventTicketsView.eventId, true) ||
        this.mArchticsEventId.equals(this@EventTicketsView.eventId, true) ||
        this.tapEventId.equals(this@EventTicketsView.eventId, true) ||
        this.mArchticsEventCode.equals(this@EventTicketsView.eventId, true)

    /**
     * True when any host order's order id, legacy id or display id equals the activity's eventId,
     * ignoring case; no host orders gives false.
     */
    fun TmxEventListResponseBody.TmEvent.checkOrders(): Boolean {
        hostOrders?.let {
            for (order in it) {
                if (order.mOrderId.equals(this@EventTicketsView.eventId, true)
                    || order.mLegacyOrderId.equals(this@EventTicketsView.eventId, true)
                    || order.mDisplayOrderId.equals(this@EventTicketsView.eventId, true)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The delay grows with the request count: a count of 1 gives 5 s, 2 gives 10 s and 3 gives 15
     * s.
     */
    fun retryLoadEventList() {
        handler.postDelayed({
            fetchEvents()
        }, TimeUnit.SECONDS.toMillis(mNumOfEventListInquiry.toLong()) * 5L)
    }


    /**
     * Built on each read: session data gives a Retrofit instance for GoogleBindingService, which
     * backs a repository and then the model. If configurationWrapper or the Retrofit instance is
     * null, the chain yields null and the !! throws NullPointerException.
     */
    internal val viewModelFactory : GoogleBindingModel.Factory
    get(){
        val data = getSessionData()
        val api = ConfigManager.getInstance(this)
        val retrofitWrapper = api.configurationWrapper?.getRetrofit(this, data)
        val googleBindingService = retrofitWrapper?.create(GoogleBindingService::class.java)
        val googleBindingRepository =
            googleBindingService?.let { GoogleBindingRepository(it) }
        val googleBindingModel=
            googleBindingRepository?.let {
                GoogleBindingModel(
                    it
                )
            }
        return GoogleBindingModel.Factory(googleBindingModel!!)
    }

    /**
     * Sends the deep link's token; the result comes back through googleBindingModel.response.
     */
    fun startGoogleBinding(googleToken: String) {
        googleBindingModel.completeGoogleBinding(googleToken)
    }

    /**
     * Computes the wallet URL synchronously into saveToPayUrl, which a later OK binding response
     * opens.
     */
    fun getAndroidWalletJwt(ticketId: String) {
        saveToPayUrl = googleBindingModel.getAndroidWalletUrl(applicationContext, ticketId)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(gPayReceiver)
        // runBlocking holds the main thread until temp files are deleted, so cleanup finishes
        // before the activity is gone.
        runBlocking {
            viewModel?.deleteTempFiles()
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun observeGoogleBindingResponse() {
        // Only a response equal to OK, ignoring case, acts; it opens saveToPayUrl and passes
        // eventId for analytics. If no ticket id has set saveToPayUrl yet, the intent is null and
        // a toast shows instead.
        googleBindingModel.response.observe(this){
         if(it.equals("OK", ignoreCase = true)){
            val intent =
                saveToAndroidPay(eventId, saveToPayUrl)
            if (intent != null) {
                startForResultBinding.launch(intent)
            } else {
                Toast.makeText(this@EventTicketsView, "Google Wallet error", Toast.LENGTH_SHORT).show()
            }
        }
       }
    }


    fun observeTicketId(){
        // Each ticket id reloads eventId from preferences before building the URL, so the wallet
        // analytics get that id.
        TicketGoogleBinding.handler.getTicketId().observe(this){
            getEventId()
            getAndroidWalletJwt(it)
        }
    }

    /**
     * Wires the tickets container: session data and config give Retrofit, the helper gives the
     * event date text, TicketsFetcher.Factory builds the repository, and a deleter over stored
     * EventTicket data handles temp files.
     */
    fun getViewModelFactory(eventInfo: TmxEventListModel.EventInfo):
            TicketsContainerViewModel.Factory {
        val sessionData = getSessionData()
        val configManager = ConfigManager.getInstance(this)
        val eventTicketsViewHelper = TmxFakeTicketHelper(this, eventInfo)
        val eventDescription = eventTicketsViewHelper.prepareEventDateTimeDescription()
        val retrofitWrapper = configManager.configurationWrapper.getRetrofit(
            this, sessionData
        )
        val ticketsTempFileDeleter = TicketsTempFileDeleter(
            TmxListDataStorage(this, EventTicket::class.java)
        )
        val ticketsRepository = TicketsFetcher.Factory(configManager).create(
            eventInfo, retrofitWrapper, this, eventDescription
        )
        val ticketsViewModel = TicketsContainerViewModel(ticketsRepository, ticketsTempFileDeleter)
        return TicketsContainerViewModel.Factory(ticketsViewModel)
    }

    /**
     * Returns null only when no URL is given; otherwise it records a wallet event in analytics
     * when eventId is known and returns a view intent for the URL.
     */
    fun saveToAndroidPay(eventId: String?, saveToPayUrl: String?): Intent?  {
         var intent: Intent? = null
        if (saveToPayUrl != null) {
            if (eventId != null) {
                TmxProxyAnalyticsApi.getInstance(this).trackWallet(eventId)
            }
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(saveToPayUrl)
        }
        return intent
    }

    /**
     * Registered at construction, since the result API must be registered before the activity
     * starts. A cancelled wallet screen starts a new event-list fetch, which adds to the shared
     * request count.
     */
    @JvmField
    val startForResultBinding =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if(result.resultCode == Activity.RESULT_CANCELED){
               fetchEvents()
            }
        }

    /**
     * When the added package's data URI equals GOOGLE_PAY_INSTALLED_PACKAGE, a pending save URL is
     * opened again, and a missing or empty one shows a toast; other packages are ignored.
     */
    @JvmField
    val gPayReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action != null && intent.data != null) {
                if (intent.action == Intent.ACTION_PACKAGE_ADDED &&
                    intent.data == Uri.parse(GOOGLE_PAY_INSTALLED_PACKAGE)
                ) {
                    if (saveToPayUrl != null && saveToPayUrl!!.isNotEmpty()) {
                        val pay = saveToAndroidPay(eventTicket?.eventId, saveToPayUrl)
                        if (pay != null) {
                            startActivity(pay)
                        }
                    } else {
                        Toast.makeText(context, "Google Wallet error", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the package scheme is needed because
     * package-added broadcasts carry a package: URI.
     */
    fun registerGpayReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addDataScheme("package")
        registerReceiver(gPayReceiver, intentFilter)
    }

    /**
     * Stores the ticket and URL so the receiver can reopen them after an install, then opens the
     * URL.
     */
    override fun onSaveToPhoneTapped(eventTicket: EventTicket, url: String) {
        this.eventTicket = eventTicket
        saveToPayUrl = url
        val pay: Intent? = saveToAndroidPay(eventTicket.eventId, url)
        if (pay != null) {
            startActivity(pay)
        } else {
            Toast.makeText(this, "Google Wallet error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Gathers access tokens for the HOST and ARCHTICS backends, the member id, and both stored
     * emails, using an empty string when no member info is stored.
     */
    fun getSessionData(): SessionInterceptor.Data {
        val tokenManager = TokenManager.getInstance(this)
        val userInfoManager = UserInfoManager.getInstance(this)

        val hostAccessToken = tokenManager.getAccessToken(BackendName.HOST)
        val archticsAccessToken = tokenManager.getAccessToken(BackendName.ARCHTICS)
        val hostMemberId = userInfoManager.memberId
        val hostMemberInfo = userInfoManager?.getMemberInfoFromStorage(BackendName.HOST)
        val hostMemberEmail = hostMemberInfo?.email ?: ""
        val archticsMemberInfo = userInfoManager?.getMemberInfoFromStorage(
            BackendName.ARCHTICS
        )
        val archticsMemberEmail = archticsMemberInfo?.email ?: ""
        return SessionInterceptor.Data(
            hostAccessToken, archticsAccessToken, hostMemberId, hostMemberEmail, archticsMemberEmail
        )
    }

    /**
     * Parses the JSON list and applies the same match as getEventFromCache; null when parsing
     * fails, events are absent, the type is unset, or nothing matches.
     */
    fun handleResponse(response: String?): TmxEventListModel.EventInfo? {
        val eventListResponse = TmxEventListResponseBody.fromJson(response)
        return if (eventListResponse != null) {
            val eventList = eventListResponse.events
            if (eventIdType != null && eventList != null) {
                eventList.firstOrNull {
                    when (eventIdType!!) {
                        TicketsSDKSingleton.EventIdType.event -> {
                            it.checkEvent()
                        }
                        TicketsSDKSingleton.EventIdType.order -> {
                            it.checkOrders()
                        }
                        TicketsSDKSingleton.EventIdType.any -> {
                            it.checkEvent() || it.checkOrders()
                        }
                    }
                }?.let { TmxEventListModel.EventInfo(it) }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * A null response keeps the previous eventInfo. Without an event, retries continue while the
     * count is at most MAX_NUMBER_OF_RETRIES: counts 1, 2 and 3 retry, and count 4 reports
     * NOT_FOUND and finishes, so one lookup makes at most four requests.
     */
    override fun onResponse(response: String?) {
        if (response != null) {
            eventInfo = handleResponse(response)
        }
        if (eventInfo != null) {
            loadData()
        } else {
            if (mNumOfEventListInquiry <= MAX_NUMBER_OF_RETRIES) {
                retryLoadEventList()
            } else {
                Log.e(TAG, "Could not find event / order.")
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(
                        JumpToOrderOrEventResultType.NOT_FOUND,
                        "Could not find event / order."
                    )
                )
                finish()
            }
        }
    }

    /**
     * Errors share the counter with empty responses, so any mix of both also stops after the
     * fourth request, reporting NETWORK_ERROR and finishing.
     */
    override fun onError(statusCode: Int, error: String?) {
        if (mNumOfEventListInquiry <= MAX_NUMBER_OF_SUCCESS_RETRIES) {
            retryLoadEventList()
        } else {
            val str =
                "There is a failure due to an error response from the server in event info inquiry for JTO scenario."
            Log.e(TAG, str)
            JumpToOrderEventDelegate.handler.sendResponseMessage(
                JumpToOrderOrEventResult(JumpToOrderOrEventResultType.NETWORK_ERROR, str)
            )
            finish()
        }
    }

    companion object {
        /**
         * javaClass here is the companion object's class, so the tag is that class's name.
         */
        val TAG: String = javaClass.name
        const val REQUEST_VIEW_BARCODES = 2001
        /**
         * Compared with the data URI of package-added broadcasts in gPayReceiver.
         */
        const val GOOGLE_PAY_INSTALLED_PACKAGE =
            "package:com.google.android.apps.nbu.paisa.user"
        /**
         * Both limits are compared with <=, so a value of 3 allows three retries after the first
         * request.
         */
        const val MAX_NUMBER_OF_RETRIES = 3
        const val MAX_NUMBER_OF_SUCCESS_RETRIES = 3
    }
}
