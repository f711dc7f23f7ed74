/*
 * Host module offering seat upgrades for an event: a card whose button opens the account
 * manager's upgrade page for the event (NAMWebPageSettings, SEAT_UPGRADES) once the device is
 * online.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected

class SeatUpgradesModule(
    private val context: Context,
    private val namWebPageSettings: NAMWebPageSettings,
    private val eventId: String
) : TicketsSDKModule {

    fun build(): ModuleBase {
        val moduleBase = ModuleBase(context)
        moduleBase.setHeader(R.layout.tickets_module_seat_upgrades_header)
        moduleBase.setLeftButtonText(context.getString(R.string.tickets_seat_upgrades))
        moduleBase.setLeftClickListener {
            context.isDeviceConnected {
                context.startActivity(
                    namWebPageSettings.openWebWithCookie(eventId, namFlow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADES)
                )
            }
        }
        return moduleBase
    }
}
