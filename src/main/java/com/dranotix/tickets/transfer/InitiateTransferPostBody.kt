/*
 * Body of POST transfers.json (or mfa/transfers.json), built by
 * TmxTransferDialogModel.createTransferPostBody and written with Gson: the event, the host order
 * token and encoded order id, the host seat transfer ids, the ticket ids, forceV2 for Archtics, the
 * note and the recipient. Null fields are left out of the JSON.
 */
package com.dranotix.tickets.transfer

data class InitiateTransferPostBody(
    val eventId: String?,
    val orderToken: String?,
    val encodedOrderId: String?,
    val seatTransferIds: List<String>?,
    val ticketIds: List<String>,
    val forceV2: Boolean?,
    val message: String?,
    val transferRecipient: TransferRecipient
) {
    data class TransferRecipient(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phone: String?
    ) : java.io.Serializable
}
