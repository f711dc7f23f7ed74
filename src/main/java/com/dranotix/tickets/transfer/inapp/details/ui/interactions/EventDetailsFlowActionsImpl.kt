/*
 * Closes the details screen by finishing the hosting activity once a ticket invite is accepted.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import android.app.Activity

class EventDetailsFlowActionsImpl(
    private val activity: Activity
): EventDetailsFlowActions {

    override fun onTicketAccepted() {
       activity.finish()
    }

}
