/*
 * Holds the tickets of one event for a ticket pager and answers the pager's questions about them:
 * which page to select, which actions apply, and how tickets group into orders. Callers fill it
 * with setEventTicketList or updateEventTicketsList, plus setTransferableTickets for the separate
 * transferable list, before asking. Most checks scan the shared eventTicketList, and eventInfo
 * supplies event-level fields with empty or false defaults when it is null. Order grouping feeds
 * both hasArchticsTickets and getPresenceEventOrder, which merges a cached event from local
 * storage with eventInfo.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector

class TmxTicketsPagerModel(
    private val mContext: Context,
    val eventInfo: EventInfo?,
    val isSeriesChild: Boolean
) {
    /**
     * Built on first access, so an instance that never asks about region or API keys never looks
     * up the config.
     */
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(mContext)
    }
    private val userInfoManager: UserInfoManager by lazy {
        UserInfoManager.getInstance(mContext)
    }
    /**
     * Backing list for the pager; it is replaced in place rather than reassigned, so lists handed
     * out by getAllTickets see later updates.
     */
    private val eventTicketList: MutableList<EventTicket> = mutableListOf()
    private var mTransferableTickets: List<EventTicket>? = null
    var saleableTickets: List<EventTicket>? = null
    var ticketToSelect: EventTicket? = null
    var isTransferInProgress: Boolean = false

    val eventSource = eventInfo?.mSource
    val hasTicketActions get() = eventTicketList.any { it.mTicketActions.isNullOrEmpty().not() }

    val healthCheck = eventInfo?.mHealthCheck
    val eventId = eventInfo?.mEventId ?: ""

    /**
     * A null argument leaves the current tickets untouched, while a non-null one, even if empty,
     * replaces them all.
     */
    fun setEventTicketList(eventTicketList: List<EventTicket>?) {
        eventTicketList?.let {
            this.eventTicketList.clear()
            this.eventTicketList.addAll(it)
        }
    }

    val eventName: String
        get() {
            // Falls back to the transferable list only when the main list is empty or its first
            // ticket has no name, and to an empty string after that.
            eventTicketList.firstOrNull()?.mEventName?.let {
                return it
            }
            mTransferableTickets?.firstOrNull()?.mEventName?.let {
                return it
            }
            return ""
        }

    /**
     * Replaces the tickets and returns the page to show, or -1 when there is no ticket to select
     * or the old position is outside the new list. The ticketToSelect parameter shadows the
     * property of the same name, which this method leaves unchanged.
     */
    fun updateEventTicketsList(
        eventTickets: List<EventTicket>,
        currentSelectedPosition: Int,
        ticketToSelect: EventTicket?
    ): Int {
        var newPosition = currentSelectedPosition

        eventTicketList.clear()
        eventTicketList.addAll(eventTickets)

        //Decide on ticket to select
        val locationEquivalentIndexForHost = eventTicketList.indexOfFirst {
            // Host tickets can match by seat id alone, which is tried before the label match.
            ticketToSelect != null && ticketToSelect.source == EventSource.HOST &&
                    hostSeatIdMatches(ticketToSelect, it)
        }

        // Matches on section, row and seat labels together; the result is only used when
        // ticketToSelect is non-null.
        val locationEquivalentIndex = eventTicketList.indexOfFirst {
            ticketToSelect?.mSectionLabel == it.mSectionLabel &&
                    ticketToSelect?.mRowLabel == it.mRowLabel &&
                    ticketToSelect?.mSeatLabel == it.mSeatLabel
        }
        if (ticketToSelect != null &&
            currentSelectedPosition in 0 until eventTicketList.size
        ) {
            // Priority is exact equality, then host seat id, then labels, then the old position.
            // For example, with three tickets, old position 1, and only a seat id match at index
            // 2, the result is 2.
            newPosition = if (eventTicketList.contains(ticketToSelect)) {
                eventTicketList.indexOf(ticketToSelect)
            } else if (locationEquivalentIndexForHost != -1) {
                locationEquivalentIndexForHost
            } else if (locationEquivalentIndex != -1) {
                locationEquivalentIndex
            } else {
                currentSelectedPosition
            }
        } else {
            newPosition = -1
        }
        return newPosition
    }

    /**
     * Both seat ids must be non-empty, so two tickets without seat ids never count as the same
     * seat.
     */
    private fun hostSeatIdMatches(one: EventTicket, two: EventTicket): Boolean {
        val oneSeatId = one.seatId
        val twoSeatId = two.seatId
        return oneSeatId.isNullOrEmpty().not() && twoSeatId.isNullOrEmpty().not() &&
                oneSeatId.equals(twoSeatId, ignoreCase = true)
    }

    fun getFirstTicket(): EventTicket? {
        return getAllTickets().firstOrNull()
    }

    /**
     * Returns an empty list until setTransferableTickets is called. The transfer status must be
     * exactly "AVAILABLE" (case-sensitive), and the posting status must be non-empty and not
     * "PENDING POSTED" in any case.
     */
    fun getTransferableTickets(): List<EventTicket> {
        return mTransferableTickets?.filter {
            it.mTransferStatus == "AVAILABLE"
                    && !it.mPostingStatus.isNullOrEmpty()
                    && !it.mPostingStatus.equals("PENDING POSTED", true)
        } ?: emptyList()
    }

    val hasTransferableTickets: Boolean
        get() = getTransferableTickets().isNotEmpty()

    val hasSaleableTickets: Boolean
        get() = saleableTickets.isNullOrEmpty().not()

    fun isF2FTicketOnTheList(): Boolean {
        return eventTicketList.any { it.mIsF2FExchangeEnabled }
    }

    val hasHealthCheck: Boolean
        get() = eventInfo?.mHealthCheck != null

    fun isNorthAmericaRegion(): Boolean {

        // Requires a host event or a configured Archtics key, and also a US or Canada
        // configuration.
        return (eventSource == EventSource.HOST || configManager.archticsApiKey.isNullOrEmpty().not()) &&
                (configManager.isUS || configManager.isCanada)
    }

    val hasArchticsTickets: Boolean
        get() {
            // Without an Archtics key, the answer is false without building any order data.
            if (configManager.archticsApiKey.isNullOrEmpty().not()) {
                getOrderDataList().forEach {
                    if (it.tickets.any { it.source == EventSource.ARCHTICS }) {
                        return true
                    }
                }
            }
            return false
        }

    val hasThirdParty: Boolean
        get() = getAllTickets().any { it.source == EventSource.THIRD_PARTY }

    fun getTicketActions(currentItem: Int): List<TmxEventTicketsResponseBody.TicketAction>? {
        // Returns null for an index outside the list instead of throwing.
        return getAllTickets().getOrNull(currentItem)?.mTicketActions
    }

    fun getVenueId(): String = eventInfo?.mEventVenueId ?: ""

    fun isManageTicketsEnabled(): Boolean {
        // True only when ticket management is present, manage is enabled, and the event is
        // SportXR.
        return eventInfo?.let { info ->
            info.ticketManagement?.run {
                this.manageEnabled && info.isSportXREvent
            }
        } ?: false
    }

    fun isSportsXR(): Boolean = eventInfo?.isSportXREvent ?: false

    fun getManageTicketsUrl(): String = eventInfo?.ticketManagement?.manageUrl ?: ""


    /**
     * Host orders are used only when eventInfo has them and tickets are loaded. Each order takes
     * the tickets whose mOrderId equals its legacy id, so a ticket that matches no order appears
     * in none. In every other case, tickets are grouped by their own order ids.
     */
    fun getOrderDataList(): List<OrderData> {
        return eventInfo?.let { info ->
            info.mHostOrders?.takeIf { eventTicketList.isNotEmpty() }
                ?.let { eventTicketOrders ->
                    eventTicketOrders.map { order ->
                        val eventOrder = Order(
                            order.mOrderId,
                            order.mDisplayOrderId,
                            order.mEncodedOrderId,
                            order.mLegacyOrderId,
                            TicketsModuleDelegate.LatLng(info.latitude, info.longitude)
                        )

                        val tickets = eventTicketList.filter {
                            order.mLegacyOrderId?.equals(it.mOrderId) ?: false
                        }
                        OrderData(eventOrder, tickets)
                    }
                }
        }
            ?: getOrderDataFromOrderIds()
    }

    fun isAnyOrderTransferrable(): Boolean {
        return eventTicketList.any { it.mTransferStatus.equals("AVAILABLE", true) }
    }

    fun isAnyOrderSaleable(): Boolean {
        // Ignores tickets whose transfer has already completed, even if their posting status is
        // available.
        return eventTicketList.any {
            it.mPostingStatus.equals("AVAILABLE", true) &&
                    !it.mTransferStatus.equals("TRANSFER COMPLETE", true)
        }
    }

    fun isAnyTicketAvailableForAssign(): Boolean {
        return eventTicketList.any { it.assignStatus.equals("AVAILABLE", ignoreCase = true) }
    }

    /**
     * A ticket counts when its assignment is of type SELF, whatever the recipient, or when the
     * recipient's email or phone matches the current user. Tickets without assign details are
     * skipped.
     */
    fun isAssignInProgress(): Boolean {
        val psdk = AssignInjector.getPSDKBridge()
        val currentUser = psdk?.currentUser
        eventTicketList.forEach { event ->
            val assignDetail = event.assign ?: return@forEach
            val hasAssignInProgress = when {
                assignDetail.assignType.equals("SELF", ignoreCase = true) -> true
                else -> {
                    isEqualsTo(assignDetail.recipient?.email, currentUser?.email) ||
                            isEqualsTo(assignDetail.recipient?.phone, currentUser?.phone)
                }
            }
            if (hasAssignInProgress) return true
        }
        return false
    }

    private fun getOrderDataFromOrderIds(): List<OrderData> {
        // Tickets without an order id are dropped. groupBy keeps keys in order of first
        // appearance, so ids A, B, A give an order A with two tickets, then an order B with one.
        val orderTicketGroupOrderId = eventTicketList.filter {
            it.mOrderId != null
        }.groupBy { ticket -> ticket.mOrderId!! }

        return orderTicketGroupOrderId.map { (orderId, ticketList) ->
            OrderData(
                Order(
                    orderId, null, null,
                    orderId, eventInfo?.let { info ->
                        TicketsModuleDelegate.LatLng(info.latitude, info.longitude)
                    }
                ), ticketList
            )
        }
    }

    fun getMemberId(): String {
        return userInfoManager.memberId
    }

    fun isAnyTicketAvailableForMoreActionStatus(): Boolean {
        // Unlike the assign check, this comparison and the exchange check below are
        // case-sensitive.
        return eventTicketList.any { it.moreActionsStatus.equals("AVAILABLE", ignoreCase = false) }
    }

    fun isAnyTicketAvailableForExchangeStatus(): Boolean {
        return eventTicketList.any { it.exchangeStatus.equals("AVAILABLE", ignoreCase = false) }
    }

    fun getAllTickets(): List<EventTicket> = eventTicketList

    fun getSellButtonOverrideURL(): String? {
        // Only the first ticket is consulted, and an empty URL is returned as null.
        return eventTicketList.firstOrNull()?.run { sellButtonOverrideURL?.takeIf { it.isNotEmpty() } }
    }

    fun setTransferableTickets(transferableTickets: List<EventTicket>){
        mTransferableTickets = transferableTickets
    }

    fun getPresenceEventOrder(): EventOrders? {
        // Looks up the cached event list by event id (the host id of a HOST event, else the
        // archtics id, as EventInfo takes it), and returns null when the cache has no event with
        // that id.
        val tmEvent =
            TmxListDataStorage<TmEvent>(mContext, TmEvent::class.java).getLatestKnownDataFromLocalFile(
                TmxConstants.Events.EVENTLIST_SER_FILENAME
            )?.firstOrNull {
                val id = if (it?.source == EventSource.HOST) it.mHostEventId else it?.mArchticsEventId
                id != null && eventInfo?.mEventId == id
            }
        return tmEvent?.run {
            // Values from eventInfo win and the cached event fills the gaps. The exceptions are
            // SportXR, which becomes false without eventInfo, and the URL, which always comes from
            // tapEventId.
            val brandColor = eventInfo?.mPromoterBranding ?: tmEvent.mPromoterBranding
            val hex = eventInfo?.mPromoterBranding?.color ?: tmEvent.mColor
            val healthCheck = eventInfo?.mHealthCheck ?: tmEvent.mHealthCheck
            val ticketManagement = eventInfo?.ticketManagement ?: tmEvent.ticketManagement
            val isSportXR = eventInfo?.isSportXREvent ?: false
            val hostOrders = eventInfo?.mHostOrders
            val hostOrderIds = eventInfo?.mHostOrderIds
            val ticketCount = eventInfo?.mTicketCount ?: 0
            val event = copy(
                mColor = hex,
                mPromoterBranding = brandColor,
                mUrl = eventInfo?.tapEventId,
                mHealthCheck = healthCheck,
                ticketManagement = ticketManagement,
                mIsSportXrEvent = isSportXR,
                mHostOrderIds = hostOrderIds,
                mHostOrders = hostOrders,
                mTicketCount = ticketCount,
                mEventId = eventInfo?.mEventId
            )
            val orders = getOrderDataList()
            val presenceOrders = getPresenceOrders(orders)
            return@run EventOrders(event, presenceOrders)
        }
    }


    private fun getPresenceOrders(ordersData: List<OrderData>): List<TicketsModuleDelegate.Order> {
        // Every presence order carries this event's id and venue id, with empty strings when
        // eventInfo is null.
        return ordersData.map { data: OrderData ->
            TicketsModuleDelegate.Order(
                eventId, getVenueId(), data.toOrderInfo(),
                data.toPresenceTickets()
            )
        }
    }
}
