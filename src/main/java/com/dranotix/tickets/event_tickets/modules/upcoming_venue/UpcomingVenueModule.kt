/*
 * Builds a card module for an upcoming venue. It reuses the concession header layout with its text
 * labels hidden, swaps in a venue image, and wires two buttons that each open a fixed web page in
 * an in-app web view. Every build call creates a fresh ModuleBase and keeps no state between
 * calls.
 */
package com.dranotix.tickets.event_tickets.modules.upcoming_venue

import android.content.Context
import android.view.View
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.util.TmxWebUriHelper

class UpcomingVenueModule(val context: Context) : TicketsSDKModule{

    fun build(): ModuleBase {
        val module = ModuleBase(context)
        val header = module.setHeader(R.layout.tickets_venue_concession_image)
        // These four labels belong to the concession layout. Setting them to GONE also frees their
        // space, so only the image is left.
        header.findViewById<View>(R.id.tickets_tv_food).visibility = View.GONE
        header.findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
        header.findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE
        header.findViewById<View>(R.id.tickets_tv_at_your_fingertips).visibility = View.GONE
        ModuleBase.ImageOverride(R.drawable.upcomingvenue, 0.5f).override(header.findViewById(R.id.tickets_iv_venue_consession))
        module.setLeftButtonText(module.context.getString(R.string.tickets_upcoming_venue_info))
        // Each click builds a new intent from the module's own context and starts it.
        module.setLeftClickListener {
            module.context.startActivity(TmxWebUriHelper.openWebUriWebView(module.context,"https://www.venue.example/policies-faq"))
        }
        module.setRightButtonText(module.context.getString(R.string.tickets_upcoming_venue_360))
        module.setRightClickListener {
            module.context.startActivity(TmxWebUriHelper.openWebUriWebView(module.context,"https://venue360.example/web/index.html"))
        }
        return module
    }
}
