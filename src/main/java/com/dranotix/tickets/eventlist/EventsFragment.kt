/*
 * Shows the user's events in two pager tabs, upcoming and past, and builds its own dependency
 * graph lazily from one shared network request queue. Creating the view model also creates the
 * accept-transfer polling view model. That polling view model is handed to the accept-ticket
 * interactor, and its responses are observed here to start polling or finish an invite. In
 * onViewCreated the pager and tab titles are wired first, then loading starts, and then the
 * pending-assign, polling and game-day streams are observed. Local broadcast receivers follow the
 * fragment lifecycle: the event-update receiver runs from onResume to onDestroy, and the failure
 * receiver from onStart to onStop.
 */
package com.dranotix.tickets.eventlist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.MaterialTheme
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentEventsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.SessionExpiredAlert
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui.PendingAssignsBanner
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.TMTicketsBrandingColor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Local broadcast action that shows the session failure alert; it is only heard while the fragment
 * is started.
 */
private const val BROADCAST_FAILURE_DIALOG = "failureDialogBroadcast"
/**
 * Result key that child fragments set; onViewCreated forwards it unchanged to the parent fragment
 * manager.
 */
const val EVENT_DETAILS_FRAGMENT_RESULT_KEY = "show_error_fragment"

class EventsFragment : Fragment() {
    /**
     * Built on first access, which in practice is when viewModel is first read in onViewCreated;
     * requireContext throws if the fragment is not attached, and the prefetch flag comes from the
     * lazily loaded configManager.
     */
    private val model: TmxEventListModel by lazy {
        TmxEventListModel(
            context, TmxEventListRepoImpl(
                requireContext(), TmxNetworkRequestQueue.getInstance(
                    requireContext()
                )
            ), configManager.mPrefetchEnabled,
            TmxListDataStorage(requireContext(), TmxEventListResponseBody.TmEvent::class.java)
        )
    }

    /**
     * Single queue instance passed to every API built in this fragment, so invites, accept-ticket,
     * event-details and polling requests all go through it.
     */
    private val requestQueue by lazy { TmxNetworkRequestQueue.getInstance(requireActivity()) }

    /**
     * Scoped to this fragment by ViewModelProvider; it is first created from inside the viewModel
     * initializer because AcceptTicket needs it, and its response is observed in
     * observePollingResponse.
     */
    private val acceptTransferPollingViewModel: AcceptTransferPollingViewModel by lazy {
        ViewModelProvider(
            this, getViewModelFactory(requestQueue)
        ).get(AcceptTransferPollingViewModel::class.java)
    }

