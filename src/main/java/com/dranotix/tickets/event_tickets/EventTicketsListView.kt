/*
 * Shows the tickets of one event inside a fragment. It collects the selected event from an
 * activity-scoped TicketsListViewModel, builds a TicketsContainerViewModel for that event, fetches
 * tickets, and swaps a child fragment in one content container between loading, pager and error
 * views. A successful fetch writes the ticket lists to three files that the pager reads by name,
 * broadcasts the updated event, reports success to JumpToOrderEventDelegate and may show a
 * once-a-day banner. Transfer, posting and refresh callbacks, and a completed cancel-transfer
 * poll, all run the same pair: showLoadingView, then fetchTickets. The sign-in client is bound in
 * onStart and unbound in onStop.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.tickets.R
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsListBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.retrofit.SessionInterceptor.Data
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.persistTicketId
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Serves three roles: ticket requester for the pager, wallet callback for the single-ticket view,
 * and EventTicketsInterface host. Most of the callbacks below end in the same reload path.
 */
class EventTicketsListView : Fragment(), TmxTicketsPagerView.RequestTickets, TmxSingleTicketView.GoogleWalletCallback,
    EventTicketsInterface {
    /**
     * Created once per fragment instance on first access and reused after that, so every call to
     * onCreateView returns the same root.
     */
    private val binding by lazy {
        TicketsActivityEventTicketsListBinding.inflate(layoutInflater)
    }

    /**
     * Shared queue from getInstance. It is also passed to the polling API below, so it needs an
     * attached context when first read.
     */
    private val requestQueue by lazy {
        TmxNetworkRequestQueue.getInstance(requireContext())
    }
    /**
     * Scoped to this fragment. The factory wires the repository over the polling API, and the
     * response LiveData drives observeCancelTransferPolling.
     */
    private val cancelTransferPollingViewModel by lazy {
        ViewModelProvider(
            this,
            CancelTransferPollingViewModel.Factory(
                TransferPollingRepository(
                    TransferPollingApiImpl(requireContext(), requestQueue)
                )
            )
        ).get(CancelTransferPollingViewModel::class.java)
    }

    private var googleSignInClient = GoogleSignInClient()
    /**
     * Stays null until loadData runs with a non-null eventInfo. Before that, fetchTickets and
     * observeTickets do nothing because of their safe calls.
     */
    private var viewModel: TicketsContainerViewModel? = null
    /**
     * Assigned first in onCreateView, because observeEventInfo collects from it right afterwards.
     */
    private lateinit var ticketsListViewModel: TicketsListViewModel

    /**
     * Replaced on every successful load. onActivityResult navigates it only while it is added.
     */
    private var tmxTicketsPagerView: TmxTicketsPagerView? = null
    private var eventInfo: EventInfo? = null
    /**
     * Set from the activity intent in loadTicketDetails and compared against each ticket's
     * mOrderId.
     */
    private var eventId: String? = null
    /**
     * Holds the last time the add-to-phone banner was shown. It is initialised in onCreateView,
     * before any tickets result can reach displayAddToPhoneBanner.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private var addToPhoneBanner: AddToPhoneBanner? = null
    private var errorBanner: TmxSnackbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Using the activity as the scope shares one instance across the activity. The factory
        // only supplies the instance it wraps when the provider has none stored yet.
        ticketsListViewModel =
            ViewModelProvider(requireActivity(), getTicketsListViewModelFactory())
                .get(TicketsListViewModel::class.java)
        initSharedPreferences()
        // The loading view fills the content container until a tickets result or an error view
        // replaces it.
        showLoadingView()
        observeEventInfo()
        observeCancelTransferPolling()
        AssignInjector.initTicketsPreview()
        return binding.root
    }

    private fun observeCancelTransferPolling() {
        // Only a COMPLETED status reloads the tickets. Every other status is ignored.
        cancelTransferPollingViewModel.response.observe(viewLifecycleOwner) {
            when (it.transferStatus) {
                PollingTransferStatus.COMPLETED -> {
                    showLoadingView()
                    fetchTickets()
                }
                else -> {
                    //do nothing
                }
            }
        }
    }

    private fun observeEventInfo() {
        // Each emission replaces eventInfo and runs loadData again. The collection lasts as long
        // as the fragment's view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            ticketsListViewModel.eventInfo.collect {
                eventInfo = it
                loadData()
            }
        }
    }

    private fun loadData() {
        // Does nothing while eventInfo is null. Otherwise it gets the container view model,
        // creates a banner on the root layout, and starts fetching and observing.
        eventInfo?.let { eventInfo ->
            viewModel = ViewModelProvider(this, getViewModelFactory(eventInfo))
                .get(TicketsContainerViewModel::class.java)
            addToPhoneBanner =
                AddToPhoneBanner(binding.ticketsClActivityTicketsRoot)
            // Publishes eventInfo's tapEventId and mCountry under REQUEST_KEY.
            setFragmentResult()
            fetchTickets()
            observeTickets()
        }
    }

    private fun setFragmentResult() {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                EVENT_ID to eventInfo?.tapEventId,
                COUNTRY to eventInfo?.mCountry
            )
        )
    }

    /**
     * Builds the instance up front. The factory hands that same object back when the provider asks
     * for one.
     */
    private fun getTicketsListViewModelFactory(): TicketsListViewModel.Factory {
        val ticketsListViewModel = TicketsListViewModel()
        return TicketsListViewModel.Factory(ticketsListViewModel)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unbind in onStop, so the client is bound only while the fragment is
        // started.
        googleSignInClient.bind(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        googleSignInClient.unbind(requireActivity())
    }

    private fun fetchTickets() {
        // For UK or Mx configurations, the shared EventInfo object is changed to use Tmtt before
        // fetching. In any other configuration the flag is left as it is. NFC support is passed
        // along with the event.
        eventInfo?.let { eventInfo ->
            if (ConfigManager.getInstance(requireContext()).isUKEnvironment) {
                eventInfo.mUseTmtt = true
            } else if (ConfigManager.getInstance(requireContext()).isMx) {
                eventInfo.mUseTmtt = true
            }
            viewModel?.fetchTickets(this.eventInfo!!, isNfcSupported(requireContext()))
        }
    }

    private fun observeTickets() {
        // The first lambda of wrap handles failure and the second handles success. Failure starts
        // observing the shared error response and reports NETWORK_ERROR to
        // JumpToOrderEventDelegate.
        viewModel?.tickets?.removeObservers(viewLifecycleOwner)
        viewModel?.tickets?.observe(viewLifecycleOwner) { either ->
            either.wrap(
                {
                    // The error view appears only when HandlerErrorResponse emits a value, not
                    // when this branch runs.
                    observeErrors()
                    JumpToOrderEventDelegate.handler.sendResponseMessage(
                        JumpToOrderOrEventResult(
                            JumpToOrderOrEventResultType.NETWORK_ERROR,
                            "Something went wrong."
                        )
                    )
                },
                { tickets ->
                    loadTicketDetails(
                        tickets.eventInfo,
                        tickets.ticketInfoList,
                        tickets.resellableTickets,
                        tickets.transferableTickets,
                        tickets.ticketToSelect
                    )
                    displayAddToPhoneBanner(
                        getString(R.string.tickets_save_to_phone_banner_message),
                        tickets.ticketInfoList
                    )
                    // Broadcasts the refreshed event so the event list can update its ticket
                    // count.
                    updateTicketCountOnEventList(tickets.eventInfo)
                    JumpToOrderEventDelegate.handler.sendResponseMessage(
                        JumpToOrderOrEventResult(
                            JumpToOrderOrEventResultType.SUCCESS,
                            "Completed"
                        )
                    )
                }
            )
        }
    }

    /**
     * Builds the fetch stack. Session tokens and emails configure the Retrofit instance,
     * TmxFakeTicketHelper supplies the event date description, TicketsFetcher.Factory picks a
     * fetcher from the configuration, and a deleter is built over the EventTicket list storage.
     */
    private fun getViewModelFactory(eventInfo: EventInfo): TicketsContainerViewModel.Factory {
        val data = getSessionData()
        val configManager = ConfigManager.getInstance(requireContext())
        val eventDateTime = TmxFakeTicketHelper(requireContext(), eventInfo)
            .prepareEventDateTimeDescription()
        val retrofit = configManager.configurationWrapper
            .getRetrofit(requireContext(), data)
        val storage = TmxListDataStorage(
            requireContext(),
            EventTicket::class.java
        )

        val ticketsTempFileDeleter = TicketsTempFileDeleter(storage)

        val ticketsFetcher =
            TicketsFetcher.Factory(configManager).create(
                eventInfo,
                retrofit,
                requireContext(),
                eventDateTime
            )
        return TicketsContainerViewModel.Factory(
            TicketsContainerViewModel(
                ticketsFetcher,
                ticketsTempFileDeleter
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to REQUEST_VIEW_BARCODES with RESULT_OK. Example: a missing "ticket_infos"
        // extra or a null data intent both make the pager navigate to index 0.
        if (requestCode == REQUEST_VIEW_BARCODES) {
            if (resultCode == Activity.RESULT_OK) {
                if (tmxTicketsPagerView != null && tmxTicketsPagerView?.isAdded == true) {
                    tmxTicketsPagerView?.navigateTo(
                        data?.getIntExtra(
                            "ticket_infos",
                            0
                        )
                            ?: 0
                    )
                }
            }
        }
    }

    private fun showLoadingView() {
        // commitAllowingStateLoss lets the swap run even after the state has been saved, at the
        // cost that the transaction may not survive a state restore.
        childFragmentManager.beginTransaction().replace(
            R.id.tickets_fl_ticket_content,
            TmxTicketsLoadingView.newInstance(),
            "LoadingView"
        ).commitAllowingStateLoss()
    }

    /**
     * The pager receives file names, not lists. The three lists are written to those same files
     * before the pager is created, so the stores must come before newInstance.
     */
    private fun loadTicketDetails(
        eventInfo: EventInfo?,
        ticketInfoList: List<EventTicket>?,
        resellableTicketList: List<EventTicket>?,
        transferrableTicketList: List<EventTicket>?,
        ticketToSelect: EventTicket?
    ) {
        val bundle = Bundle()
        bundle.putParcelable("selected_event", eventInfo)
        bundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        bundle.putString("resellable_tickets", "presence_sdk_tickets_store_for_resell_flow.ser")
        bundle.putString("transferrable_tickets", "presence_sdk_tickets_store_for_send_flow.ser")
        PresenceSdkFileUtils.storeTicketList(
            requireContext(), ticketInfoList, "presence_sdk_tickets_for_barcode_view.ser"
        )
        PresenceSdkFileUtils.storeTicketList(
            requireContext(), resellableTicketList, "presence_sdk_tickets_store_for_resell_flow.ser"
        )
        PresenceSdkFileUtils.storeTicketList(
            requireContext(), transferrableTicketList, "presence_sdk_tickets_store_for_send_flow.ser"
        )

        // The activity intent's search string is treated here as an order id.
        eventId = requireActivity().intent.getStringExtra("JUMPTOEVENT_search_string")
        val actionType = requireActivity().intent.getStringExtra("JUMPTOEVENT_action_type")
        // With no action type in the intent, the pager is told "view".
        bundle.putString(
            "JUMPTOEVENT_action_type",
            actionType ?: "view"
        )

        // Picks the first ticket whose mOrderId equals eventId. A non-null ticketToSelect always
        // wins. Example: if ticketToSelect is null and eventId matches the second ticket, the
        // second ticket is selected.
        val targetTicket = eventId?.let { orderId ->
            ticketInfoList?.find { orderId == it.mOrderId }
        }
        bundle.putSerializable("ticket_to_select", ticketToSelect ?: targetTicket)

        // "is_series_child" is set only when the activity extras carry a selected event. Otherwise
        // the key is absent.
        requireActivity().intent?.extras?.let {
            val selectedEvent = it.getParcelable<EventInfo>("selected_event")
            selectedEvent?.let { event ->
                bundle.putBoolean("is_series_child", event.isSeriesChild)
            }
        }

        tmxTicketsPagerView = TmxTicketsPagerView.newInstance(bundle)

        tmxTicketsPagerView?.let { ticketsPagerView ->
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.tickets_fl_ticket_content,
                    ticketsPagerView,
                    "TicketView"
                )
                .commitAllowingStateLoss()
        }
    }

    private fun observeErrors() {
        // Each error replaces the content with the error view. A missing status code becomes 0 and
        // a missing description becomes an empty string.
        HandlerErrorResponse.handlerError.getErrorResponse().removeObservers(viewLifecycleOwner)
        HandlerErrorResponse.handlerError.getErrorResponse().observe(viewLifecycleOwner) {
            it?.let { err ->
                callFragmentError(err.statusCode?.toInt() ?: 0, err.description.orEmpty())
                Log.e(TAG, err.description.orEmpty())
            }
        }
    }

    private fun callFragmentError(
        statusCode: Int = 0,
        description: String = ""
    ) {
        // The error view is shown in the GENERIC_ERROR state. Its retry callback reloads through
        // the same loading-and-fetch pair and returns AfterAction.NONE.
        val bundle = Bundle()
        bundle.putString("error_type_key", "tickets_list_error")
        bundle.putSerializable(
            "notification_info_state_key",
            TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR
        )
        bundle.putInt("statusCode", statusCode)
        bundle.putString("description", description)
        val fragment = TmxNotificationInfoView.newInstance(bundle)
        fragment.apply {
            setRetryCallback {
                this@EventTicketsListView.showLoadingView()
                this@EventTicketsListView.fetchTickets()
                TmxNotificationInfoView.AfterAction.NONE
            }
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.tickets_fl_ticket_content, fragment, "ErrorView")
            .commitAllowingStateLoss()
    }

    private fun updateTicketCountOnEventList(eventInfo: EventInfo?) {
        // With no event there is nothing to broadcast.
        eventInfo ?: return
        val intent = Intent()
        intent.action = "com.dranotix.presencesdk.eventupdate"
        intent.putExtra("selected_event", eventInfo)
        val lbm = LocalBroadcastManager.getInstance(requireContext())
        lbm.sendBroadcast(intent)
    }

    private fun initSharedPreferences() {
        sharedPreferences = requireActivity().getSharedPreferences("EventTicketsView", Context.MODE_PRIVATE)
    }

    override fun onCancelTransferStarted(
        responseBody: TmxCancelTransferResponseBody?,
        eventSource: EventSource?
    ) {
        // For HOST, a reload happens when the polling status is null, ACCEPTED, COMPLETED or
        // FAILED, and other statuses are left alone. ARCHTICS always reloads, and any other or
        // null source does nothing.
        when (eventSource) {
            EventSource.HOST -> {
                when (responseBody?.pollingStatus) {
                    null, PollingTransferStatus.ACCEPTED, PollingTransferStatus.COMPLETED, PollingTransferStatus.FAILED -> {
                        showLoadingView()
                        fetchTickets()
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
            EventSource.ARCHTICS -> {
                showLoadingView()
                fetchTickets()
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun onCancelPostingStarted(mPostingId: String?) {
        showLoadingView()
        fetchTickets()
    }

    override fun refreshTicketsView() {
        showLoadingView()
        fetchTickets()
    }

    /**
     * Both arguments are ignored, and every call reloads.
     */
    override fun onTicketsChanged(curPage: Int, hasLoaded: Boolean) {
        showLoadingView()
        fetchTickets()
    }

    private fun displayAddToPhoneBanner(
        messageText: String,
        tickets: List<EventTicket>?
    ) {
        // The banner is never shown on top of a visible error banner.
        if (errorBanner?.isShown == true) {
            return
        }

        // Only the first ticket is checked. The list must be non-empty, its first ticket must have
        // a barcode, and that ticket's source must not be MICROFLEX.
        tickets?.takeIf {
            it.isNotEmpty() &&
                    it.first()?.barcode != null &&
                    it.first()?.source != EventSource.MICROFLEX
        }?.let {
            val addPhoneBannerDisplayedDate =
                sharedPreferences.getLong("addToPhoneBannerDisplayedDate", 0)

            val previousDate = addPhoneBannerDisplayedDate
            val currentDate = Date()
            // Show the banner at most once a day
            if (previousDate == 0L || currentDate.time > previousDate + 24 * 60 * 60 * 1000) {
                val editor = sharedPreferences.edit()
                editor.putLong("addToPhoneBannerDisplayedDate", Date().time)
                editor.apply()
                addToPhoneBanner?.display(messageText, true)
            }
        }
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean {
        return addToPhoneBanner?.isDisplayed ?: false
    }

    /**
     * Returns root height minus visible frame height minus status bar height. Example: root 2000,
     * visible frame 1200 and status bar 80 give 720. The status bar counts as 0 when its dimension
     * resource is not found.
     */
    override fun calcSoftKeyboardSize(): Int {
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        val height: Int = binding.ticketsClActivityTicketsRoot.height
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return height - (rect.bottom - rect.top) - statusBarHeight
    }

    /**
     * Gathers the HOST and ARCHTICS access tokens, the member id, and both emails. An email is
     * empty when no stored member info exists for that backend.
     */
    private fun getSessionData(): Data {
        val tokenManager = TokenManager.getInstance(requireContext())
        val userInfoManager = UserInfoManager.getInstance(requireContext())

        val hostAccessToken = tokenManager.getAccessToken(BackendName.HOST)
        val mTfeAccessToken = tokenManager.getAccessToken(BackendName.ARCHTICS)
        val mMoid = userInfoManager.memberId
        val hostMemberEmail =
            userInfoManager.getMemberInfoFromStorage(BackendName.HOST)?.email ?: ""
        val mMemberEmail =
            userInfoManager.getMemberInfoFromStorage(BackendName.ARCHTICS)?.email ?: ""

        return Data(hostAccessToken, mTfeAccessToken, mMoid, hostMemberEmail, mMemberEmail)
    }

    override fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String) {
        // The ticket id is persisted before the sign-in tab opens.
        persistTicketId(requireActivity(), ticketId)
        googleSignInClient.openTab(requireActivity())
    }

    companion object {
        /**
         * EVENT_ID, COUNTRY and REQUEST_KEY are the keys of the fragment result set in
         * loadData. REQUEST_VIEW_BARCODES is the code that onActivityResult matches.
         */
        const val EVENT_ID = "eventId"
        const val COUNTRY = "country"
        const val REQUEST_KEY = "addOnsInfo"

        val TAG: String = javaClass.name
        private const val REQUEST_VIEW_BARCODES = 2001
    }
}
