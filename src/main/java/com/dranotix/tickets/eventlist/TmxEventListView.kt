/*
 * Shows one list of events, either upcoming or past as chosen by the screen-type argument, along
 * with transfer invites, in a pull-to-refresh RecyclerView. onCreateView sets up the swipe layout,
 * the list and the adapter, starts the invites screen controller, and then calls observeViewModel.
 * That method collects the view model's EventListState flow and sends each state to a display
 * method. A pull gesture sends a LoadEvents invite event, while the adapter's refresh callback
 * runs refreshEventList(false). Errors appear either as a snackbar banner that closes after a
 * delay, or as a bundle posted to the parent fragment manager that carries the status code and
 * message last stored by reportError.
 */
package com.dranotix.tickets.eventlist

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxNotificationInfoView.NotificationInfoState
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.customui.TmxWebURLHelper
import com.dranotix.tickets.databinding.TicketsFragmentEventsListBinding
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.di.InvitesDIFactory
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment that acts as the view in TmxEventListContract. It must be created through newInstance,
 * because screenType and the view model both read the argument that newInstance stores.
 */
class TmxEventListView : Fragment(), TmxEventListContract.View {

    /**
     * Assigned in onCreateView. The lazy widget properties below read it, so they must not be
     * touched before inflation.
     */
    private lateinit var binding: TicketsFragmentEventsListBinding

    /**
     * First access must come after the binding is inflated.
     */
    val eventListLayout: SwipeRefreshLayout get() = binding.ticketsSwEventList
    val eventListRecyclerView: RecyclerView get() = binding.ticketsRvEventList

    /**
     * Given to the adapter, so choosing an event row opens that event's tickets screen.
     */
    private val listener: OnListFragmentInteractionListener = object : OnListFragmentInteractionListener {
        override fun onListFragmentInteraction(item: TmxEventListModel.EventInfo) {
            launchEventTicketsScreen(item)
        }
    }

    /**
     * Built the first time onCreateView reads it, starting with an empty list. The third argument
     * is the adapter's refresh callback, which runs a non-forced refresh. The invite callbacks
     * turn row actions into invite events on the view model. Reading configManager here requires
     * the fragment to be attached.
     */
    val adapter: TmxEventListAdapter by lazy {
        TmxEventListAdapter(
            listOf(),
            listener,
            { refreshEventList(false) },
            object : InviteViewCallback {
                // Copies every sender, note, event, order and source field of the tapped invite
                // into the details event, so whoever handles it needs no further lookup.
                override val onDetails: (InviteItem) -> Unit = { item: InviteItem ->
                    viewModel.dispatchInviteEvent(
                        InvitesEvents.ViewInviteDetails(
                            firstName = item.senderName,
                            lastName = item.senderLastName,
                            senderEmail = item.senderEmail,
                            message = item.note,
                            eventId = item.eventId,
                            inviteId = item.inviteId,
                            orderId = item.orderId,
                            source = item.source
                        )
                    )
                }

                // Accepting an invite needs only the invite, event and order ids plus the source.
                override val onAccept: (InviteItem) -> Unit = { item: InviteItem ->
                    viewModel.dispatchInviteEvent(
                        InvitesEvents.AcceptInvite(
                            senderInviteId = item.inviteId,
                            eventId = item.eventId,
                            orderId = item.orderId,
                            source = item.source
                        )
                    )
                }
            },
            configManager.isAssignFlowEnabled
        )
    }

    /**
     * Created on first use with the fragment's context, so it can only be touched while the
     * fragment is attached.
     */
    private val accountSwitchPresenter: AccountSwitchPresenter by lazy {
        AccountSwitchPresenter(requireContext())
    }

    /**
     * Read from the arguments set by newInstance. requireArguments throws if there are no
     * arguments, and the cast fails if the stored value is not an EventsScreenType.
     */
    val screenType by lazy { requireArguments().getSerializable(SCREEN_TYPE_KEY) as EventsScreenType }

    /**
     * Builds the view model from the SDK singleton's event-list and invites bus managers plus this
     * fragment's screen type, and wraps the instance in the view model's own Factory.
     */
    internal val viewModel by viewModels<TmxEventListViewModel> {
        TmxEventListViewModel.Factory(
            TmxEventListViewModel(
                TicketsSDKSingleton.eventListBusManager,
                TicketsSDKSingleton.invitesBusManager,
                screenType
            )
        )
    }