    /**
     * The whole EventsViewModel and its interactors are constructed every time this lazy runs,
     * before ViewModelProvider is asked, so the provider decides which instance is returned.
     */
    private val viewModel: EventsViewModel by lazy {
        // One invites cache is shared by the invites and the accept-ticket repositories
        val invitesApi = InvitesApi(requireContext(), requestQueue)
        val invitesCache = InvitesCacheImpl()
        val invitesRepository = InvitesRepositoryImpl(invitesApi, invitesCache)
        val acceptTicketRepository = AcceptTicketRepositoryImpl(
            AcceptTicketApiImpl(requireContext(), requestQueue), invitesCache
        )
        ViewModelProvider(
            this,
            EventsViewModel.Factory(
                EventsViewModel(
                    model,
                    TmxListDataStorage(requireContext(), TmxEventListResponseBody.TmEvent::class.java),
                    TicketsSDKSingleton.eventListBusManager,
                    TicketsSDKSingleton.invitesBusManager,
                    EventsViewModel.InteractorParams(
                        GetInvites(invitesRepository),
                        RemoveInvite(invitesRepository),
                        AreInvitesBeingAccepted(invitesRepository),
                        GetEventDetails(
                            EventDetailsRepositoryImpl(EventDetailsApi(requireContext(), requestQueue))
                        ),
                        AcceptTicket(
                            acceptTicketRepository,
                            acceptTransferPollingViewModel
                        )
                    ),
                    SubscribeAcceptTicket(acceptTicketRepository), configManager
                )
            )
        ).get(EventsViewModel::class.java)
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TicketsFragmentEventsBinding

    /**
     * Null when AssignInjector has no bridge, in which case every banner call below is skipped
     * through safe calls; otherwise the common and banner parts are initialized before the view
     * model is fetched.
     */
    private val pendingAssignsForBannerViewModel: PendingAssignsBannerViewModel? by lazy {
        AssignInjector.getPSDKBridge()?.let {
            AssignInjector.initPendingAssignsCommon(it)
            AssignInjector.initPendingAssignsBanner(requireActivity())
            AssignInjector.pendingAssignsBannerViewModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TicketsFragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Read first in setupView; activity may be null here if the fragment is detached.
     */
    private val brandingColor by lazy {
        TMTicketsBrandingColor.getBrandingColor(activity)
    }

    /**
     * The tab collector is launched in setupView before loadEvents, so tab counters emitted by the
     * load have a collector; the result listener is bound to the view lifecycle and relays child
     * results with the same key and bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        viewModel.loadEvents()
        observePendingAssigns()
        observePollingResponse()
        observeGameDay()
        childFragmentManager.setFragmentResultListener(
            EVENT_DETAILS_FRAGMENT_RESULT_KEY,
            viewLifecycleOwner
        ) { key, bundle ->
            parentFragmentManager.setFragmentResult(key, bundle)
        }
    }

    private fun observePendingAssigns() {
        // Runs in the view's lifecycleScope, not the fragment's, and ends immediately when the
        // banner view model is null; collectLatest drops handling of a state as soon as a newer
        // one arrives.
        viewLifecycleOwner.lifecycleScope.launch {

            pendingAssignsForBannerViewModel?.viewState?.collectLatest { state ->
                if (state.itemsCount > 0) {
                    binding.ticketsPendingAssignsBanner.visibility = View.VISIBLE

                    binding.ticketsPendingAssignsBanner.setContent {
                        MaterialTheme {
                            PendingAssignsBanner(state.itemsCount) {
                                // Clicks go back into the view model as an event, and any
                                // resulting navigation arrives in a later state handled by the
                                // when below.
                                pendingAssignsForBannerViewModel?.onEvent(PendingAssignsBannerEvents.ViewClicked)
                            }
                        }
                    }
                } else {
                    binding.ticketsPendingAssignsBanner.visibility = View.GONE
                }

                // Navigation travels inside the state, so each emitted state can trigger at most
                // one screen launch; Idle does nothing.
                when (val navigation = state.navigation) {
                    is PendingAssignsBannerState.Navigation.ToPendingAssignDetails -> {
                        // Detail navigation needs the bridge again; if it is unavailable, the
                        // click produces no navigation, and the three extras identify the assign
                        // for AssignActivity.
                        AssignInjector.getPSDKBridge()?.also {
                            AssignInjector.initPendingAssignsList(requireActivity())
                            AssignInjector.initAssignDetails(requireActivity(), it)
                            val intent = Intent(requireActivity(), AssignActivity::class.java)
                            intent.putExtra("eventId", navigation.eventId)
                            intent.putExtra("assignId", navigation.assignId)
                            intent.putExtra("source", navigation.source)
                            startActivity(intent)
                        }
                    }

                    PendingAssignsBannerState.Navigation.ToPendingAssignsList -> {
                        // The list route does not need the bridge and starts AssignActivity with
                        // no extras.
                        AssignInjector.initPendingAssignsList(requireActivity())
                        startActivity(Intent(requireActivity(), AssignActivity::class.java))
                    }

                    PendingAssignsBannerState.Navigation.Idle -> Unit
                }
            }
        }
    }

    private fun setupView() {
        // The adapter uses childFragmentManager and this fragment's lifecycle, so tab pages are
        // child fragments whose results reach the listener in onViewCreated.
        binding.ticketsEventsPager.adapter =
            EventsPagerAdapter(childFragmentManager, lifecycle)

        binding.ticketsEventsTabLayout.setBackgroundColor(brandingColor)

        // Tab titles are looked up by position, so position 0 is upcoming and 1 is past; a page
        // count above two would index past EVENT_TAB_TITLES.
        TabLayoutMediator(
            binding.ticketsEventsTabLayout,
            binding.ticketsEventsPager
        ) { tab, position ->
            tab.text = getString(EVENT_TAB_TITLES[position])
        }.attach()

        observeState(binding.ticketsEventsTabLayout)
    }

    private fun observeState(tabLayout: TabLayout) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Counters append the count to each base title, for example upcomingEvents = 4 gives
            // "<upcoming title> (4)"; Reset restores the plain titles, and other states leave the
            // tabs untouched.
            viewModel.eventsState.collectLatest {
                when (it) {
                    is EventListState.EventTabCounters -> {
                        tabLayout.getTabAt(0)?.text =
                            getString(EVENT_TAB_TITLES[0]) + " (${it.upcomingEvents})"
                        tabLayout.getTabAt(1)?.text =
                            getString(EVENT_TAB_TITLES[1]) + " (${it.pastEvents})"
                    }

                    is EventListState.Reset -> {
                        tabLayout.getTabAt(0)?.text = getString(EVENT_TAB_TITLES[0])
                        tabLayout.getTabAt(1)?.text = getString(EVENT_TAB_TITLES[1])
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Builds the polling repository on the same request queue as every other API here.
     */
    private fun getViewModelFactory(requestQueue: TmxNetworkRequestQueue): AcceptTransferPollingViewModel.Factory {
        return AcceptTransferPollingViewModel.Factory(
            TransferPollingRepository(
                TransferPollingApiImpl(
                    requireContext(),
                    requestQueue
                )
            )
        )
    }

    private fun observePollingResponse() {
        // Observed with viewLifecycleOwner, so no polling updates are handled while the view is
        // destroyed; an ACCEPTED response starts polling with the key, rate, invite and source it
        // carries.
        acceptTransferPollingViewModel.response.observe(viewLifecycleOwner) {
            when (it.acceptTransferStatus) {
                PollingTransferStatus.ACCEPTED -> {
                    acceptTransferPollingViewModel.startPolling(
                        it.pollingKey,
                        it.pollingRate,
                        it.inviteId,
                        it.source
                    )
                }

                PollingTransferStatus.COMPLETED -> {
                    // This scope is not tied to the fragment lifecycle, so the invite update still
                    // runs if the view is gone.
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteAcceptingDone(it.inviteId)
                    }
                }

                PollingTransferStatus.FAILED -> {
                    // Same unscoped launch as COMPLETED, marking the invite as failed instead.
                    CoroutineScope(Dispatchers.Main).launch {
                        AcceptTicketHelper.setInviteFailed(it.inviteId)
                    }
                }

                else -> {}
            }
        }
    }

    private val mUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // An intent without an action is ignored; both actions are compared
            // case-insensitively.
            val action = intent.action ?: return
            when {
                action.equals("com.dranotix.presencesdk.eventupdate", true) -> {
                    val selectedEvent =
                        intent.getParcelableExtra<TmxEventListModel.EventInfo>("selected_event")
                    // The parcelable extra may be null if it is missing, and it is passed to
                    // updateEvent as is.
                    viewModel.updateEvent(selectedEvent)
                }

                action.equals("com.dranotix.presencesdk.alleventsupdate", true) -> {
                    // Only a present, non-empty "event_tickets" string triggers a full refresh;
                    // its content is not otherwise read.
                    intent.extras?.getString("event_tickets")?.let {
                        if (it.isNotEmpty()) viewModel.updateAllEvents()
                    }
                }
            }
        }
    }

