/*
 * A pending assign in domain form. GetPendingAssigns has already given defaults to any fields the
 * backend left out.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model

data class PendingAssign(
    val assignId: String,
    val eventId: String,
    val eventName: String,
    val source: String,
    val senderName: String,
    val ticketsCount: Int,
)
