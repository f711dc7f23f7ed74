/*
 * Pairs an order id with its sections, each held as a pair of strings.
 */
package com.dranotix.tickets.event_tickets

import kotlin.Pair

data class DisplayableOrder(
    val orderId: String,
    val sections: List<Pair<String, String>>,
) {

    /**
     * @returns true if there is more than one section for this order
     */
    fun hasAdditionalSections() = sections.size > 1
}
