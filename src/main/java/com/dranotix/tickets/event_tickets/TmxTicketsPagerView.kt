/*
 * Shows an event's tickets as a swipeable pager inside a parent fragment and builds the
 * region-specific transfer, resale, order and external action modules below it. The fragment is
 * the passive view of a presenter: lifecycle events and taps go to the presenter, and the
 * presenter calls back through the View interface methods to update buttons, pages, dialogs and
 * navigation. Transfer and resale results arrive through listener callbacks and a polling view
 * model, and reach the parent fragment through the RequestTickets callback so it can reload
 * tickets. Most views and collaborators are lazy and need an attached fragment with arguments set,
 * and onDestroyView undoes the receiver, handler and popup that onViewCreated and later calls set
 * up.
 */
package com.dranotix.tickets.event_tickets

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Telephony
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.TransferSellOrderButtonsModule
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType.ORDER
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType.SELL
import com.dranotix.tickets.TransferSellOrderButtonsModule.ButtonsState.ButtonType.TRANSFER
import com.dranotix.tickets.assign.initiateTransferOnReloadIfNeeded
import com.dranotix.tickets.assign.observeAssignNavigation
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActionButtonsEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsExperienceEventsBinding
import com.dranotix.tickets.databinding.TicketsActionButtonsRefundActionsBinding
import com.dranotix.tickets.databinding.TicketsHealthCheckRowBinding
import com.dranotix.tickets.databinding.TicketsPopupWindowBinding
import com.dranotix.tickets.databinding.TicketsTicketsScreenBinding
import com.dranotix.tickets.databinding.TicketsViewVenueBannerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.ModuleBase.ExtraData
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TicketAction
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_GOT_IT_CLICK
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.Action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.ActionData.EVENT_DATE
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.ActionData.EVENT_ID
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.ActionData.EVENT_NAME
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_SERIALIZABLE
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate.AnalyticsData
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.resale.TmxSeriesSaleDialog
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.ActionType
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.WebEnvironment
import com.dranotix.tickets.transfer.InitiateTransferPostBody
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.TmxInitiateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.transfer.TransferRecipientType
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.create.CreateTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.DeviceDimensionHelper
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.SimpleWebView
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.locale.WebActionPrefix
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getBaseCookie
import com.dranotix.tickets.util.locale.getBaseHostUrl
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Fragment that draws the tickets pager and also acts as the presenter's view and as the listener
 * for transfer, resale-cancel and module events. It expects arguments built through newInstance,
 * holding the selected event and flags, and a parent fragment that implements RequestTickets to
 * receive reload requests.
 */
