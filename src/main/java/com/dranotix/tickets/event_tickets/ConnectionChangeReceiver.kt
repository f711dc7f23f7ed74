/*
 * Connectivity receiver of the tickets screen: when the device comes back online after having
 * been offline, the screen's presenter is asked to reload the tickets. The sticky broadcast that
 * registration delivers only records the current state.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dranotix.tickets.network.TmxNetworkUtil

class ConnectionChangeReceiver(private val fragment: TmxTicketsPagerView) : BroadcastReceiver() {

    private var wasConnected = true

    override fun onReceive(context: Context, intent: Intent?) {
        val connected = TmxNetworkUtil.isDeviceConnected()
        if (!isInitialStickyBroadcast && connected && !wasConnected && fragment.isAdded) {
            fragment.presenter.handleRefreshTicketsView()
        }
        wasConnected = connected
    }
}
