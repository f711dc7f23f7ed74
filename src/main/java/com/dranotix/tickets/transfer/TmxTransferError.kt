/*
 * Why starting a transfer failed: any error, or a refused device verification token (403 with MFA
 * on), after which the pager asks for MFA again.
 */
package com.dranotix.tickets.transfer

enum class TmxTransferError {
    GENERIC,
    INVALID_DVT
}
