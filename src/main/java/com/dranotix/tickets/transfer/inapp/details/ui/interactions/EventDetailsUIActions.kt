/*
 * What the invite details screen can show: the details, the accept button's loading and normal
 * states, and an error message.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

interface EventDetailsUIActions {
    fun showDetails(event: EventDetailUIModel)
    fun showLoading()
    fun showNormalState()
    fun showError(errorMsg: String)
}
