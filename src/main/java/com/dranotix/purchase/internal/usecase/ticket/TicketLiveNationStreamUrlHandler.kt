/*
 * A chain link that claims urls whose path contains either of two stream fragments, hands them to
 * the listener from setUpListener and returns true. Every other url is passed to nextHandler, with
 * false at the end of the chain.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketLiveNationStreamUrlHandler : TicketUrlBaseHandler() {
    private var handleUrlForLiveNationStream: ((URI) -> Unit)? = null

    override fun shouldHandle(uri: URI): Boolean {
        return if (isLiveNationStream(uri)) {
            // Claiming does not depend on a listener being set.
            handleUrlForLiveNationStream?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isLiveNationStream(uri: URI): Boolean {
        return with (uri) {
            path.contains("lnplus") || path.contains("extstream")
        }
    }

    fun setUpListener(handleUrlForLiveNationStream: (URI) -> Unit) {
        this.handleUrlForLiveNationStream = handleUrlForLiveNationStream
    }
}