    private fun observeGameDay() {
        // Each emission opens the URL in a custom tab and then marks game day as shown; a null
        // value throws because of the not-null assertion.
        viewModel.gameDayObservable.observe(viewLifecycleOwner) {
            customTabClient.openCustomTabWithUrl(requireActivity(), it!!)
            GameDayManager.getInstance().updateIsShowGameDay(true)
        }
    }

    private val customTabClient by lazy { CustomTabClient() }
    /**
     * Binds the custom tab client for the started period and resets the game-day flag so a new
     * emission can show it again; onStop unbinds it with the same activity.
     */
    override fun onStart() {
        super.onStart()
        registerFailureDialogReceiver()
        customTabClient.bind(requireActivity())
        GameDayManager.getInstance().updateIsShowGameDay(false)
    }

    override fun onStop() {
        super.onStop()
        customTabClient.unbind(requireActivity())
        unregisterFailureDialogReceiver()
    }

    override fun onResume() {
        super.onResume()
        // The event-update receiver is registered on every resume, once (a previous registration
        // is dropped first, as the tickets screen on top sends its updates while this one is
        // paused), and unregistered in onDestroy, on the application context's
        // LocalBroadcastManager.
        val filter = IntentFilter().apply {
            addAction("com.dranotix.presencesdk.eventupdate")
            addAction("com.dranotix.presencesdk.alleventsupdate")
        }
        activity?.let {
            LocalBroadcastManager.getInstance(requireActivity().applicationContext).apply {
                unregisterReceiver(mUpdateReceiver)
                registerReceiver(mUpdateReceiver, filter)
            }
        }
        // Send Analytics event
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName
                )
        )
        // Requests a fresh pending-assign count on each resume; the answer arrives through the
        // viewState collected in observePendingAssigns.
        pendingAssignsForBannerViewModel?.onEvent(PendingAssignsBannerEvents.GetPendingAssigns)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when the fragment is already detached from its activity.
        activity?.let {
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .unregisterReceiver(mUpdateReceiver)
        }
    }

    private val configManager: ConfigManager by lazy {
        // context is null before attach, so first access must come after onAttach.
        ConfigManager.getInstance(context)
    }

    private fun registerFailureDialogReceiver() {
        // Uses the application context, matching unregisterFailureDialogReceiver, and registers
        // nothing when there is no activity.
        activity?.applicationContext?.let { context ->
            val filter = IntentFilter()
            filter.addAction(BROADCAST_FAILURE_DIALOG)
            LocalBroadcastManager.getInstance(context).registerReceiver(
                failureDialogReceiver,
                filter
            )
        }
    }

    private fun unregisterFailureDialogReceiver() {
        activity?.applicationContext?.let { context ->
            LocalBroadcastManager.getInstance(context).unregisterReceiver(
                failureDialogReceiver
            )
        }
    }

    /**
     * The broadcast's content is ignored; any matching intent shows the alert.
     */
    private val failureDialogReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showFailureAlertDialog()
        }
    }

    private fun showFailureAlertDialog() {
        activity?.let {
            // The alert is only shown when the hosting activity implements SessionExpiredHandler;
            // otherwise the broadcast has no effect.
            if (it is SessionExpiredHandler) {
                SessionExpiredAlert.showFailureAlertDialog(it)
            }
        }
    }

    companion object {
        /**
         * The order must match the pager pages: index 0 is upcoming and index 1 is past, as used
         * by setupView and observeState.
         */
        private val EVENT_TAB_TITLES = intArrayOf(
            R.string.upcoming_event_title,
            R.string.past_event_title
        )
    }
}
