/*
 * What an invite row does when tapped (details) and when its accept button is pressed.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

interface InviteViewCallback {
    val onDetails: (InviteItem) -> Unit
    val onAccept: (InviteItem) -> Unit
}
