/*
 * Moves from the pending assigns list to one assign's details screen, building the route from the
 * event id, assign id and source.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import androidx.navigation.NavHostController
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsRoutes
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator

class PendingAssignsNavigatorImpl(
    private val navController: NavHostController?,
) : PendingAssignsNavigator {
    override fun toPendingAssignDetails(eventId: String, assignId: String, source: String) {
        // With a null controller this call does nothing.
        navController?.navigate(AssignDetailsRoutes.getAssignDetailsRoute(eventId, assignId, source))
    }
}
