/*
 * An assign as its recipient sees it. The seat labels and the sender's name are already composed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model

data class AssignDetails(
    val assignId: String,
    val eventId: String,
    val eventName: String,
    val eventDescription: String,
    val senderName: String,
    val seats: List<String>,
    val isAccepted: Boolean,
)
