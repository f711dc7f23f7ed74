/*
 * Builds the invites screen controller of an events list tab (TmxEventListView reads
 * invitesDIFactory.screenController and calls listenEvents once its view exists).
 */
package com.dranotix.tickets.transfer.inapp.invites.di

import com.dranotix.tickets.eventlist.TmxEventListView
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesScreen

class InvitesDIFactory internal constructor(
    private val fragment: TmxEventListView,
    private val viewModel: TmxEventListViewModel
) {
    val screenController: InvitesScreen by lazy { InvitesScreen(fragment, viewModel) }
}
