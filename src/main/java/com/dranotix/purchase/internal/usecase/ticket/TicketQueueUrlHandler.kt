/*
 * A chain link that claims urls whose host contains one of three queue host fragments, passes them
 * to the listener from setUpListener and returns true. Other urls go on to nextHandler, with false
 * when there is none.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketQueueUrlHandler : TicketUrlBaseHandler() {
    private var handleUrlForQueue: ((URI) -> Unit)? = null

    override fun shouldHandle(uri: URI): Boolean {
        return if (isQueue(uri)) {
            // With no listener set, the url is still claimed and true is returned.
            handleUrlForQueue?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isQueue(uri: URI): Boolean {
        return with(uri.host) {
            contains("queue.ticketmaster") ||
            contains("ticketmastertest.queue-it.net") ||
            contains("queue.livenation")
        }
    }

    fun setUpListener(handleUrlForQueue: (URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }
}
