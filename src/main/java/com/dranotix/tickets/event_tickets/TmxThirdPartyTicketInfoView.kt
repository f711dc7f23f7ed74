/*
 * Activity that shows third-party ticket information in a fragment container. onCreate inflates
 * the layout and asks the presenter to refresh, and loadThirdPartyTicketInfoView puts a
 * notification fragment built from a bundle into that container.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE

import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityThirdpartyTicketInfoBinding

internal class TmxThirdPartyTicketInfoView : TmxBaseActivity() {

    private val binding by lazy {
        TicketsActivityThirdpartyTicketInfoBinding.inflate(layoutInflater)
    }
    private val presenter by lazy { TmxThirdPartyTicketInfoPresenter(this) }
    override val toolbar : MaterialToolbar by lazy { binding.ticketsTbThirdPartyTicketInfo }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the refresh so that the toolbar and fragment container
        // from this binding are already attached.
        setContentView(binding.root)
        presenter.refreshView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar's up arrow closes the activity and reports the event as handled.
            android.R.id.home -> finish().let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun loadThirdPartyTicketInfoView(bundle: Bundle?, tag: String?) {
        val notificationInfoView = TmxNotificationInfoView.newInstance(bundle)
        // replace removes any fragment already in the container, so repeated calls keep only the
        // newest view.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.tickets_fl_third_party_ticket_info, notificationInfoView, tag)
            .setTransition(TRANSIT_FRAGMENT_FADE)
            .commit()
    }
}