    private val configManager by lazy { ConfigManager.getInstance(requireContext()) }

    /**
     * error and statusCode hold the last generic error recorded by reportError.
     * getTmxNotificationInfoFragment copies both into every error bundle, and -1 means no status
     * code has been recorded yet.
     */
    private var error: String? = null
    private var statusCode = -1
    /**
     * A pull gesture reloads through a LoadEvents invite event, not through refreshEventList.
     */
    private val mEventListRefreshListener =
        SwipeRefreshLayout.OnRefreshListener { viewModel.dispatchInviteEvent(InvitesEvents.LoadEvents) }

    /**
     * The getter builds a new InvitesDIFactory on every read, bound to this fragment and its view
     * model.
     */
    val invitesDIFactory: InvitesDIFactory
        get() = InvitesDIFactory(this, viewModel)

    /**
     * Looks up an invite by its id through the adapter. The result can be null.
     */
    fun getInviteAtPosition(inviteId: String): InviteItem? {
        return adapter.getInviteAtPosition(inviteId)
    }

    override fun displayData(eventInfos: List<TmxEventListModel.EventInfo>) {
        adapter.swapList(eventInfos)
    }

    /**
     * Picks the event group that matches screenType. If that group is null or has no events, the
     * empty-state row is shown instead of swapping the list. Example: on the PAST screen, a
     * payload whose pastEvents holds three events puts those three in the list, while a payload
     * with only upcoming events leads to the empty state.
     */
    override fun displayData(eventsData: EventsData) {
        var eventData: EventData? = null
        when (screenType) {
            EventsScreenType.UPCOMING -> {
                eventData = eventsData.upcomingEvents
            }
            EventsScreenType.PAST -> {
                eventData = eventsData.pastEvents
            }
        }
        if (eventData?.events?.isNotEmpty() == true) {
            adapter.swapList(eventData.events!!)
        } else {
            displayEmptyScreen()
        }
    }

    /**
     * Drives the swipe layout's spinner for both pull-to-refresh and loads started by the view
     * model.
     */
    override fun displayProgress(displayProgress: Boolean) {
        eventListLayout.isRefreshing = displayProgress
    }

    /**
     * For an empty list, the only reaction is the offline error page, and only when the device has
     * no connection. An empty list while online shows nothing from here. For a non-empty case, the
     * status code and message are stored first, so the generic error bundle carries them. The
     * isAdded check comes first because posting the result needs the parent fragment manager.
     */
    override fun reportError(isEmpty: Boolean, statusCode: Int, error: String?) {
        if (isEmpty) {
            if (!isAdded) return
            // The Consumer is applied at once to the current connection state and is not kept.
            Consumer { isNetConnected: Boolean ->
                if (!isNetConnected) {
                    setErrorStateFragment(NotificationInfoState.OFFLINE_ERROR)
                }
            }.accept(TmxNetworkUtil.isDeviceConnected())
        } else {
            this.statusCode = statusCode
            this.error = error
            setErrorStateFragment(NotificationInfoState.GENERIC_ERROR)
        }
    }