@Suppress("DEPRECATION")
class TmxTicketsPagerView : Fragment(), TmxTicketsPagerContract.View,
    TmxCancelTransferListener, TmxCancelResaleListener, TmxInitiateTransferListener,
    ModuleBaseDelegate {

    /**
     * Root binding of the screen; onCreateView returns its root, and most lazy view fields below
     * read from it, so they all refer to views of this one inflation.
     */
    private val ticketsScreenBinding: TicketsTicketsScreenBinding by lazy { TicketsTicketsScreenBinding.inflate(layoutInflater) }
    /**
     * Inflated on its own rather than taken from the screen binding; showExperienceButtonBar sets
     * listeners on its buttons.
     */
    private val experienceEventsActionButtonsBinding: TicketsActionButtonsExperienceEventsBinding by lazy { TicketsActionButtonsExperienceEventsBinding.inflate(layoutInflater) }
    private val healthCheckRow: TicketsHealthCheckRowBinding by lazy { ticketsScreenBinding.ticketsHealthCheckRow }
    private val venueBanner: TicketsViewVenueBannerBinding by lazy { ticketsScreenBinding.ticketsViewVenueBanner }
    private val eventsActionButtonsBinding: TicketsActionButtonsEventsBinding by lazy { TicketsActionButtonsEventsBinding.inflate(layoutInflater) }
    private val refundActionButtonsBinding: TicketsActionButtonsRefundActionsBinding by lazy { TicketsActionButtonsRefundActionsBinding.inflate(layoutInflater) }
    private val popupWindowBinding: TicketsPopupWindowBinding by lazy { TicketsPopupWindowBinding.inflate(layoutInflater) }

    private val ticketsViewPager by lazy { ticketsScreenBinding.ticketsVpEventTickets }
    private val ticketsPageIndicator by lazy { ticketsScreenBinding.ticketsCpiTickets }
    private val upgradeTicketsButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionUpgradeTickets }
    private val sitWithFriendsButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionSitwithfriendsTickets }
    private val notGoingButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionNotgoingTickets }
    private val actionCancelButton by lazy { experienceEventsActionButtonsBinding.ticketsExperienceActionCancel }
    /**
     * Resolved once on first use. The parent fragment is used when it implements RequestTickets;
     * otherwise an error is logged and every call through this field becomes a no-op because of
     * the safe calls.
     */
    private val requestTicketsCallback: RequestTickets? by lazy {
        if (parentFragment is RequestTickets) {
            parentFragment as RequestTickets
        } else {
            Log.e("TmxTicketsPagerView ClassCastException", "Failed to implement the interface RequestTickets in parent fragment")
            null
        }
    }
    /**
     * Focusable popup (last argument true) sized to wrap its content; displayPopup shows it and
     * onDestroyView dismisses it.
     */
    private val popupWindow: PopupWindow by lazy { PopupWindow(popupWindowBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) }
    /**
     * Created from context on first use; it is shown while a resale posting is being deleted.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(context) }

    /**
     * Assigned only in showMoreOptionsButtonBar, together with refundBarSellButton; until then
     * setResaleActionButtonProgress does nothing.
     */
    private var sellActionProgressBar: ProgressBar? = null
    /**
     * Set in onCreateOptionsMenu; displayExperienceMenuItem toggles it and has no effect before
     * the menu exists.
     */
    private var experienceButton: MenuItem? = null
    /**
     * Built from the "selected_event" argument and the "is_series_child" flag, which is false when
     * absent; requires an attached context at first access.
     */
    private val tmxTicketsPagerModel: TmxTicketsPagerModel by lazy { TmxTicketsPagerModel(requireContext(), eventInfo, requireArguments().getBoolean("is_series_child", false)) }
    /**
     * Created lazily from the model, config manager and arguments; onCreate is the first code to
     * touch it, so it exists before the view is created.
     */
    val presenter: TmxTicketsPagerContract.Presenter by lazy { TmxTicketsPagerPresenter(this, tmxTicketsPagerModel, requireContext(), configManager, requireArguments()) }
    /**
     * getParcelable returns null when "selected_event" is missing, and the model is then built
     * with a null event.
     */
    private val eventInfo: TmxEventListModel.EventInfo? by lazy { requireArguments().getParcelable<TmxEventListModel.EventInfo>("selected_event") }
    /**
     * Derived from the model's event source; handleDifferentRegions uses these flags to choose
     * button modules, and canShowMoreTicketActionsModules uses isHostEvent to hide some external
     * modules.
     */
    private val isHostEvent: Boolean by lazy { tmxTicketsPagerModel.eventSource == EventSource.HOST }
    private val isMicroflexEvent: Boolean by lazy { tmxTicketsPagerModel.eventSource == EventSource.MICROFLEX }
    private var refundAlertDialog: AlertDialog? = null
    private var experienceAlertDialog: AlertDialog? = null
    /**
     * True once the send tooltip has been shown or the stored preference says it no longer needs
     * showing; setTransferButtonState only schedules the popup while this is false.
     */
    var isSendPopupShown = false

    /**
     * Sell button inside the more-options dialog; its text swaps with a progress bar while resale
     * is loading.
     */
    private var refundBarSellButton: Button? = null

    /**
     * Container for presenter-supplied dynamic action buttons, assigned in
     * showMoreOptionsButtonBar; showTicketActions returns early while it is null.
     */
    private var dynamicActionsLayout: LinearLayout? = null
    /**
     * Action requested through the arguments; setTransferButtonState or setSellButtonState consume
     * it once and reset it to view, so the action does not start again on later state updates.
     */
    private var actionType: ActionType? = null
    /**
     * The most recently created send/sell module. Every send/sell view method delegates through it
     * and does nothing while it is null, as happens for regions that only get other button
     * modules.
     */
    private var sendSellButtonsModule: ModuleSendSellButtons? = null
    /**
     * Set by toModuleBase when a MoreTicketActionsModule is built, so the built instance can be
     * reached later.
     */
    var moreTicketActionsModule: MoreTicketActionsModule? = null
    /**
     * Drives the delayed send popup and posts UI updates while holding the fragment only weakly.
     * onDestroyView sets it to null, after which every handler?.post or handler?.let call is
     * skipped.
     */
    var handler: Handler? = PopupHandler(WeakReference(this))
    private val ticketsTransferResaleDisabledTextView by lazy { ticketsScreenBinding.ticketsTransferResaleDisabled }
    private val healthCheckMoreInfoTextView by lazy { healthCheckRow.healthCheckMoreInfo }
    /**
     * Starts with an empty ticket list that populateEventList fills. It uses childFragmentManager,
     * so the ticket pages belong to this fragment.
     */
    private val adapter: TmxTicketsPagerAdapter by lazy {
        TmxTicketsPagerAdapter(
            childFragmentManager, emptyList(),
            presenter.eventInfo, true
        )
    }
    private val contextMenuListener: WeakReference<ContextMenuListener> by lazy { createContextMenuListener() }

    /**
     * The host's help listener as the SDK singleton holds it; an empty reference when the host set
     * none, so opening help then does nothing.
     */
    private fun createContextMenuListener(): WeakReference<ContextMenuListener> =
        TicketsSDKSingleton.contextMenuListener ?: WeakReference(null)
    private val configManager by lazy { ConfigManager.getInstance(requireContext()) }

    private val internalModuleContainer by lazy { ticketsScreenBinding.ticketsTicketsInternalModuleContainer }

    /**
     * Added to internalModuleContainer only when the presenter enables manage tickets. Its left
     * button opens the presenter's manage-tickets URL through SportsXRLeftClickListener with the
     * cookie name from configuration.
     */
    private val sportsXRModule: ModuleBase by lazy {
        ModuleBase(requireContext()).apply {
            val manageTicketsUrl: String? = presenter.manageTicketsUrl
            this.setListener(this@TmxTicketsPagerView)
            this.setLeftButtonText(getString(R.string.manage_tickets))
            this.setLeftClickListener(
                SportsXRLeftClickListener(
                    this@TmxTicketsPagerView,
                    CookieResolver(),
                    Uri.parse(manageTicketsUrl),
                    manageTicketsUrl,
                    ConfigManager.getInstance(requireContext()).sportsXRServiceSettings.cookieName
                )
            )
        }
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, as registerForActivityResult requires. Both OK and cancelled results refresh
     * the tickets, so any screen launched through it causes a reload on return however it ended;
     * other result codes are ignored.
     */
    internal val intentActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                presenter.handleRefreshTicketsView()
            }
            Activity.RESULT_CANCELED -> {
                presenter.handleRefreshTicketsView()
            }
        }
    }

    /**
     * An empty token from MFA is treated as a generic MFA failure; a non-empty one lets the
     * presenter continue the transfer.
     */
    private val transferMFALauncher = MFAActivityResultLauncher(
        this,
        { tmaDvt ->
            if (tmaDvt.isEmpty()) {
                presenter.onMfaForTransferError(MFAErrorType.Generic)
            } else {
                presenter.onMfaForTransferSuccess()
            }
        },
        { error ->
            presenter.onMfaForTransferError(error)
        }
    )

    /**
     * Listens for connectivity broadcasts. onViewCreated registers it and onDestroyView
     * unregisters it; the two must stay paired, because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private val connectionChangeReceiver: BroadcastReceiver by lazy {
        ConnectionChangeReceiver(this)
    }

    private val requestQueue: TmxNetworkRequestQueue by lazy {
        TmxNetworkRequestQueue.getInstance(requireActivity())
    }
    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance, and any polling in
     * progress, survives configuration changes. The factory wires a polling repository over the
     * shared network request queue.
     */
    private val createTransferPollingViewModel: CreateTransferPollingViewModel by lazy {
        ViewModelProvider(
            this,
            CreateTransferPollingViewModel.Factory(
                TransferPollingRepository(
                    TransferPollingApiImpl(
                        requireContext(),
                        requestQueue
                    )
                )
            )
        )[CreateTransferPollingViewModel::class.java]
    }

    /**
     * Tickets and initiate response kept while a host transfer is polled. They are set on an
     * ACCEPTED response, replayed when polling reports COMPLETED, and cleared on FAILED or after
     * completion.
     */
    private var currentlyTransferringTicketsAndData: Pair<List<EventTicket>?, TmxInitiateTransferResponseBody>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // ActionType.valueOf throws IllegalArgumentException when the string is not the exact name
        // of a constant, so this argument must hold an enum name such as "transfer".
        val actionTypeString = requireArguments().getString("JUMPTOEVENT_action_type")
        if (actionTypeString != null) {
            actionType = ActionType.valueOf(actionTypeString)
        }
        // Reading presenter here creates it. The order delegate is notified only when both the
        // delegate and an order are present.
        val orderDelegate = TicketsSDKSingleton.getOrderDelegate()
        val order = presenter.getPresenceEventOrder()
        if (order != null && orderDelegate != null) {
            orderDelegate.didUpdateTickets(order)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The card height is computed before the root is returned; the screen binding is inflated
        // by its lazy on this first access.
        presenter.calculateTicketCardHeight()
        return ticketsScreenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs before presenter.start so the adapter, pager listener and modules exist
        // before the presenter starts pushing data to the view.
        initUI()
        presenter.start(viewLifecycleOwner.lifecycleScope)
        requireContext().registerReceiver(
            connectionChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        subscribeMoreTicketActions()

        // COMPLETED replays the stored transfer through onTransferCompleted, FAILED drops it, and
        // other statuses leave it waiting. The observer is bound to the view lifecycle, so it goes
        // away with the view.
        createTransferPollingViewModel.response.observe(viewLifecycleOwner) { response ->
            when(response.transferStatus) {
                PollingTransferStatus.COMPLETED -> {
                    // Pass along the ticket transfer data to onTransferCompleted
                    currentlyTransferringTicketsAndData?.let { (transferredTickets, responseBody) ->
                        onTransferCompleted(transferredTickets, responseBody)
                    }
                }
                PollingTransferStatus.FAILED -> {
                    // Clear the transfer data that has been kept in the view when
                    // we started polling
                    currentlyTransferringTicketsAndData = null
                }
                else -> {}
            }
        }

        // Runs after the presenter, receiver and polling observer are in place.
        initiateTransferOnReloadIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Assign navigation is observed each time the fragment resumes.
        observeAssignNavigation()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tickets_menu_experience, menu)
        experienceButton = menu.findItem(R.id.tickets_experience_action)
        // Help is visible only when all three checks pass: the app check, a non-French device
        // setting, and the SDK's canShowHelp flag.
        menu.findItem(R.id.action_help).isVisible = CommonUtils.checkIfTmApp(requireContext()) && DeviceIdUtils.isFrench().not() && TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val value: Boolean
        when (item.itemId) {
            R.id.tickets_experience_action -> {
                showExperienceButtonBar()
                value = true
            }
            R.id.action_help -> {
                contextMenuListener?.let { listenerRef ->
                    val eventId = presenter.eventInfo?.mEventId
                    if (eventId != null) {
                        listenerRef.get()?.openHelp(requireContext(), eventId)
                        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                            AnalyticsData(ACTION_MY_TICKETS_HELP.actionName)
                        )
                    }
                }
                value = true
            }
            else -> {
                // Any other item falls back to the default handling.
                value = super.onOptionsItemSelected(item)
            }
        }
        return value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending popup messages are removed and the handler dropped, so no delayed popup or
        // posted update runs against a destroyed view.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        popupWindow.dismiss()
        val tag = BrandingTicketImage.BRANDING_EVENT_IMAGE_TAG
        // Cancels image loads tagged with the branding tag so they do not deliver into views that
        // are gone.
        Picasso.get().cancelTag(tag)
        // Uses context? so the call is skipped when the fragment is already detached.
        context?.unregisterReceiver(connectionChangeReceiver)
    }

    private fun initUI() {
        eventsActionButtonsBinding.ticketsBtnMoreOptions.setOnClickListener { presenter.onMoreOptionsTapped() }
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { hideMoreOptionsButtonBar() }
        healthCheckMoreInfoTextView.setOnClickListener { presenter.onHealthCheckMoreInfoTapped() }

        // With clipToPadding off, the pager draws neighbouring pages into its padding, and the
        // page margin separates them.
        ticketsViewPager.clipToPadding = false
        ticketsViewPager.pageMargin = DeviceDimensionHelper.convertDpToPixel(PAGER_VIEW_PAGE_MARGIN, context).toInt()
        // The adapter is attached before the indicator is bound to the pager.
        ticketsViewPager.adapter = adapter
        ticketsPageIndicator.setViewPager(ticketsViewPager)

        ticketsViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val count = adapter.count
                // Example: selecting position 1 in a 3-page adapter sets "page 2 of 3"; the
                // presenter is then told the new position.
                ticketsPageIndicator.contentDescription = "page " + (position + 1) + " of " + (count)
                presenter.onPageChanged(position)
            }
        })

        ticketsTransferResaleDisabledTextView.setOnClickListener {
            presenter.onTransferResaleDisabledLabelClicked()
        }
        // The preference defaults to true, meaning the popup is still needed, so on first use this
        // field is false; once displayPopup stores false, it stays true from then on.
        isSendPopupShown = !CommonUtils.getPreferenceValue(requireActivity(), "psdk_shared_transfer_popup_need_to_show", true)
        if (presenter.isManageTicketsEnabled) {
            // Added before the region buttons, so it comes first in the container.
            internalModuleContainer.addView(sportsXRModule)
        }
        // Region button modules go into the internal container, then external modules are added,
        // then visibility analytics start watching the external container.
        handleDifferentRegions()
        addExternalModules()
        setupModuleVisibilityAnalytics()
    }

    @Suppress("DEPRECATION")
    private fun handleDifferentRegions() {
        if (configManager.isUS || configManager.isCanada) {
            setSendSellButtonsModule(internalModuleContainer)
        }

        // The presenter's "enabled" flags are negated into "disabled": isSellEnabledForTickets
        // false gives SELL DISABLED, true gives SELL VISIBLE.
        val sellDisabledState = makeSellDisabledButtonState(!presenter.isSellEnabledForTickets)
        val transferDisabledState = makeTransferDisabledButtonState(!presenter.isTransferEnabledForTickets)

        // IE and UK buttons are added only for events that are not sportsXR.
        if (!presenter.isSportsXR) {
            if (configManager.isIE) {
                setIEButtons(internalModuleContainer, transferDisabledState, sellDisabledState)
            } else if (configManager.isUK) {
                if (!isHostEvent) {
                    setSendSellButtonsModule(internalModuleContainer)
                } else {
                    setUKButtons(internalModuleContainer, transferDisabledState, sellDisabledState)
                }
            }
        }

        if (configManager.isAustralia) {
            if (isHostEvent) {
                setAustraliaButtons(internalModuleContainer, transferDisabledState, sellDisabledState)
            } else {
                setSendSellButtonsModule(internalModuleContainer)
            }
        }

        if (configManager.isNewZealand) {
            if (isHostEvent) {
                setNewZealandButtons(internalModuleContainer, transferDisabledState, sellDisabledState)
            } else {
                setSendSellButtonsModule(internalModuleContainer)
            }
        }

        // MX host events hide the sell and order buttons and keep only the transfer state from the
        // presenter.
        if (configManager.isMx && isHostEvent) {
            setMXButtons(
                internalModuleContainer,
                transferDisabledState,
                ButtonsState(SELL, ButtonsState.VisibilityType.HIDDEN),
                ButtonsState(ORDER, ButtonsState.VisibilityType.HIDDEN)
            )
        }
        // Runs after the region modules, so a microflex event also gets its own send/sell module,
        // with the send button hidden.
        handleMicroflexRegions()
    }

    private fun handleMicroflexRegions() {
        if (isMicroflexEvent) {
            setSendSellButtonsModule(internalModuleContainer)
            displaySendActionButton(false)
        }
    }

    private fun setSendSellButtonsModule(moduleContainer: LinearLayout) {
        // The module binds its actions to the presenter before being added to the container.
        sendSellButtonsModule = ModuleSendSellButtons(requireContext()).apply {
            setViews(presenter)
            moduleContainer.addView(this)
        }
    }

    /**
     * The IE, UK and MX variants differ only in the locale used to pick the host URL and base
     * cookie passed to buildButtonsModule.
     */
    private fun setIEButtons(moduleContainer: LinearLayout, vararg buttonState: ButtonsState?) {
        val hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.IE)
        val baseCookie = getBaseCookie(WebLocaleType.IE)
        val transferToFanClub = buildButtonsModule(hostUrl, baseCookie, *buttonState)
        moduleContainer.addView(transferToFanClub)
    }

    private fun setUKButtons(moduleContainer: LinearLayout, vararg buttonState: ButtonsState?) {
        val hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.UK)
        val baseCookie = getBaseCookie(WebLocaleType.UK)
        val transferToFanClub = buildButtonsModule(hostUrl, baseCookie, *buttonState)
        moduleContainer.addView(transferToFanClub)
    }

    private fun setMXButtons(moduleContainer: LinearLayout, vararg buttonState: ButtonsState?) {
        val hostUrl = getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.MX)
        val baseCookie = getBaseCookie(WebLocaleType.MX)
        val transferToFanClub = buildButtonsModule(hostUrl, baseCookie, *buttonState)
        moduleContainer.addView(transferToFanClub)
    }

    private fun setAustraliaButtons(moduleContainer: LinearLayout, vararg buttonState: ButtonsState?) {
        // Sets the web environment globally to Production before building the module; as a global
        // setting it stays in effect for code that runs later.
        TmxGlobalConstants.webEnvironment = WebEnvironment.Production
        val transferAndSellButtonsModule = TransferSellOrderButtonsModule(
            requireContext(),
            childFragmentManager,
            presenter.getEventId(),
            presenter.orderDataList,
            TicketsTransferSellOrderHandler(
                getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.AU),
                getBaseCookie(WebLocaleType.AU),
                presenter.eventSource
            ),
            intentActivityResultLauncher,
            *buttonState
        ).build()
        moduleContainer.addView(transferAndSellButtonsModule)
    }

    private fun setNewZealandButtons(moduleContainer: LinearLayout, vararg buttonState: ButtonsState?) {
        TmxGlobalConstants.webEnvironment = WebEnvironment.Production
        val transferAndSellButtonsModule = TransferSellOrderButtonsModule(
            requireContext(),
            childFragmentManager,
            presenter.getEventId(),
            presenter.orderDataList,
            TicketsTransferSellOrderHandler(
                getBaseHostUrl(context, WebActionPrefix.OTHERS, WebLocaleType.NZ),
                getBaseCookie(WebLocaleType.NZ),
                presenter.eventSource
            ),
            intentActivityResultLauncher,
            *buttonState
        ).build()
        moduleContainer.addView(transferAndSellButtonsModule)
    }

    /**
     * Builds a transfer/sell/order module for the event's orders, with a handler that uses the
     * given host URL and cookie. Screens it launches go through intentActivityResultLauncher, so
     * tickets refresh on return. Button states are passed in order, and null entries are allowed
     * by the vararg type.
     */
    private fun buildButtonsModule(
        hostUrl: String,
        baseCookie: String,
        vararg buttonState: ButtonsState?
    ): ModuleBase {
        return TransferSellOrderButtonsModule(
            requireContext(),
            childFragmentManager,
            presenter.getEventId(),
            presenter.orderDataList,
            TicketsTransferSellOrderHandler(
                hostUrl,
                baseCookie,
                presenter.eventSource
            ),
            intentActivityResultLauncher,
            *buttonState
        ).build()
    }

    /**
     * isDisabled true gives DISABLED and false gives VISIBLE; these two helpers never produce
     * HIDDEN.
     */
    private fun makeSellDisabledButtonState(isDisabled: Boolean) = ButtonsState(
        SELL,
        if (isDisabled) ButtonsState.VisibilityType.DISABLED else ButtonsState.VisibilityType.VISIBLE
    )

    private fun makeTransferDisabledButtonState(isDisabled: Boolean) = ButtonsState(
        TRANSFER,
        if (isDisabled) ButtonsState.VisibilityType.DISABLED else ButtonsState.VisibilityType.VISIBLE
    )

    private fun addExternalModules() {
        val container = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        // Throws NullPointerException when the presenter has no order list; an empty list is
        // allowed and becomes a location-only order in getPresenceOrder.
        val orders = presenter.orderDataList!!
        val order = getPresenceOrder(orders)
        val delegate = TicketsSDKSingleton.getModuleDelegate()
        // Without a module delegate nothing is observed and no external module is added.
        if (delegate != null) {
            container.visibility = View.VISIBLE
            delegate.getCustomModulesLiveData(order)
                .observe(viewLifecycleOwner) { modules ->
                    // Rebuild the external modules every time the delegate publishes a new list
                    container.removeAllViews()
                    // A null list leaves the container empty; modules that toModuleBase turns into
                    // null are skipped.
                    modules?.forEach { module ->
                        toModuleBase(module)?.let { moduleBase ->
                            setListeners(moduleBase, orders)
                            container.addView(moduleBase)
                        }
                    }
                }
        }
    }

    /**
     * Turns an SDK module into a view. More-ticket-actions and invoice modules appear only for
     * non-host, non-sportsXR events; seat upgrades always appear, with the first button disabled
     * when the presenter says so. Any other module is cast directly, which throws
     * ClassCastException if it is not a ModuleBase.
     */
    private fun toModuleBase(moduleSDK: TicketsSDKModule): ModuleBase? = when (moduleSDK) {
        is MoreTicketActionsModule -> {
            if (canShowMoreTicketActionsModules()) {
                moreTicketActionsModule = moduleSDK
                moduleSDK.build(this, intentActivityResultLauncher).also {
                    if (presenter.isMoreTicketActionsModuleDisabled) {
                        CommonUtils.setDisabled(it.firstButton)
                    }
                }
            } else {
                null
            }
        }
        is SeatUpgradesModule -> moduleSDK.build().also {
            if (presenter.isSeatUpgradesModuleDisabled) {
                CommonUtils.setDisabled(it.firstButton)
            }
        }
        is InvoiceModule -> {
            if (canShowMoreTicketActionsModules()) {
                moduleSDK.build(this, intentActivityResultLauncher, presenter.eventSource)
            } else {
                null
            }
        }
        else -> moduleSDK as ModuleBase
    }

    /**
     * For each button that has an order-selector listener, installs a wrapper that runs through
     * isDeviceConnected and then shows an order picker when there is more than one order, or calls
     * the original listener directly with one or zero orders. Buttons without such a listener keep
     * the listener they already had.
     */
    private fun setListeners(moduleBase: ModuleBase, orders: List<OrderData>) {
        val orderSelectorListenerLeft =
            moduleBase.leftClickListenerForOrderSelector
        if (orderSelectorListenerLeft != null) {
            moduleBase.setLeftClickListenerWithOrderSelector { data ->
                requireContext().isDeviceConnected {
                    // Only show the select order dialog
                    // if there are more than one order
                    if (orders.size > 1) {
                        showSelectOrdersDialogView(orders, orderSelectorListenerLeft, data)
                    } else {
                        orderSelectorListenerLeft(data)
                    }
                }
            }
        }
        val orderSelectorListenerForMiddle =
            moduleBase.middleClickListenerForOrderSelector
        if (orderSelectorListenerForMiddle != null) {
            moduleBase.setMiddleClickListenerWithOrderSelector { data ->
                requireContext().isDeviceConnected {
                    // Only show the select order dialog
                    // if there are more than one order
                    if (orders.size > 1) {
                        showSelectOrdersDialogView(orders, orderSelectorListenerForMiddle, data)
                    } else {
                        orderSelectorListenerForMiddle(data)
                    }
                }
            }
        }
        val orderSelectorListenerRight =
            moduleBase.rightClickListenerForOrderSelector
        if (orderSelectorListenerRight != null) {
            moduleBase.setRightClickListenerWithOrderSelector { data ->
                requireContext().isDeviceConnected {
                    // Only show the select order dialog
                    // if there are more than one order
                    if (orders.size > 1) {
                        showSelectOrdersDialogView(orders, orderSelectorListenerRight, data)
                    } else {
                        orderSelectorListenerRight(data)
                    }
                }
            }
        }
    }

    private fun showSelectOrdersDialogView(
        orders: List<OrderData>,
        originalListener: (ExtraData) -> Unit,
        data: ExtraData
    ) {
        // The picker is shown before its listener is set; SelectOrdersListener carries the
        // original listener and the tapped button's data so the chosen order can be forwarded to
        // it.
        val selectOrders = SelectOrdersDialogView.newInstance(requireContext(), orders)
        selectOrders.show(childFragmentManager, "SelectOrdersDialogView")
        selectOrders.setListener(
            SelectOrdersListener(
                originalListener,
                data,
                this@TmxTicketsPagerView
            )
        )
    }

    /**
     * Both the more-ticket-actions and invoice modules follow this rule.
     */
    private fun canShowMoreTicketActionsModules(): Boolean {
        return !isHostEvent && !presenter.isSportsXR
    }

    /**
     * Uses the first order when there is one. Otherwise it makes an order with no tickets whose
     * order info holds only the event's latitude and longitude, or null when eventInfo is null.
     * Example: no orders and an event at (40.7, -74.0) give an order with null ids, that LatLng
     * and an empty ticket list.
     */
    private fun getPresenceOrder(orders: List<OrderData>): TicketsModuleDelegate.Order {
        val orderData = if (orders.isNotEmpty()) orders[0] else {
            val info = presenter.eventInfo
            OrderData(
                info?.let { evt ->
                    Order(null, null, null, null, TicketsModuleDelegate.LatLng(evt.latitude, evt.longitude))
                },
                emptyList()
            )
        }
        return TicketsModuleDelegate.Order(
            presenter.eventId, presenter.venueId,
            orderData.toOrderInfo(),
            orderData.toPresenceTickets()
        )
    }

    /**
     * The analytics receive the scroll view and the external module container, so only external
     * modules are tracked.
     */
    private fun setupModuleVisibilityAnalytics() {
        val container = ticketsScreenBinding.ticketsTicketsExternalModuleContainer
        val scrollView = ticketsScreenBinding.ticketsScrollview
        ModuleAnalytics(
            UserAnalyticsDelegate.handler,
            ModuleVisibilityActionHandler(),
            viewLifecycleOwner.lifecycleScope,
            scrollView,
            container
        ).invoke()
    }

    override fun onTransferCancelResponse(
        tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?,
        eventSource: EventSource
    ) {
        Log.d("Ticket", "onTransferCancelResponse")
        // The cancel-transfer result goes to the parent, which handles the reload.
        requestTicketsCallback?.onCancelTransferStarted(tmxCancelTransferResponseBody, eventSource)
    }

    override fun onTransferInitiateStarted(postBody: InitiateTransferPostBody?) {
    }

    override fun onTransferInitiateResponse(
        transferTickets: List<EventTicket>?,
        tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody?
    ) {
        // A null response is ignored.
        tmxInitiateTransferResponseBody ?: return
        // Branches on the first ticket's source. For HOST, COMPLETED or a missing status completes
        // at once, but only when a transfer URL exists; ACCEPTED stores the pair and starts
        // polling when both rate and key exist, and the observer in onViewCreated finishes it.
        // ARCHTICS completes right away whatever the status. Other sources, and a null or empty
        // ticket list, do nothing.
        when (transferTickets?.firstOrNull()?.source) {
            EventSource.HOST -> when (tmxInitiateTransferResponseBody.pollingStatus) {
                PollingTransferStatus.COMPLETED, null -> {
                    tmxInitiateTransferResponseBody.transferUrl?.let {
                        onTransferCompleted(
                            transferTickets,
                            tmxInitiateTransferResponseBody
                        )
                    }
                }
                PollingTransferStatus.ACCEPTED -> {
                    // Stored before the rate and key check, so when polling cannot start the pair
                    // stays until another transfer replaces it.
                    currentlyTransferringTicketsAndData = Pair(transferTickets, tmxInitiateTransferResponseBody)
                    if (
                        tmxInitiateTransferResponseBody.pollingRate != null
                        && tmxInitiateTransferResponseBody.pollingKey != null
                    ) {
                        createTransferPollingViewModel.startPolling(
                            tmxInitiateTransferResponseBody.pollingKey,
                            tmxInitiateTransferResponseBody.pollingRate,
                            transferTickets?.firstOrNull()?.source
                        )
                    }
                }
                else -> {
                    // Unhandled
                }
            }
            EventSource.ARCHTICS -> {
                onTransferCompleted(transferTickets, tmxInitiateTransferResponseBody)
            }
            else -> {

            }
        }
    }

    /**
     * For SMS transfers with a recipient phone, opens the SMS composer filled with the event name,
     * transfer URL and note. Then it asks the parent to reload tickets for the current page, sends
     * the transfer analytics and clears the polling state. Example body: name "Gala", URL "u" and
     * a null note give "Gala u " with a trailing space, because a null note becomes an empty
     * string.
     */
    private fun onTransferCompleted(
        transferTickets: List<EventTicket>?,
        tmxInitiateTransferResponseBody: TmxInitiateTransferResponseBody
    ) {
        val recipientNumber: String? = tmxInitiateTransferResponseBody.recipient?.phone
        if (tmxInitiateTransferResponseBody.transferRecipientType == TransferRecipientType.RECIPIENT_TYPE_SMS && recipientNumber != null) {
            val defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context)
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$recipientNumber"))
            // Pins the intent to the default SMS app when one exists; otherwise any app that
            // handles smsto may take it.
            defaultSmsApp?.let { smsIntent.setPackage(it) }

            val eventName = presenter.getEventName()
            val transferUrl = tmxInitiateTransferResponseBody.transferUrl
            val note = tmxInitiateTransferResponseBody.note ?: ""
            val body = "$eventName $transferUrl $note"
            smsIntent.putExtra("sms_body", body)
            // The text goes under both "sms_body" and EXTRA_TEXT, so apps reading either key get
            // it.
            smsIntent.putExtra(Intent.EXTRA_TEXT, body)

            // resolveActivity is checked first because startActivity throws
            // ActivityNotFoundException when no app can handle the intent.
            if (smsIntent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(smsIntent)
            } else {
                Log.e(TAG, "Failed to launch SMS application: no Intent handler.")
            }
        }

        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
        sendTransferInitiateAnalyticEvent(transferTickets, activity)
        currentlyTransferringTicketsAndData = null
    }

    override fun onTransferInitiateError(tmxTransferError: TmxTransferError) {
        Log.d(TAG, "onTransferInitiateError() called with: transferError = [$tmxTransferError]")
        // Only an INVALID_DVT error is passed to the presenter; every other error is just logged.
        if (tmxTransferError === TmxTransferError.INVALID_DVT) {
            presenter.onMfaTransferInvalidDvtError()
        }
    }

    override fun onTransferCancelError(statusCode: Int, error: String?) {
        Log.d("Ticket", "onTransferCancelError")
        Log.d("Cancel Error", "status code: $statusCode error: $error")
        // The parent is asked to reload even when the cancel failed.
        requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
    }

    override fun onResaleDeleteStarted() {
        // show() runs before the window is customised; calling setContentView after show puts the
        // spinner layout in place of the dialog's default content, on a transparent background.
        progressDialog.show()
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setContentView(R.layout.tickets_progress_bar)
        }
    }

    override fun onResaleDeleteSuccess(postingId: String?) {
        progressDialog.dismiss()
        // On success the dialog closes and the parent is told which posting was cancelled; on
        // failure only the dialog closes.
        requestTicketsCallback?.onCancelPostingStarted(postingId)
    }

    override fun onResaleDeleteFailed() {
        progressDialog.dismiss()
    }

    override fun onTransferDismissed() {
        presenter.onTransferDismissed()
    }

    override fun showCannotTransferResaleLabel(includeF2FTicket: Boolean, transferEnabled: Boolean, resaleEnabled: Boolean) {
        // The label appears only when includeF2FTicket is true: neither action allowed shows the
        // combined label, transfer blocked shows the transfer label, resale blocked shows the
        // resale label, and both allowed hide it. Without includeF2FTicket it is always hidden.
        if (includeF2FTicket) {
            if (!transferEnabled && !resaleEnabled) {
                ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_resale_label)
            } else if (!transferEnabled) {
                ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_transfer_label)
            } else if (!resaleEnabled) {
                ticketsTransferResaleDisabledTextView.visibility = View.VISIBLE
                ticketsTransferResaleDisabledTextView.setText(R.string.tickets_tickets_cannot_resale_label)
            } else {
                ticketsTransferResaleDisabledTextView.visibility = View.GONE
            }
        } else {
            ticketsTransferResaleDisabledTextView.visibility = View.GONE
        }
    }

    override fun setTransferButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setTransferButtonProgress(isLoading)
    }

    override fun setResaleButtonProgress(isLoading: Boolean) {
        sendSellButtonsModule?.setResaleButtonProgress(isLoading)
    }

    override fun setResaleActionButtonProgress(isLoading: Boolean) {
        // Acts only after showMoreOptionsButtonBar has assigned the button and progress bar. While
        // loading, the button text is cleared so the spinner shows in its place, and the label
        // comes back when loading ends.
        if (refundBarSellButton != null && sellActionProgressBar != null) {
            if (isLoading) refundBarSellButton?.text = ""
            else
                refundBarSellButton?.setText(R.string.tickets_refund_action_sell_tickets)

            sellActionProgressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun updateExperienceActionSheet(
        canUpgrade: Boolean, canSitWithFriends: Boolean,
        canNotGoing: Boolean
    ) {
        // Posted through the handler, so the update runs later on the handler's thread and is
        // dropped once onDestroyView has set the handler to null.
        handler?.post {
            upgradeTicketsButton.isEnabled = canUpgrade
            sitWithFriendsButton.isEnabled = canSitWithFriends
            notGoingButton.isEnabled = canNotGoing
        }
    }

    override fun displayExperienceMenuItem(isVisible: Boolean) {
        handler?.post { experienceButton?.isVisible = isVisible }
    }

    override fun swapAdapterData(
        tickets: List<EventTicket>?, saleableTickets: List<EventTicket>?,
        transferableTickets: List<EventTicket>?, ticketToSelect: EventTicket?
    ) {
        // The presenter stores the saleable and transferable lists before rebuilding, and gets the
        // current pager position so it can keep or choose the selected page.
        presenter.setSaleableTickets(saleableTickets)
        presenter.setTransferableTickets(transferableTickets)
        val currentItem = ticketsViewPager.currentItem
        presenter.updateAdapter(tickets, currentItem, ticketToSelect)
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        presenter.setTicketsLoading(isLoading)
        // The presenter and the adapter both track the loading state.
        adapter.setTicketsLoading(isLoading, context)
    }

    override fun navigateTo(index: Int) {
        // Jumps to the page without animation.
        ticketsViewPager.setCurrentItem(index, false)
    }

    override fun setCurrentPageItem(position: Int) {
        // -1 means there is no page to select and is ignored; otherwise the pager and indicator
        // move together.
        if (position != -1) {
            ticketsViewPager.setCurrentItem(position, false)
            ticketsPageIndicator.selection = position
        }
    }

    override fun populateEventList(ticketsInfo: List<EventTicket>) {
        // The list goes through sort() before display, and the indicator count matches the sorted
        // list. With one page the indicator is INVISIBLE, so it keeps its space in the layout.
        val orderedTicketsInfo = ticketsInfo.sort()

        adapter.swapData(orderedTicketsInfo)
        ticketsPageIndicator.count = orderedTicketsInfo.size
        ticketsPageIndicator.visibility =
            if (adapter.count == 1) View.INVISIBLE else View.VISIBLE
    }

    override fun setTransferButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSendTicketsState(enabled)
        // A transfer requested through the arguments starts on its own the first time the transfer
        // button becomes enabled.
        if (enabled && actionType === ActionType.transfer) {
            presenter.startTransfer()
            actionType = ActionType.view
        }

        // False when the activity does not implement EventTicketsInterface.
        val anyAddToPhoneBannerDisplayed = (activity as? EventTicketsInterface)?.isAddToPhoneBannerDisplayed() ?: false

        handler?.let {
            // The popup is scheduled SHOW_POPUP_THRESHOLD (300) milliseconds later only when
            // transfer is enabled, there is more than one ticket page, the popup was never shown
            // and no add-to-phone banner is visible. Old messages are removed first, so repeated
            // calls leave one pending popup; any other state cancels a pending one.
            if (enabled && adapter.count > 1 && !isSendPopupShown && !anyAddToPhoneBannerDisplayed) {
                it.removeMessages(SHOW_SEND_POPUP)
                it.sendMessageDelayed(
                    Message.obtain(handler, SHOW_SEND_POPUP),
                    SHOW_POPUP_THRESHOLD.toLong()
                )
            } else {
                it.removeMessages(SHOW_SEND_POPUP)
            }
        }
    }

    override fun setSellButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setSellButtonState(enabled)
        // Same one-time automatic start, for resale.
        if (enabled && actionType === ActionType.sell) {
            presenter.startResale()
            actionType = ActionType.view
        }
    }

    override fun setupSeekgeekSellButton(url: String) {
        // The sell button opens the given URL in SimpleWebView through the refreshing launcher.
        sendSellButtonsModule?.setupSellForSeatgeek {
            val intent = Intent(context, SimpleWebView::class.java)
            intent.putExtra("simple_webView_URL", url)
            intentActivityResultLauncher.launch(intent)
        }
    }

    override fun displaySendActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySendActionButton(display)
    }

    override fun displaySellActionButton(display: Boolean) {
        sendSellButtonsModule?.displaySellActionButton(display)
    }

    override fun displayExperienceActionButton(display: Boolean) {
        sendSellButtonsModule?.displayExperienceActionButton(display)
    }

    override fun setExperienceButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setExperienceButtonState(enabled)
    }

    override fun displayMoreOptionsButton(display: Boolean) {
        sendSellButtonsModule?.displayMoreOptionsButton(display)
    }

    override fun setMoreOptionsButtonState(enabled: Boolean) {
        sendSellButtonsModule?.setMoreOptionsButtonState(enabled)
    }

    override fun showTicketActions(actions: List<TicketAction>) {
        // The buttons are rebuilt from scratch on each call; nothing happens until the
        // more-options bar has assigned the layout.
        val validDynamicActionsLayout = dynamicActionsLayout ?: return
        validDynamicActionsLayout.removeAllViews()

        actions.forEach { action ->
            val button =
                layoutInflater.inflate(R.layout.tickets_view_colored_button, null) as Button
            button.text = action.actionTitle
            // The action is stored as the button tag; the click handler uses the captured action
            // directly.
            button.tag = action
            button.setOnClickListener {
                presenter.onDynamicActionTapped(action)
            }
            dynamicActionsLayout?.addView(button)
        }
    }

    override fun hideTicketActions() {
        dynamicActionsLayout?.removeAllViews()
    }

    @Deprecated("Deprecated in Java")
    override fun showExperienceButtonBar() {
        // The dialog shows the binding's own views, whose buttons get the listeners below; a view
        // left in an earlier dialog is taken out of it first.
        val view = experienceEventsActionButtonsBinding.root.also { (it.parent as? ViewGroup)?.removeView(it) }
        experienceAlertDialog = AlertDialog.Builder(
            requireContext(),
            R.style.TMTicketsBrandingColorDialogStyle
        )
            .setView(view)
            .create()
        experienceAlertDialog?.show()
        // Each experience button forwards to its presenter action, and cancel dismisses the
        // dialog.
        upgradeTicketsButton.setOnClickListener { presenter.doUpgradeTickets() }
        sitWithFriendsButton.setOnClickListener { presenter.doSitWithFriendsTickets() }
        notGoingButton.setOnClickListener { presenter.doNotGoingTickets() }
        actionCancelButton.setOnClickListener { hideExperienceButtonBar() }
    }

    @Deprecated("Deprecated in Java")
    override fun hideExperienceButtonBar() {
        experienceAlertDialog?.dismiss()
    }

    override fun showMoreOptionsButtonBar() {
        // Creates and shows the more-options dialog, then records the sell button, its progress
        // bar and the dynamic actions layout from refundActionButtonsBinding, which
        // setResaleActionButtonProgress and showTicketActions use later.
        refundAlertDialog = AlertDialog.Builder(
            requireContext(),
            R.style.TMTicketsBrandingColorDialogStyle
        )
            .setView(refundActionButtonsBinding.root.also { (it.parent as? ViewGroup)?.removeView(it) })
            .create()
        refundAlertDialog?.show()

        refundBarSellButton = refundActionButtonsBinding.ticketsBtnSellAction
        refundBarSellButton?.setOnClickListener { presenter.startResale() }
        // The sell action is enabled only when the presenter has saleable tickets.
        refundBarSellButton?.isEnabled = presenter.hasSaleableTickets()
        sellActionProgressBar = refundActionButtonsBinding.ticketsBtnSellActionProgress
        refundActionButtonsBinding.ticketsRefundActionCancel.setOnClickListener { hideMoreOptionsButtonBar() }
        dynamicActionsLayout = refundActionButtonsBinding.ticketsLlDynamicActions
    }

    override fun hideMoreOptionsButtonBar() {
        refundAlertDialog?.dismiss()
    }

    override fun showHealthCheckDialog(healthCheck: HealthCheck) {
        DialogUtils.showHealthCheckDialog(requireContext(), healthCheck) { dialog, which ->
            val learnMoreUrl = healthCheck.mLearnMoreUrl
            // Button index 0 with a non-empty learn-more URL opens that URL in an external app;
            // any other button, or a missing URL, dismisses the dialog. Each path sends its own
            // analytics event.
            if (which == 0 &&
                learnMoreUrl != null && !learnMoreUrl.isEmpty()
            ) {
                TmxWebUriHelper.openWebUriExternal(dialog.context, learnMoreUrl)
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    AnalyticsData(ACTION_HEALTH_CHECK_LEARN_MORE_CLICK.actionName)
                )
            } else {
                dialog.dismiss()
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    AnalyticsData(ACTION_HEALTH_CHECK_GOT_IT_CLICK.actionName)
                )
            }
        }
        // The more-info analytics event is sent when the dialog opens, apart from the button
        // events.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            AnalyticsData(ACTION_HEALTH_CHECK_MORE_INFO_CLICK.actionName)
        )
    }

    override fun displayHealthCheckRow(display: Boolean, healthCheck: HealthCheck?) {
        if (!display) healthCheckRow.root.visibility = View.GONE
        else {
            healthCheckRow.root.visibility = View.VISIBLE
            healthCheck?.let {
                // Summary and icon are overwritten only when non-empty, so the layout's defaults
                // stay otherwise; a failed icon load falls back to the bundled drawable.
                if (!it.mSummary.isNullOrEmpty()) {
                    healthCheckRow.healthCheckRequired.text = it.mSummary
                }
                if (!it.mSmallIcon.isNullOrEmpty()) {
                    Picasso.get().load(it.mSmallIcon).error(R.drawable.health_check_small)
                        .into(healthCheckRow.redCross)
                }
            }
        }
    }

    override fun displayVenueBanner(assignFlowEnabled: Boolean) {
        // Hidden first, so a false flag always leaves the banner hidden.
        venueBanner.root.visibility = View.GONE
        if (assignFlowEnabled) {
            venueBanner.ticketsViewVenueBannerText.text =
                getString(R.string.tickets_view_venue_separate_tickets_notice)
            venueBanner.root.visibility = View.VISIBLE
        }
    }

    override fun barcodeSelected(
        position: Int,
        superBowlOnly: Boolean,
        eventTicket: EventTicket
    ) {
        // The full ticket list is written to a file and only the file name goes to the barcode
        // screen, which reads it back; if writing fails nothing opens.
        val fileStore =
            TmxListDataStorage(requireContext(), EventTicket::class.java)
        val saved = fileStore.storeLatestDataToLocalFile(
            presenter.getAllTickets(), "presence_sdk_tickets_for_barcode_view.ser"
        )
        if (!saved) {
            Log.e(TAG, "Failure to write ticket list to serialized file to deliver them to barcode view")
            return
        }
        // Third-party tickets without a delivery barcode URL open a help page in a web view in
        // place of the barcode screen.
        if (presenter.eventSource == EventSource.THIRD_PARTY) {
            val deliveryInfo = eventTicket.delivery
            if (deliveryInfo == null || deliveryInfo.mBarcodeUrl.isNullOrEmpty()) {
                requireContext().startActivity(
                    TmxWebUriHelper.openWebUriWebView(
                        requireContext(),
                        "https://support.example/hc/en-us/articles/9605825450129-How-to-Contact-Us"
                    )
                )
                return
            }
        }
        // Deliveries of type "thirdPartyPrimaryUrl" that have a barcode URL open that URL in a web
        // view.
        if (eventTicket.delivery?.mType == "thirdPartyPrimaryUrl" &&
            !eventTicket.delivery?.mBarcodeUrl.isNullOrEmpty()
        ) {
            eventTicket.delivery?.mBarcodeUrl?.let {
                requireContext().startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), it))
            }
            return
        }
        val barcodeActivity = Intent(context, TmxTicketAccessPagerView::class.java)
        barcodeActivity.putExtra("ticket_position", position)
        barcodeActivity.putExtra(
            "filter_for_superbowl_only",
            superBowlOnly
        )
        barcodeActivity.putExtra(
            "event_tickets",
            "presence_sdk_tickets_for_barcode_view.ser"
        )
        // Started from the activity, so the result goes to the activity's onActivityResult and not
        // to this fragment; nothing launches when the fragment is detached.
        activity?.startActivityForResult(barcodeActivity, EventTicketsView.REQUEST_VIEW_BARCODES)
    }

    /**
     * Shows the send tooltip above the send button and records that it was shown, in the field and
     * the preference, so it appears only once. Does nothing without a send/sell module.
     */
    override fun displayPopup() {
        val button = sendSellButtonsModule ?: return
        isSendPopupShown = true
        CommonUtils.savePreference(requireActivity(), "psdk_shared_transfer_popup_need_to_show", false)
        popupWindow.isOutsideTouchable = false
        popupWindow.animationStyle = R.style.TMTicketsToolTipAnimation
        popupWindowBinding.ticketsBtnClose.setOnClickListener { popupWindow.dismiss() }
        val location = IntArray(2)
        button.getSendBtnLocationOnScreen(location)
        val transferOfferSendButton = button.sendTicketsButton

        val receiveItem = transferOfferSendButton
        val poWindowButtonBorder = Rect(
            location[0],
            location[1], location[0] + transferOfferSendButton.width,
            location[1] + transferOfferSendButton.height
        )
        // x is the button's x within its parent plus its left padding plus 6 dp in pixels; for
        // example x 40, padding 24 and 6 dp as 18 px give 82.
        val sendItemRight = receiveItem.x.toInt() + receiveItem.paddingLeft +
                DeviceDimensionHelper.convertDpToPixel(POPUP_WINDOW_POSITION_X_OFFSET, context).toInt()
        val sendItemRightBottom = transferOfferSendButton.paddingBottom
        val sendItemRightTop = transferOfferSendButton.paddingTop
        val poWindowButtonHeight = poWindowButtonBorder.height()
        val arrowHeightAndMarginTopBottom = sendItemRightBottom + sendItemRightTop +
                DeviceDimensionHelper.convertDpToPixel(POPUP_WINDOW_POSITION_Y_OFFSET, context).toInt()
        // y is the button's top on screen minus its height, its top and bottom padding and 4 dp in
        // pixels. Example: top 1500, height 120, paddings of 12 each and 4 dp as 12 px give 1500 −
        // 156 = 1344, placing the popup above the button.
        val poWindowTopAbsolute =
            poWindowButtonBorder.top - (poWindowButtonHeight + arrowHeightAndMarginTopBottom)
        popupWindow.contentView = popupWindowBinding.root
        popupWindow.showAtLocation(transferOfferSendButton, Gravity.NO_GRAVITY, sendItemRight, poWindowTopAbsolute)
        // Both texts are announced to accessibility services once the popup is shown.
        popupWindowBinding.ticketsTvPopupTitle.announceForAccessibility(popupWindowBinding.ticketsTvPopupTitle.text)
        popupWindowBinding.ticketsTvPopupDescription.announceForAccessibility(popupWindowBinding.ticketsTvPopupDescription.text)
    }

    override fun sendTickets() {
        val tickets = presenter.transferableTickets
        // Nothing happens without transferable tickets.
        if (tickets.isNullOrEmpty()) {
            return
        }
        val fragmentData = Bundle()
        // As in the barcode flow, the list reaches the transfer dialog by file name; if storing
        // fails the dialog is not shown.
        val stored = PresenceSdkFileUtils.storeTicketList(
            context, presenter.transferableTickets,
            "presence_sdk_tickets_store_for_send_flow.ser"
        )
        if (stored) {
            fragmentData.putString("event_tickets", "presence_sdk_tickets_store_for_send_flow.ser")
            val transferDialogView = TmxTransferDialogView.getInstance(fragmentData)
            transferDialogView.show(childFragmentManager, transferDialogView.tag)
        } else {
            Log.e(TAG, "Failed to pass transferable tickets to transfer flow.")
        }
    }

    override fun displayMfaForTransfer() {
        launchMFAIntent(transferMFALauncher)
    }

    /**
     * Needs the SDK's authentication object. User info is refreshed from it before the member id
     * is read, so the MFA intent carries the current member. If the builder returns null nothing
     * launches.
     */
    private fun launchMFAIntent(launcher: MFAActivityResultLauncher) {
        val authentication = TicketsSDKSingleton.tmAuthentication ?: return
        UserInfoManager.getInstance(requireActivity()).updateUserInfo(authentication)
        val memberId = UserInfoManager.getInstance(requireContext()).memberId
        val intent = MFAIntentBuilder(requireActivity(), memberId).mfaIntent
        intent?.let {
            launcher.launch(it)
        }
    }

    override fun showError(exceptionMessage: String) {
        Log.e(TAG, "Experience event info ERROR comes: $exceptionMessage")
    }

    /**
     * Only the first selected ticket's id, name, description (under the EVENT_DATE key), price and
     * the ticket itself go into the bundle; with no tickets an empty bundle is sent. The proxy
     * tracker then gets the ticket count, 0 for a null list, and only when a context is available.
     */
    override fun sendTransferInitiateAnalyticEvent(mSelectedTickets: List<EventTicket>?, context: Context?) {
        val intent = Intent()
        val bundle = Bundle()
        if (!mSelectedTickets.isNullOrEmpty()) {
            bundle.putString(
                EVENT_ID.actionDataName,
                mSelectedTickets[0].mEventId
            )
            bundle.putString(
                EVENT_NAME.actionDataName,
                mSelectedTickets[0].mEventName
            )
            bundle.putString(
                EVENT_DATE.actionDataName,
                mSelectedTickets[0].mEventDescription
            )
            bundle.putFloat(
                INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName,
                mSelectedTickets[0].getTicketPrice()
            )
            bundle.putSerializable(
                INITIATE_TRANSFER_TICKET_SERIALIZABLE.actionDataName,
                mSelectedTickets[0]
            )
        }
        intent.putExtras(bundle)
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            AnalyticsData(ACTION_TRANSFERINITIATED.actionName, bundle)
        )

        if (context?.applicationContext != null) {
            getContext()?.let {
                TmxProxyAnalyticsApi.getInstance(it).trackTransferInit(
                    mSelectedTickets?.size ?: 0
                )
            }
        }
    }

    override fun displayTransferResaleDisabledPopup(canTransfer: Boolean, canResale: Boolean) {
        val auroraDialog = AuroraDialog(requireContext())
        // Neither action allowed gives the combined texts, transfer blocked gives the transfer
        // texts plus a disclaimer, and resale blocked gives the resale texts; when both are
        // allowed no dialog is shown.
        val (title, message) = when {
            !canTransfer && !canResale -> Pair(
                getString(R.string.tickets_tickets_cannot_transfer_resale_title),
                getString(R.string.tickets_tickets_cannot_transfer_resale_message)
            )
            !canTransfer -> {
                auroraDialog.setShowDisclaimer(true)
                Pair(
                    getString(R.string.tickets_tickets_cannot_transfer_title),
                    getString(R.string.tickets_tickets_cannot_transfer_message)
                )

            }
            !canResale -> Pair(
                getString(R.string.tickets_tickets_cannot_resale_title),
                getString(R.string.tickets_tickets_cannot_resale_message)
            )
            else -> Pair(null, null)
        }

        if (title != null && message != null) {
            auroraDialog.setTitle(title)
            // The message is parsed as HTML so markup in the string resource is rendered.
            auroraDialog.setText(Html.fromHtml(message))
            auroraDialog.addButton(
                requireContext().resources
                    .getString(R.string.tickets_tickets_cannot_transfer_resale_button_label),
                AuroraDialog.ButtonStyle.COLOR
            )
            auroraDialog.show()
        }
    }

    override fun displaySeriesDialog() {
        val seriesSaleDialog = TmxSeriesSaleDialog.newInstance()
        // Confirming the series dialog lets the presenter continue the transfer.
        seriesSaleDialog.setListener { presenter.onTransferForSeriesOkay() }
        seriesSaleDialog.show(childFragmentManager, seriesSaleDialog.tag)
    }

    override fun displayTicketActionActivity(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?) {
        val delegate = TicketsSDKSingleton.getModuleDelegate()
        // Forwards the tapped button's title and callback value, with the current order, to the
        // module delegate when one is set.
        delegate?.userDidPressActionButton(
            buttonTitle, callbackValue, presenter.getPresenceEventOrder()
        )
    }

    override fun launchResaleWebView(
        eventId: String, eventSource: EventSource, tickets: List<EventTicket>,
        forcedHostEvent: Boolean
    ) {
        // Starts the resale web flow for the given tickets; screens it opens go through the
        // refreshing launcher.
        ResellUSModuleManager(
            requireContext(),
            childFragmentManager,
            presenter.orderDataList,
            ConfigManager.getInstance(context),
            LocaleHelper.getLocaleForWeb(context),
            eventId,
            intentActivityResultLauncher,
            eventSource,
            tickets,
            forcedHostEvent
        ).invoke()
    }

    override fun showCancelWebPage(
        eventId: String, eventSource: EventSource,
        forcedHostEvent: Boolean
    ) {
        // HOST opens the resell flow with no tickets, ARCHTICS goes to the NAM transfer flow, and
        // other sources do nothing.
        if (eventSource === EventSource.HOST) {
            ResellUSModuleManager(
                requireContext(),
                childFragmentManager,
                presenter.orderDataList,
                ConfigManager.getInstance(context),
                LocaleHelper.getLocaleForWeb(context),
                eventId,
                intentActivityResultLauncher,
                eventSource,
                emptyList(),
                forcedHostEvent
            ).invoke()
        } else if (eventSource === EventSource.ARCHTICS) {
            startNAMTransfer(eventId, eventSource)
        }
    }

    override fun startNAMTransfer(eventId: String?, eventSource: EventSource) {
        // Needs an event id and a send/sell module; the module builds the intent, and the launcher
        // reloads tickets when it returns.
        if (eventId == null) {
            return
        }
        sendSellButtonsModule?.let { hostButtons ->
            intentActivityResultLauncher.launch(
                hostButtons.startTransfer(
                    eventId,
                    TransferSellNAMHandler(
                        NAMWebPageSettings(
                            requireContext(),
                            eventSource
                        )
                    )
                )
            )
        }
    }

    override fun startNAMResale(eventId: String?, eventSource: EventSource?) {
        if (eventId == null) {
            return
        }
        // Same path as startNAMTransfer, using the module's resale intent.
        sendSellButtonsModule?.let { hostButtons ->
            intentActivityResultLauncher.launch(
                hostButtons.startResale(
                    eventId,
                    TransferSellNAMHandler(
                        NAMWebPageSettings(
                            requireContext(),
                            eventSource
                        )
                    )
                )
            )
        }
    }

    /**
     * Registered at construction like the other launcher. A grant sends the stored SMS; a denial
     * may show a rationale.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                sendSMS()
            } else {
                showRequestPermissionRationale()
            }
        }

    /**
     * Message kept between the permission request and its result; sendSMS reads it.
     */
    var smsData: MoreTicketActionsJSInterface.SmsData? = null

    override fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData) {
        // Stored before the request so the result callback can send it.
        this.smsData = smsData
        requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
    }

    fun sendSMS() {
        smsData?.let {
            // Builds an smsto intent for the stored number and message, pinned to the default SMS
            // app when there is one. Does nothing when no data is stored.
            val defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context)
            val smsIntent =
                Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${it.phoneNumber}"))
            defaultSmsApp?.let { smsIntent.setPackage(it) }
            smsIntent.putExtra("sms_body", it.message)

            // Checked so requireActivity below does not throw.
            if (activity == null) {
                Log.e(TAG, "Launching SMS app, but activity is null")
                return
            }

            if (smsIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(smsIntent)
            } else {
                Log.e(TAG, "Failed to launch SMS application: no Intent handler. SMS body=${it.message}")
            }
        }
    }

    private fun showRequestPermissionRationale() {
        // The rationale appears only when the platform says one should be shown; after a permanent
        // denial nothing is shown. Its action asks for the permission again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.SEND_SMS
            )
        ) {
            view?.let {
                Snackbar.make(it, R.string.request_permission_sms, Snackbar.LENGTH_LONG)
                    .setAction(R.string.tickets_okay) {
                        requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
                    }
                    .show()
            }
        }
    }

    override fun refreshTicketsView() {
        requestTicketsCallback?.refreshTicketsView()
    }

    override fun hideSellButton() {
        sendSellButtonsModule?.setSellButtonVisibility(false)
    }

    override fun hideSendButton() {
        sendSellButtonsModule?.setSendButtonVisibility(false)
    }

    /**
     * Pager height is the screen height in pixels minus size converted by dpToPx, rounded.
     * Example: a 2000 px screen and dpToPx(size) of 600.4 give 1399.6, rounded to 1400.
     */
    override fun setTicketCardHeight(size: Float) {
        with(ticketsViewPager) {
            layoutParams = layoutParams.apply {
                this.height =
                    (resources.displayMetrics.heightPixels - requireContext().dpToPx(size))
                        .roundToInt()
            }
        }
    }

    override fun startAssign(event: EventUI?) {
        if (event != null) {
            // Assign needs an event; without one only an error is logged.
            startActivity(AssignSenderActivity.newAssign(requireActivity(), event))
        } else {
            Log.e(TAG, "Failed to start assign")
        }
    }

    override fun editAssign(event: EventUI?, tickets: List<EventTicket>?) {
        if (event != null && tickets != null) {
            // Tickets become an in-progress assignment using the bridge's current user, or null
            // when there is no bridge.
            val psdkBridge: PSDKBridge? = AssignInjector.getPSDKBridge()
            startActivity(
                AssignSenderActivity.editAssign(
                    requireActivity(),
                    event,
                    tickets.toAssignInProgress(psdkBridge?.getCurrentUser())
                )
            )
        } else {
            Log.e(TAG, "Failed to edit assign")
        }
    }

    companion object {
        private val TAG = TmxTicketsPagerView::class.java.simpleName
        const val PAGE_POSITION = "page_position"
        /**
         * Message "what" value shared by PopupHandler and setTransferButtonState.
         */
        const val SHOW_SEND_POPUP = 1
        /**
         * Delay in milliseconds before the send popup is shown.
         */
        const val SHOW_POPUP_THRESHOLD = 300
        const val PAGER_VIEW_PAGE_MARGIN = 8f
        const val PEEK_HEIGHT = 24f
        const val OTHER_VIEWS_HEIGHT = 224f

        const val MANAGE_TICKET_VIEW_HEIGHT = 36f
        const val HEALTH_VIEW_HEIGHT = 24f
        const val SELL_AND_TRANSFER_BUTTONS_HEIGHT = 24f
        const val ATTENDEE_BANNER_VIEW_HEIGHT = 86f
        const val TICKETS_VIEW_PAGER_HEIGHT = 24f
        const val POPUP_WINDOW_POSITION_X_OFFSET = 6f
        const val POPUP_WINDOW_POSITION_Y_OFFSET = 4f

        /**
         * Sets the arguments that the lazy fields read through requireArguments, such as
         * "selected_event", "is_series_child" and "JUMPTOEVENT_action_type".
         */
        fun newInstance(args: Bundle): TmxTicketsPagerView {
            val fragment = TmxTicketsPagerView()
            fragment.setHasOptionsMenu(true)
            fragment.arguments = args

            return fragment
        }

        /**
         * Holds the fragment weakly so pending messages do not keep it alive. Built with the
         * no-argument Handler constructor, so it uses the looper of the thread that constructs the
         * fragment.
         */
        class PopupHandler(val mFragmentReference: WeakReference<TmxTicketsPagerView>) :
            Handler() {
            override fun handleMessage(msg: Message) {
                val fragment = mFragmentReference.get()
                // Posts to the send button so displayPopup runs through the button's message
                // queue, after work already queued there; nothing happens when the fragment is
                // gone or has no send/sell module.
                if (msg.what == SHOW_SEND_POPUP && fragment != null) {
                    val moduleSendSellButtons = fragment.sendSellButtonsModule
                    moduleSendSellButtons?.sendTicketsButton?.post {
                        fragment.displayPopup()
                    }
                }
            }
        }
    }

    /**
     * Implemented by the parent fragment; this view uses it to pass transfer and resale results
     * upward and to ask for reloads.
     */
    interface RequestTickets {
        /**
         * Called after a resale posting is deleted, with its id.
         */
        fun onCancelPostingStarted(mPostingId: String?)

        fun onCancelTransferStarted(
            responseBody: TmxCancelTransferResponseBody?,
            eventSource: EventSource?
        )

        /**
         * Called with the current pager position; every call shown here passes true for hasLoaded.
         */
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        /**
         * Called when the presenter asks for a refresh.
         */
        fun refreshTicketsView()
    }
}
