/*
 * Shows an invite's event details from a model passed in the intent and lets the user accept it or
 * leave. The model is read lazily from the extras, and a lazily built DI factory supplies the UI
 * actions that render it and the screen controller that accepts the ticket, listens for the invite
 * and observes polling. newInstance starts this screen from a fragment with the model under
 * EXTRA_EVENT_DETAILS.
 */
package com.dranotix.tickets.transfer.inapp.details

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.di.EventDetailsDIFactory
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState

class TransferInAppDetailsActivity : TmxBaseActivity() {

    override val toolbar by lazy {
        findViewById<MaterialToolbar>(R.id.tickets_tb_transfer_inapp_details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the lazy toolbar lookup has a layout
        // to search whenever it is first read.
        setContentView(R.layout.tickets_fragment_transfer_inapp_details)
        super.onCreate(savedInstanceState)
        toolbar.apply {
            setNavigationOnClickListener {
                InvitesState()
                finish()
            }
        }
        // With no usable event in the extras, nothing is rendered and accept gets no listener,
        // while the deny button, invite listening and polling are still set up.
        event?.let { event ->
            diFactory.uiActions.showDetails(event)
            findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)
                .apply {
                    setOnClickListener {
                        diFactory.screenController
                            .acceptTicket(
                                event.inviteId,
                                event.eventId,
                                event.orderId,
                                event.source
                            )
                    }
                }
        }
        findViewById<View>(R.id.tickets_transfer_inapp_details_deny_button).apply {
            setOnClickListener {
                InvitesState()
                finish()
            }
        }

        diFactory.screenController.listenInvite()

        diFactory.screenController.observePolling()
    }

    internal val diFactory by lazy {
        EventDetailsDIFactory(
            this, TmxNetworkRequestQueue.getInstance(this)
        )
    }
    val event by lazy {
        // as? gives null instead of throwing when the extra is absent or of another type.
        intent.extras?.getSerializable(EXTRA_EVENT_DETAILS) as? EventDetailUIModel
    }

    companion object {
        const val EXTRA_EVENT_DETAILS = "EVENT_DETAILS"
        fun newInstance(from: Fragment, eventDetails: EventDetailUIModel) {
            from.startActivity(
                Intent(from.activity, TransferInAppDetailsActivity::class.java)
                    .apply {
                        putExtra(
                            EXTRA_EVENT_DETAILS,
                            eventDetails
                        )
                    }
            )
        }
    }
}