    /**
     * Opens EventTicketsView with the tapped event stored as a Parcelable under "selected_event".
     */
    fun launchEventTicketsScreen(item: TmxEventListModel.EventInfo) {
        try {
            val intent = Intent(requireContext(), EventTicketsView::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable("selected_event", item)
                }
                putExtras(bundle)
            }
            startActivity(intent)
        } catch (ticketsException: Exception) {
        }
    }

    /**
     * Inflates the layout and sets up the list before observeViewModel runs, so every collected
     * state finds the adapter already attached to the RecyclerView.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TicketsFragmentEventsListBinding.inflate(inflater, container, false)
        val rootView = binding.root
        eventListLayout.setColorSchemeResources(R.color.tickets_tm_brand_blue)
        eventListLayout.setOnRefreshListener(mEventListRefreshListener)
        eventListRecyclerView.layoutManager = LinearLayoutManager(eventListRecyclerView.context)
        // With no item animator, swapping lists redraws rows without change animations.
        eventListRecyclerView.itemAnimator = null
        eventListRecyclerView.adapter = adapter
        // The account-switch bar appears only when checkIfTmApp is false, the host environment is
        // not UK, and the locale is not es-MX (compared ignoring case). Any other case hides it.
        if (!CommonUtils.checkIfTmApp(requireContext())
            && configManager.hostEnvironment != TicketsSDKSingleton.HostEnvironment.UK
            && !configManager.locale.equals("es-MX", true)
        ) {
            accountSwitchPresenter.takeView(rootView)
            // Touching the list collapses the account switcher. Returning false leaves the touch
            // for the RecyclerView, so scrolling and taps still work.
            eventListRecyclerView.setOnTouchListener { _: View?, _: MotionEvent ->
                accountSwitchPresenter.collapse()
                false
            }
        } else {
            accountSwitchPresenter.hideView(rootView)
        }
        // Starts the invites screen controller from a freshly built factory before state
        // collection begins.
        invitesDIFactory.screenController.listenEvents()
        observeViewModel()
        return rootView
    }

    /**
     * Posts the error bundle to the parent fragment manager under "show_error_fragment", for
     * whatever listens on that key. This is skipped while detached, since parentFragmentManager
     * throws without a host.
     */
    fun replaceErrorFragment(errorBundle: Bundle) {
        if (isAdded) {
            parentFragmentManager.setFragmentResult("show_error_fragment", errorBundle)
        }
    }

    override fun displayEmptyScreen() {
        adapter.setNoEventsState()
    }

    /**
     * Builds the bundle for the given page state and posts it in one step.
     */
    fun setErrorStateFragment(errorCondition: NotificationInfoState) {
        replaceErrorFragment(getTmxNotificationInfoFragment(errorCondition))
    }

    /**
     * Builds a banner from the error type, status code and the stored "events_last_updated" time.
     * makeErrorBanner may return null; then show is skipped and the delayed dismiss does nothing.
     */
    override fun displayErrorBanner(
        errorType: ErrorBannerHelper.ErrorType,
        statusCode: Int,
        repeated: Boolean,
        callback: () -> Unit
    ) {
        try {
            val errorBanner: TmxSnackbar? = ErrorBannerHelper.makeErrorBanner(
                requireView() as ViewGroup,
                errorType,
                statusCode,
                ErrorBannerHelper.getLastUpdate(context, "events_last_updated"),
                repeated,
                callback,
                0
            )
            errorBanner?.show(requireView() as ViewGroup)
            hideErrorBannerAfterSomeTime(errorBanner)
        } catch (ticketsException: Exception) {
        }
    }

    /**
     * Shows a two-line banner whose text, code, button type and vShift all come from the view
     * model unchanged.
     */
    override fun displayErrorBanner(
        line1: String,
        line2: String,
        codeError: Double,
        buttonType: TmxSnackbar.ButtonType,
        vShift: Int
    ) {
        try {
            val errorBanner = TmxSnackbar.make(
                requireView() as ViewGroup,
                line1,
                line2,
                codeError,
                buttonType,
                vShift
            )
            errorBanner.show(requireView() as ViewGroup)
            hideErrorBannerAfterSomeTime(errorBanner)
        } catch (ticketsException: Exception) {
        }
    }

    /**
     * A new main-looper Handler posts the dismiss ERROR_BANNER_DELAY_TIME_MILLIS (3000 ms) later.
     * The post is never removed, so it runs even if the banner has already closed.
     */
    fun hideErrorBannerAfterSomeTime(errorBanner: TmxSnackbar?) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            errorBanner?.dismiss()
        }, ERROR_BANNER_DELAY_TIME_MILLIS)
    }

    /**
     * Loading invites depends on the transfer feature flag. The events-empty flag is forwarded
     * inside LoadInvites together with a fixed false first argument.
     */
    override fun loadInvites(isEventsEmpty: Boolean) {
        if (configManager.isTransferEnabled) {
            viewModel.dispatchInviteEvent(InvitesEvents.LoadInvites(false, isEventsEmpty))
        }
    }

    fun swapInvitesList(data: List<InviteItem>) {
        adapter.swapInviteList(data)
    }

    /**
     * The notification state picks the offline or the generic page. statusCode and error come from
     * the last reportError call, so an offline page still carries any generic error recorded
     * earlier. If none was recorded, it carries -1 and null.
     */
    fun getTmxNotificationInfoFragment(errorCondition: NotificationInfoState): Bundle {
        val bundle = Bundle()
        bundle.putString("error_type_key", "event_list_error")
        bundle.putSerializable("notification_info_state_key", errorCondition)
        bundle.putInt(STATUS_CODE_NOTIFICATION_VIEW, statusCode)
        bundle.putString(ERROR_NOTIFICATION_VIEW, error)
        return bundle
    }

    /**
     * Both branches build the same EventRefreshParams: the connection state, the result of
     * refreshMemberInfoIfDirty, the last update time, a formatter that turns a Long time into
     * interval text, a builder for the first line of the quota message, and the second line.
     * forceRefresh only chooses which view model method receives them.
     */
    fun refreshEventList(forceRefresh: Boolean) {

        if(forceRefresh) {
            viewModel.forceEventsRefresh(
                EventRefreshParams(
                    TmxNetworkUtil.isDeviceConnected(),
                    UserInfoManager.getInstance(requireContext())
                        .refreshMemberInfoIfDirty(),
                    ErrorBannerHelper.getLastUpdate(context, "events_last_updated"),
                    { time: Long ->
                        DateUtil.makeIntervalTimeText(
                            context,
                            time
                        )
                    },
                    { time: String ->
                        requireContext().getString(
                            R.string.tickets_refresh_quota_line_1,
                            time
                        )
                    },
                    requireContext().getString(R.string.tickets_refresh_quota_line_2)
                )
            )
        }else {
            viewModel.refreshEventsList(
                EventRefreshParams(
                    TmxNetworkUtil.isDeviceConnected(),
                    UserInfoManager.getInstance(requireContext())
                        .refreshMemberInfoIfDirty(),
                    ErrorBannerHelper.getLastUpdate(context, "events_last_updated"),
                    { time: Long ->
                        DateUtil.makeIntervalTimeText(
                            context,
                            time
                        )
                    },
                    { time: String ->
                        requireContext().getString(
                            R.string.tickets_refresh_quota_line_1,
                            time
                        )
                    },
                    requireContext().getString(R.string.tickets_refresh_quota_line_2)
                )
            )
        }

}

