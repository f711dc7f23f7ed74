/* The details route inside AssignActivity: assignDetails/{eventId}/{assignId}/{source}. */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation

import android.net.Uri

object AssignDetailsRoutes {
    const val ROUTE = "assignDetails/{eventId}/{assignId}/{source}"

    /**
     * Each value is URI-encoded, so a slash or space inside an id cannot split or break the path
     * segments.
     */
    fun getAssignDetailsRoute(eventId: String, assignId: String, source: String): String =
        "assignDetails/${Uri.encode(eventId)}/${Uri.encode(assignId)}/${Uri.encode(source)}"
}
