/*
 * Sealed set of states for an event list screen, each either a data-free object signal or a data
 * class carrying its payload; because the hierarchy is sealed, a when over EventListState can
 * cover every case without an else branch.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.eventlist.TmxEventListModel

internal sealed class EventListState {
    internal object CheckIfShowWebURL : EventListState()
    /**
     * The callback lambda is part of the generated equals, so two banners with the same fields but
     * different lambda instances compare unequal.
     */
    data class DisplayErrorBanner(
        val errorType: ErrorBannerHelper.ErrorType,
        val statusCode: Int,
        val repeated: Boolean,
        val callback: () -> Unit
    ) : EventListState()

    data class DisplayLongErrorBanner(
        val line1: String,
        val line2: String,
        val codeError: Double,
        val buttonType: TmxSnackbar.ButtonType,
        val vShift: Int
    ) : EventListState()

    data class DisplayProgress(val isLoading: Boolean) : EventListState()
    data class EventsLoaded(val events: EventsData) : EventListState()
    data class EventTabCounters(val upcomingEvents: Int, val pastEvents: Int) : EventListState()
    data class Events(val events: EventData) : EventListState()
    /**
     * This holds the same EventRefreshParams as RefreshEventsList, but the two are separate types,
     * so a when tells them apart.
     */
    data class ForceEventsRefresh(val params: EventRefreshParams) : EventListState()
    data class LoadInvites(val isEventsEmpty: Boolean) : EventListState()
    internal object LogLastUpdate : EventListState()
    internal object NoPastEvents : EventListState()
    internal object NoUpcomingEvents : EventListState()
    data class PastEvents(val events: List<TmxEventListModel.EventInfo>) : EventListState()
    /**
     * The list is nullable, so null stays distinct from an empty list for whoever handles this
     * state.
     */
    data class ProcessTMXAlertMessages(val messages: List<TmxAlertMessageResponseObject>?) :
        EventListState()

    data class RefreshEventsList(val params: EventRefreshParams) : EventListState()
    /**
     * Only isEmpty is required; statusCode and error default to null when omitted.
     */
    data class ReportError(
        val isEmpty: Boolean,
        val statusCode: Int? = null,
        val error: String? = null
    ) : EventListState()

    internal object Reset : EventListState()
    internal object ShowExpiredSession : EventListState()
    data class UpcomingEvents(val events: List<TmxEventListModel.EventInfo>) : EventListState()
}
