/*
 * One record of AcceptTicketHelper's stream: which invite, and how far its accept got.
 */
package com.dranotix.tickets.transfer.inapp.common

data class AcceptTicketHelperModel(
    val inviteId: String,
    val loadingType: LoadingType
) {
    enum class LoadingType { LOADING, LOADING_COMPLETE, FAILED, DONE }
}