/**
 * The dialog cannot be cancelled, and the OK button has no handler of its own, so the work happens
 * on dismiss. If the host activity implements SessionExpiredHandler, the SDK logs out and the
 * activity is told. Otherwise the dialog just closes.
 */
override fun showExpiredSession() {
    AlertDialog.Builder(
        requireActivity(), R.style.TMTicketsBrandingColorDialogStyle
    )
        .setTitle(getString(R.string.tickets_session_expired))
        .setMessage(getString(R.string.tickets_please_signed_in_again))
        .setCancelable(false)
        .setPositiveButton(
            getString(R.string.tickets_session_expired_ok_button)
        ) { _: DialogInterface?, _: Int -> }
        .setOnDismissListener {
            if (requireActivity() is SessionExpiredHandler) {
                TicketsSDKSingleton.logout(requireContext())
                (requireActivity() as SessionExpiredHandler).onSessionExpired()
            }
        }
        .create().show()
}

/**
 * Clears invites and events by swapping in empty lists. It uses the list overload of displayData,
 * which swaps directly without checking whether the list is empty.
 */
override fun reset() {
    swapInvitesList(ArrayList())
    displayData(ArrayList<TmxEventListModel.EventInfo>())
}

/**
 * Collects in the view's lifecycleScope. collectLatest cancels the handler for an older state
 * when a newer one arrives; every branch below returns without suspending.
 */
