/*
 * Handles exits from the assign sheet. Leaving for the transfer flow or the tickets goes through
 * AssignInjector's transfer helper and navigation manager, which the tickets screen reads when it
 * shows again, then closes the sheet.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderDestination
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator

class AssignSenderNavigatorImpl(
    private val activity: ComponentActivity,
    private val eventId: String,
    private val learnMoreUrl: String?
) : AssignSenderNavigator {

    override fun toMyTicketsScreen() {
        activity.finish()
    }

    override fun toFaqs() {
        val url = learnMoreUrl ?: activity.getString(R.string.tickets_assign_barcode_url)
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        // If no installed app can handle the view intent, the tap is silently ignored.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    override fun toTransferFlow() {
        AssignInjector.senderTransferHelper.requestTransfer(eventId)
        AssignInjector.senderNavigationManager.navigate(AssignSenderDestination.TransferFlow(eventId))
        activity.finish()
    }

    override fun toManageTickets(eventId: String) {
        AssignInjector.senderNavigationManager.navigate(AssignSenderDestination.ManageTickets(eventId))
        activity.finish()
    }
}
