/*
 * Presenter of the tickets screen of one event (TmxTicketsPagerView). start reads the three ticket
 * lists that EventTicketsListView wrote to files (all tickets, the ones that can be resold and the
 * ones that can be transferred, named in the arguments) and the ticket to select, and hands them to
 * the view, which gives them back through updateAdapter with its current page. Every update of the
 * tickets recomputes the send, sell and more-options buttons, the label and popup for tickets that
 * cannot be transferred or resold, the health check row and the venue banner from
 * TmxTicketsPagerModel and the configuration. Taps on send and sell pick the route by the event's
 * source and the configuration: the in-app transfer dialog (after MFA when the source asks for it),
 * the assign flow, or the web pages of the host and Archtics backends.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.Bundle
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TicketAction
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TmxTicketsPagerPresenter(
    view: TmxTicketsPagerContract.View,
    private val model: TmxTicketsPagerModel,
    private val context: Context,
    private val configManager: ConfigManager,
    private val args: Bundle
) : TmxTicketsPagerContract.Presenter {

    /**
     * The fragment is held weakly, so a presenter that outlives its view does not keep it.
     */
    private val viewReference = WeakReference(view)

    /**
     * Page the pager shows, as last reported by onPageChanged or chosen by updateAdapter; the
     * more-options actions are those of this page's ticket.
     */
    private var currentPosition = 0
    private var isTicketsLoading = false
    /**
     * Off while the more-ticket-actions flow starts a transfer, so a result coming back in the
     * meantime does not reload the screen under it.
     */
    private var isRefreshTicketsViewEnabled = true

    init {
        // The view adds the host's modules for the orders of these tickets before start runs.
        model.setEventTicketList(PresenceSdkFileUtils.retrieveTicketList(context, args.getString(EVENT_TICKETS_KEY)))
    }

    override fun start(scope: CoroutineScope) {
        scope.launch {
            val (tickets, saleable, transferable) = withContext(Dispatchers.IO) {
                Triple(
                    PresenceSdkFileUtils.retrieveTicketList(context, args.getString(EVENT_TICKETS_KEY)),
                    PresenceSdkFileUtils.retrieveTicketList(context, args.getString(RESELLABLE_TICKETS_KEY)),
                    PresenceSdkFileUtils.retrieveTicketList(context, args.getString(TRANSFERRABLE_TICKETS_KEY))
                )
            }
            @Suppress("DEPRECATION")
            val ticketToSelect = args.getSerializable(TICKET_TO_SELECT_KEY) as? EventTicket
            // The pages start in the loading state; the tickets are here now, so the pages built
            // for them show them.
            getView()?.setTicketsLoading(false)
            getView()?.swapAdapterData(tickets, saleable, transferable, ticketToSelect)
        }
        getView()?.displayExperienceMenuItem(false)
        getView()?.displayExperienceActionButton(false)
    }

    override fun getEventInfo(): TmxEventListModel.EventInfo? = model.eventInfo

    override fun getEventId(): String = model.eventId

    override fun getVenueId(): String = model.getVenueId()

    override fun getEventName(): String = model.eventName

    override fun getEventSource(): EventSource? = model.eventSource

    override fun getOrderDataList(): List<OrderData> = model.getOrderDataList()

    override fun getPresenceEventOrder(): EventOrders? = model.getPresenceEventOrder()

    override fun isManageTicketsEnabled(): Boolean = model.isManageTicketsEnabled()

    override fun getManageTicketsUrl(): String = model.getManageTicketsUrl()

    override fun isSportsXR(): Boolean = model.isSportsXR()

    override fun isSellEnabledForTickets(): Boolean =
        model.hasSaleableTickets || model.getSellButtonOverrideURL() != null

    override fun isTransferEnabledForTickets(): Boolean = model.hasTransferableTickets

    override fun isMoreTicketActionsModuleDisabled(): Boolean =
        !model.isAnyTicketAvailableForMoreActionStatus()

    override fun isSeatUpgradesModuleDisabled(): Boolean =
        !model.isAnyTicketAvailableForExchangeStatus()

    override fun getAllTickets(): List<EventTicket> = model.getAllTickets()

    override fun getTransferableTickets(): List<EventTicket> = model.getTransferableTickets()

    override fun setTransferableTickets(transferableTickets: List<EventTicket>?) {
        model.setTransferableTickets(transferableTickets ?: emptyList())
    }

    override fun setSaleableTickets(saleableTickets: List<EventTicket>?) {
        model.saleableTickets = saleableTickets
    }

    override fun hasSaleableTickets(): Boolean = model.hasSaleableTickets

    override fun updateAdapter(tickets: List<EventTicket>?, currentItem: Int, ticketToSelect: EventTicket?) {
        model.ticketToSelect = ticketToSelect
        val newPosition = model.updateEventTicketsList(tickets ?: emptyList(), currentItem, ticketToSelect)
        getView()?.populateEventList(model.getAllTickets())
        getView()?.setCurrentPageItem(newPosition)
        if (newPosition != -1) {
            currentPosition = newPosition
        }
        updateViews()
    }

    override fun setTicketsLoading(isLoading: Boolean) {
        isTicketsLoading = isLoading
        updateButtons()
    }

    /**
     * The pager takes the screen height less the views around it: the fixed ones, and the manage
     * tickets module, health check row, send and sell buttons, venue banner and page indicator when
     * the event shows them.
     */
    override fun calculateTicketCardHeight() {
        var size = TmxTicketsPagerView.OTHER_VIEWS_HEIGHT
        if (model.isManageTicketsEnabled()) {
            size += TmxTicketsPagerView.MANAGE_TICKET_VIEW_HEIGHT
        }
        if (model.hasHealthCheck) {
            size += TmxTicketsPagerView.HEALTH_VIEW_HEIGHT
        }
        if (configManager.isUS || configManager.isCanada || model.eventSource == EventSource.MICROFLEX) {
            size += TmxTicketsPagerView.SELL_AND_TRANSFER_BUTTONS_HEIGHT
        }
        if (isVenueBannerShown()) {
            size += TmxTicketsPagerView.ATTENDEE_BANNER_VIEW_HEIGHT
        }
        if ((model.eventInfo?.mTicketCount ?: 0) > 1) {
            size += TmxTicketsPagerView.TICKETS_VIEW_PAGER_HEIGHT
        }
        getView()?.setTicketCardHeight(size + TmxTicketsPagerView.PEEK_HEIGHT)
    }

    override fun onPageChanged(position: Int) {
        currentPosition = position
        updateMoreOptions()
    }

    /**
     * Send button: web transfer where the configuration forces it for the source, the assign flow
     * where it is on and tickets can be assigned, the series dialog for a child of a series, and
     * the in-app transfer otherwise.
     */
    override fun handleTransfer() {
        val source = currentSource()
        when {
            isWebTransferForced(source) -> getView()?.startNAMTransfer(model.eventId, source ?: EventSource.HOST)
            configManager.isAssignFlowEnabled == true && model.isAssignInProgress() ->
                getView()?.editAssign(toEventUI(), model.getAllTickets())
            configManager.isAssignFlowEnabled == true && model.isAnyTicketAvailableForAssign() ->
                getView()?.startAssign(toEventUI())
            model.isSeriesChild -> getView()?.displaySeriesDialog()
            else -> startTransfer()
        }
    }

    override fun handleSell() {
        val overrideUrl = model.getSellButtonOverrideURL()
        if (overrideUrl != null) {
            getView()?.displayTicketActionActivity(overrideUrl)
        } else {
            startResale()
        }
    }

    override fun experienceBtnClick() {
        @Suppress("DEPRECATION")
        getView()?.showExperienceButtonBar()
    }

    override fun onMoreOptionsTapped() {
        getView()?.showMoreOptionsButtonBar()
        val actions = model.getTicketActions(currentPosition)
        if (actions.isNullOrEmpty()) {
            getView()?.hideTicketActions()
        } else {
            getView()?.showTicketActions(actions)
        }
    }

    /**
     * In-app transfer of the transferable tickets; when MFA is on for the source, the transfer
     * dialog opens only after onMfaForTransferSuccess.
     */
    override fun startTransfer() {
        if (!model.hasTransferableTickets) {
            return
        }
        if (configManager.isMfaEnabledForSource(currentSource())) {
            getView()?.displayMfaForTransfer()
        } else {
            openTransferDialog()
        }
    }

    /**
     * Host tickets of North America resell through the US resale pages, the other sources through
     * their NAM page.
     */
    override fun startResale() {
        getView()?.hideMoreOptionsButtonBar()
        val source = currentSource()
        if (source == EventSource.HOST && model.isNorthAmericaRegion()) {
            getView()?.launchResaleWebView(
                model.eventId, source, model.saleableTickets ?: emptyList(), false
            )
        } else {
            getView()?.startNAMResale(model.eventId, source)
        }
    }

    /**
     * An action with a URL opens it; one without goes to the host's module delegate with its
     * callback value.
     */
    override fun onDynamicActionTapped(action: TicketAction) {
        getView()?.hideMoreOptionsButtonBar()
        val url = action.url
        if (!url.isNullOrEmpty()) {
            getView()?.displayTicketActionActivity(url)
        } else {
            getView()?.userDidPressActionButton(action.actionTitle, action.callbackValue)
        }
    }

    override fun doUpgradeTickets() {
        @Suppress("DEPRECATION")
        getView()?.hideExperienceButtonBar()
    }

    override fun doSitWithFriendsTickets() {
        @Suppress("DEPRECATION")
        getView()?.hideExperienceButtonBar()
    }

    override fun doNotGoingTickets() {
        @Suppress("DEPRECATION")
        getView()?.hideExperienceButtonBar()
    }

    override fun onHealthCheckMoreInfoTapped() {
        model.healthCheck?.let { getView()?.showHealthCheckDialog(it) }
    }

    override fun onTransferResaleDisabledLabelClicked() {
        getView()?.displayTransferResaleDisabledPopup(
            model.isAnyOrderTransferrable(), model.isAnyOrderSaleable()
        )
    }

    override fun onTransferForSeriesOkay() {
        startTransfer()
    }

    override fun onTransferDismissed() {
        model.isTransferInProgress = false
        updateButtons()
    }

    override fun onMfaForTransferSuccess() {
        openTransferDialog()
    }

    override fun onMfaForTransferError(error: MFAErrorType) {
        Log.e(TAG, "MFA for transfer failed: $error")
        getView()?.showError(error.toString())
    }

    /**
     * The transfer was refused for an invalid device token: MFA is asked again.
     */
    override fun onMfaTransferInvalidDvtError() {
        getView()?.displayMfaForTransfer()
    }

    override fun handleRefreshTicketsView() {
        if (isRefreshTicketsViewEnabled) {
            getView()?.refreshTicketsView()
        }
    }

    override fun disableRefreshTicketsView() {
        isRefreshTicketsViewEnabled = false
    }

    override fun enableRefreshTicketsView() {
        isRefreshTicketsViewEnabled = true
    }

    override fun startSendTextSMS(smsData: MoreTicketActionsJSInterface.SmsData) {
        getView()?.startSendTextSMS(smsData)
    }

    private fun getView(): TmxTicketsPagerContract.View? = viewReference.get()

    private fun openTransferDialog() {
        model.isTransferInProgress = true
        getView()?.sendTickets()
    }

    /**
     * The event and its tickets as the assign sheet shows them.
     */
    private fun toEventUI(): EventUI = EventUI(
        id = model.eventId,
        name = model.eventName,
        tickets = model.getAllTickets().map { ticket ->
            EventUI.TicketUI(
                id = ticket.mTicketId ?: "",
                section = ticket.mSectionLabel,
                row = ticket.mRowLabel,
                seat = ticket.mSeatLabel
            )
        }
    )

    private fun updateViews() {
        updateButtons()
        updateMoreOptions()
        getView()?.displayHealthCheckRow(model.hasHealthCheck, model.healthCheck)
        getView()?.displayVenueBanner(isVenueBannerShown())
    }

    private fun updateButtons() {
        val view = getView() ?: return
        val transferEnabled = !isTicketsLoading && isTransferEnabledForTickets()
        val sellEnabled = !isTicketsLoading && isSellEnabledForTickets()
        view.setTransferButtonState(transferEnabled)
        view.setSellButtonState(sellEnabled)
        model.getSellButtonOverrideURL()?.let { view.setupSeekgeekSellButton(it) }
        view.showCannotTransferResaleLabel(
            model.isF2FTicketOnTheList(), model.isAnyOrderTransferrable(), model.isAnyOrderSaleable()
        )
        if (model.hasThirdParty) {
            view.hideSendButton()
            view.hideSellButton()
        }
    }

    private fun updateMoreOptions() {
        val view = getView() ?: return
        val display = model.hasTicketActions || model.hasSaleableTickets
        view.displayMoreOptionsButton(display)
        view.setMoreOptionsButtonState(
            !isTicketsLoading && (!model.getTicketActions(currentPosition).isNullOrEmpty() || model.hasSaleableTickets)
        )
    }

    private fun isVenueBannerShown(): Boolean =
        configManager.isAssignFlowEnabled == true && model.isAnyTicketAvailableForAssign()

    /**
     * The source of the ticket on the current page, or the event's when there is none.
     */
    private fun currentSource(): EventSource? =
        model.getAllTickets().getOrNull(currentPosition)?.source ?: model.eventSource

    private fun isWebTransferForced(source: EventSource?): Boolean = when (source) {
        EventSource.HOST -> configManager.isForceHostWebTransfer
        EventSource.ARCHTICS -> configManager.isForceArchticsWebTransfer
        EventSource.MICROFLEX -> configManager.isForceMicroflexWebTransfer
        else -> false
    }

    companion object {
        private val TAG = TmxTicketsPagerPresenter::class.java.simpleName
        const val EVENT_TICKETS_KEY = "event_tickets"
        const val RESELLABLE_TICKETS_KEY = "resellable_tickets"
        const val TRANSFERRABLE_TICKETS_KEY = "transferrable_tickets"
        const val TICKET_TO_SELECT_KEY = "ticket_to_select"
    }
}