fun observeViewModel() {
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.state.collectLatest { state ->
            when (state) {
                is EventListState.DisplayErrorBanner -> {
                    displayErrorBanner(state)
                }
                is EventListState.DisplayLongErrorBanner -> {
                    displayErrorBanner(state)
                }
                is EventListState.DisplayProgress -> {
                    displayProgress(state.isLoading)
                }
                is EventListState.LoadInvites -> {
                    loadInvites(state.isEventsEmpty)
                }
                EventListState.LogLastUpdate -> {
                    getLastUpdate()
                }
                is EventListState.ProcessTMXAlertMessages -> {
                    processAlertMessages(state)
                }
                is EventListState.ReportError -> {
                    // A missing status code becomes -1, the same value used when nothing has been
                    // stored.
                    reportError(state.isEmpty, state.statusCode ?: -1, state.error)
                }
                EventListState.Reset -> {
                    reset()
                }
                EventListState.ShowExpiredSession -> {
                    showExpiredSession()
                }
                EventListState.CheckIfShowWebURL -> {
                    TmxWebURLHelper.checkIfShowWebURL(requireContext())
                }
                is EventListState.Events -> {
                    // Events carries both groups; the EventsData overload keeps only the one for
                    // this screen.
                    displayData(state.events.events)
                }
                // An empty-state signal for the other screen type is ignored, so each list only
                // reacts to its own.
                EventListState.NoPastEvents -> {
                    if (screenType == EventsScreenType.PAST) {
                        displayEmptyScreen()
                    }
                }
                EventListState.NoUpcomingEvents -> {
                    if (screenType == EventsScreenType.UPCOMING) {
                        displayEmptyScreen()
                    }
                }
                is EventListState.PastEvents -> {
                    displayPastEvents(state)
                }
                is EventListState.UpcomingEvents -> {
                    displayUpcomingEvents(state)
                }
                // Tab counters, loaded events and refresh requests are for the other collectors.
                else -> Unit
            }
        }
    }
}

/**
 * Upcoming events are shown only on the UPCOMING screen; the PAST screen ignores them.
 */
internal fun displayUpcomingEvents(state: EventListState.UpcomingEvents) {
    if (screenType == EventsScreenType.UPCOMING) {
        displayData(state.events)
    }
}

/**
 * Past events are shown only on the PAST screen.
 */
internal fun displayPastEvents(state: EventListState.PastEvents) {
    if (screenType == EventsScreenType.PAST) {
        displayData(state.events)
    }
}

internal fun processAlertMessages(state: EventListState.ProcessTMXAlertMessages) {
    // Hands the alert messages to CommonUtils with this fragment's context, so it requires
    // attachment.
    CommonUtils.processTmxAlertMessages(requireContext(), state.messages, "")
}

// The looked-up timestamp is not used any further.
fun getLastUpdate() {
    ErrorBannerHelper.getLastUpdate(context, "events_last_updated")
}

/**
 * Unpacks the long-banner state into the two-line overload.
 */
internal fun displayErrorBanner(state: EventListState.DisplayLongErrorBanner) {
    displayErrorBanner(
        line1 = state.line1,
        line2 = state.line2,
        codeError = state.codeError,
        buttonType = state.buttonType,
        vShift = state.vShift
    )
}

/**
 * Unpacks the banner state, including its callback, into the error-type overload.
 */
internal fun displayErrorBanner(state: EventListState.DisplayErrorBanner) {
    displayErrorBanner(
        state.errorType,
        state.statusCode,
        state.repeated,
        state.callback
    )
}

/**
 * Implemented by listener, which is handed to the adapter so that choosing an event opens its
 * tickets screen.
 */
interface OnListFragmentInteractionListener {
    fun onListFragmentInteraction(item: TmxEventListModel.EventInfo)
}

/**
 * SCREEN_TYPE_KEY is read by screenType. STATUS_CODE_NOTIFICATION_VIEW and ERROR_NOTIFICATION_VIEW
 * are the keys under which the error bundle stores the status code and message.
 */
companion object {
    const val ERROR_BANNER_DELAY_TIME_MILLIS = 3000L
    const val ERROR_NOTIFICATION_VIEW = "description"
    const val SCREEN_TYPE_KEY = "screen_type"
    const val STATUS_CODE_NOTIFICATION_VIEW = "statusCode"
    const val UPDATE_ALLEVENTS_BROADCAST = "com.dranotix.presencesdk.alleventsupdate"
    const val UPDATE_EVENT_BROADCAST = "com.dranotix.presencesdk.eventupdate"

    /**
     * Stores the screen type as a Serializable argument. Without this argument, reading screenType
     * or viewModel throws.
     */
    fun newInstance(screenType: EventsScreenType): TmxEventListView {
        return TmxEventListView().apply {
            arguments = Bundle().apply {
                putSerializable(SCREEN_TYPE_KEY, screenType)
            }
        }
    }
}
}
