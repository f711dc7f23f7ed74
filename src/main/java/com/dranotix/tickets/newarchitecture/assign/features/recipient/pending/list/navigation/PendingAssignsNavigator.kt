/*
 * Lets the list open one assign's details using its three identifiers.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation

interface PendingAssignsNavigator {
    fun toPendingAssignDetails(eventId: String, assignId: String, source: String)
}
