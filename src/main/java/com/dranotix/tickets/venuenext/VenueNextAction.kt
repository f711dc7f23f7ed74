/*
 * Which VenueNext button of the module the user tapped: the order page or the wallet.
 */
package com.dranotix.tickets.venuenext

enum class VenueNextAction {
    ORDER,
    WALLET
}
