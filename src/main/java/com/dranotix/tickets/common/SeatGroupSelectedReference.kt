/*
 * Adapts a receiver into a four-argument function that forwards to its onSeatGroupSelected. The
 * arity, name and JVM signature passed up describe that target, so reflection and equality see it
 * as that method.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SeatGroupSelectedReference(receiver: Any?) :
    FunctionReferenceImpl(
        4,
        receiver,
        TmxSpecificSeatSelectionView::class.java,
        "onSeatGroupSelected",
        "onSeatGroupSelected(Ljava/lang/String;Lcom/dranotix/tickets/event_tickets/TmxEventTicketsResponseBody\$EventTicket;Ljava/lang/String;Ljava/util/List;)V",
        0
    ),
    Function4<String, EventTicket, String?, List<EventTicket>?, Any?> {

    /**
     * Arguments pass through in order, and the receiver must be a TmxSpecificSeatSelectionView or
     * the cast throws.
     */
    public override fun invoke(
        p1: String,
        p2: EventTicket,
        p3: String?,
        p4: List<EventTicket>?,
    ) {
        (receiver as TmxSpecificSeatSelectionView).onSeatGroupSelected(p1, p2, p3, p4)
    }
}
