/*
 * Process-wide entry point of the tickets SDK. The host registers the client built by
 * TicketsSDKClient.Builder, an optional module delegate and an optional order delegate; the SDK's
 * screens read them back from here. Login, logout, member details and the events fragment are
 * forwarded to the registered client, and return null (or do nothing) while no client is set.
 * The nested enums name the back-end and web environments that TmxGlobalConstants switches between,
 * and the id kinds and actions that a jump to an event or order carries.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.EventListBusManager
import com.dranotix.tickets.event_tickets.EventListBusManagerImpl
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.modules.InvitesBusManager
import com.dranotix.tickets.event_tickets.modules.InvitesBusManagerImpl
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractor
import java.lang.ref.WeakReference

object TicketsSDKSingleton {

    /** Kind of id passed to [jumpToOrderOrEvent]. */
    enum class EventIdType { event, order, any }

    /** Action a jump to an event asks the tickets screen to open with. */
    enum class ActionType { transfer, sell, view }

    /** Back-end environment of the tickets API. */
    enum class SDKEnvironment { Production, Staging, Preprod, QA, TEST }

    /** Region of the host back-end. */
    enum class HostEnvironment { US, UK }

    /** Environment of the web pages the SDK opens. */
    enum class WebEnvironment { Production, Staging, Preprod, Preprod2, Preprod3, QA, Alpha, Beta, AppDemo }

    /** Told when the SDK has loaded a new list of events, or the tickets of one event. */
    interface OrderDelegate {
        fun didUpdateTickets(eventOrders: EventOrders)
        fun didUpdateEvents(events: List<TmxEventListResponseBody.TmEvent>)
    }

    private var ticketsSdkClient: TicketsSDKClient? = null
    private var moduleDelegate: TicketsModuleDelegate? = null
    private var orderDelegate: OrderDelegate? = null
    private var logoutMenuItemCallback: (() -> Unit)? = null

    /** Whether the help item may be shown on the tickets screens. */
    @JvmStatic
    var canShowHelp: Boolean = false

    /** Version reported to the back-end in the user agent. */
    @JvmStatic
    var versionNumber: String = "1.0.0"

    /** Set to make the next event list request skip the HTTP caches. */
    @JvmStatic
    var invalidateCache: Boolean = false

    /** Host listener for the help menu item; kept weakly so the host can go away. */
    @JvmStatic
    var contextMenuListener: WeakReference<ContextMenuListener>? = null

    internal val eventListBusManager: EventListBusManager = EventListBusManagerImpl()
    val invitesBusManager: InvitesBusManager = InvitesBusManagerImpl()

    /** The authentication client of the registered tickets client. */
    val tmAuthentication: TMAuthentication?
        get() = ticketsSdkClient?.tmAuthentication

    fun setTicketsSdkClient(ticketsSdkClient: TicketsSDKClient?) {
        this.ticketsSdkClient = ticketsSdkClient
    }

    fun getTicketsSdkClient(): TicketsSDKClient? = ticketsSdkClient

    fun setModuleDelegate(moduleDelegate: TicketsModuleDelegate?) {
        this.moduleDelegate = moduleDelegate
    }

    fun getModuleDelegate(): TicketsModuleDelegate? = moduleDelegate

    fun setOrderDelegate(orderDelegate: OrderDelegate?) {
        this.orderDelegate = orderDelegate
    }

    fun getOrderDelegate(): OrderDelegate? = orderDelegate

    fun setLogoutMenuItemCallback(callback: (() -> Unit)?) {
        logoutMenuItemCallback = callback
    }

    fun getLogoutMenuItemCallback(): (() -> Unit)? = logoutMenuItemCallback

    // Kotlin callers use both this and the property; the JVM name keeps the two getters apart.
    @JvmName("contextMenuListenerReference")
    fun getContextMenuListener(): WeakReference<ContextMenuListener>? = contextMenuListener

    fun getTMAuthentication(): TMAuthentication? = tmAuthentication

    /** The login screen of the authentication client; null while no client is set. */
    fun getLoginIntent(activity: FragmentActivity): Intent? = ticketsSdkClient?.login(activity)

    fun getEventsFragment(context: Context): Fragment? = ticketsSdkClient?.getEventsFragment()

    fun getEventsFragmentByMemberId(context: Context, memberId: String): Fragment? =
        ticketsSdkClient?.getEventsFragmentByMemberId(context, memberId)

    /**
     * Member details of the signed-in user.
     *
     * @throws UnauthorizedException when the stored session is no longer accepted.
     */
    fun getDetails(context: Context): TMMemberInfo? = ticketsSdkClient?.getDetails(context)

    fun logout(context: Context, listener: (() -> Unit)? = null) {
        ticketsSdkClient?.logout(context, LogoutInteractor(context.applicationContext), listener)
    }

    /** Consumes the one-time cache invalidation request. */
    fun needInvalidateCache(): Boolean {
        val value = invalidateCache
        invalidateCache = false
        return value
    }

    /**
     * Opens the tickets of an event or order by its id; the result is posted through
     * JumpToOrderEventDelegate.
     */
    fun jumpToOrderOrEvent(context: Context, id: String, eventIdType: EventIdType) {
        val intent = Intent(context, EventTicketsView::class.java)
            .setAction("android.intent.action.VIEW_EVENT")
            .putExtra("JUMPTOEVENT_search_string", id)
            .putExtra("JUMPTOEVENT_id_type", eventIdType.name)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
