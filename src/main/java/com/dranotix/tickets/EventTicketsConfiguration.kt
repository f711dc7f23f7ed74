/*
 * Carries the event, order id and listener needed to request one order's tickets. Each Builder
 * setter assigns its field and returns the same builder, so calls can be chained before build()
 * creates the configuration.
 */
package com.dranotix.tickets

import androidx.compose.runtime.internal.StabilityInferred

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

@StabilityInferred(parameters = 0)
class EventTicketsConfiguration private constructor(
    var psdkEvent: TmxEventListResponseBody.TmEvent?,
    var orderId: String?,
    var eventTicketsListener: EventTicketsListener?) {


    @StabilityInferred(parameters = 0)
    data class Builder(
        var psdkEvent: TmxEventListResponseBody.TmEvent? = null,
        var orderId: String? = null,
        var eventTicketsListener: EventTicketsListener? = null
    ) {
        fun psdkEvent(psdkEvent: TmxEventListResponseBody.TmEvent) = apply { this.psdkEvent = psdkEvent }
        fun orderId(orderId: String) = apply { this.orderId = orderId }
        fun eventTicketsListener(eventTicketsListener: EventTicketsListener) = apply { this.eventTicketsListener = eventTicketsListener }
        /**
         * Any field that was never set reaches the configuration as null, and the builder can
         * still be used for further builds.
         */
        fun build() = EventTicketsConfiguration(psdkEvent,orderId,eventTicketsListener)
    }
}
