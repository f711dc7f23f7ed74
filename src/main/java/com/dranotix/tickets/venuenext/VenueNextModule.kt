/*
 * Builds a ticket-screen module for one VenueNext instance. The Builder rejects an empty instance
 * name. createVenueNextView then puts a concession header into a ModuleBase, applies any image and
 * text overrides, and sets up two buttons. Each button reports an order or wallet click, tagged
 * with the instance, to the caller's listener.
 */
package com.dranotix.tickets.venuenext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.ModuleBase.ImageOverride
import com.dranotix.tickets.event_tickets.ModuleBase.TextOverride

class VenueNextModule private constructor(val instance: String) {

    /**
     * The module keeps only the builder's instance string, so changing the builder after build()
     * does not affect the built module.
     */
    private constructor(builder: Builder) : this(instance = builder.instance)
    data class Builder(var instance: String) {
        @Throws(IllegalArgumentException::class)
        fun build(): VenueNextModule {
            // isEmpty rejects only "". A whitespace-only name such as " " still builds.
            return if (instance.isEmpty()) {
                throw IllegalArgumentException("The instance field cannot be empty")
            } else VenueNextModule(this)
        }
    }

    fun createVenueNextView(
        context: Context,
        imageOverride: ImageOverride? = null,
        textOverride: VenueNextTextOverride? = null,
        listener: (VenueNextViewClick) -> Unit
    ): ModuleBase {
        val moduleBase = ModuleBase(context)
        // setHeader returns the header view. The overrides below look up their targets inside it,
        // so they must run after this call.
        val headerView = moduleBase.setHeader(R.layout.tickets_venue_concession_image)

        imageOverride?.override(
            headerView.findViewById<ImageView>(R.id.tickets_iv_venue_consession)
        )

        // Each text override is applied on its own. A null field leaves that TextView as the
        // layout sets it.
        textOverride?.food?.override(
            headerView.findViewById<TextView>(R.id.tickets_tv_food)
        )

        textOverride?.merch?.override(
            headerView.findViewById<TextView>(R.id.tickets_tv_merch)
        )

        textOverride?.experiences?.override(
            headerView.findViewById<TextView>(R.id.tickets_tv_experiences)
        )

        textOverride?.fingertips?.override(
            headerView.findViewById<TextView>(R.id.tickets_tv_at_your_fingertips)
        )

        moduleBase.setLeftButtonText(context.getString(R.string.tickets_order))
        moduleBase.setLeftClickListener {
            // The listener call is passed as the block to isDeviceConnected, so whether a click
            // reaches the caller depends on that check.
            context.isDeviceConnected {
                listener.invoke(
                    VenueNextViewClick(
                        instance,
                        com.dranotix.tickets.venuenext.VenueNextAction.ORDER
                    )
                )
            }
        }
        moduleBase.setMiddleButtonText(context.getString(R.string.tickets_wallet))
        moduleBase.setMiddleClickListener {
            context.isDeviceConnected {
                listener.invoke(
                    VenueNextViewClick(
                        instance,
                        com.dranotix.tickets.venuenext.VenueNextAction.WALLET
                    )
                )
            }
        }

        return moduleBase
    }

    data class VenueNextViewClick(
        val instance: String,
        val venueNextAction: VenueNextAction
    )

    /**
     * Every field defaults to null, so callers set only the texts they want to replace.
     */
    data class VenueNextTextOverride(
        val food: TextOverride? = null,
        val merch: TextOverride? = null,
        val experiences: TextOverride? = null,
        val fingertips: TextOverride? = null
    )
}
