/*
 * Outcome of a jump to an event or order: found, unknown id, empty id, or the events could not be
 * loaded.
 */
package com.dranotix.tickets.event_tickets

enum class JumpToOrderOrEventResultType { SUCCESS, NOT_FOUND, EMPTY_ID, NETWORK_ERROR }
