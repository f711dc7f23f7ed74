/*
 * Ends the handler chain. It passes every URI to its callback, if one is set, and always reports
 * it as handled without consulting a next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

class TicketDefaultUrlHandler: TicketUrlBaseHandler() {

    private var handleUrlForDefaultCase: ((uri: URI) -> Unit)? = null

    override fun shouldHandle(uri: URI): Boolean {
        handleUrlForDefaultCase?.invoke(uri)
        return true
    }

    fun setUpListener(handleUrlForDefaultCase: (uri: URI) -> Unit) {
        this.handleUrlForDefaultCase = handleUrlForDefaultCase
    }
}
