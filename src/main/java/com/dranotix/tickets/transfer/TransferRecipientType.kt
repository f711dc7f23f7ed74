/*
 * How a transfer reaches its recipient: by e-mail, or by text message (the sender's SMS app opens
 * with the transfer link). TmxTransferDialogModel.setEmailOrPhone picks one.
 */
package com.dranotix.tickets.transfer

enum class TransferRecipientType {
    RECIPIENT_TYPE_EMAIL,
    RECIPIENT_TYPE_SMS
}
