/*
 * The first link of the url chain makes sure a page url carries both app flag query parameters. A
 * url lacking either flag gets the missing flags appended and is passed to the listener from
 * setUpListener, and the chain ends with true. A url with both flags ends with false if it passes
 * the event details check; otherwise it goes to nextHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketEventDetailsPageUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForQueue: ((URI) -> Unit)? = null

    override fun shouldHandle(uri: URI): Boolean {
        return when {
            isEventsDetailsPageMissingAppFlags(uri) -> {
                val stringBuilder = StringBuilder(uri.toString())
                if (uri.query == null) stringBuilder.append("?")
                // Example: a?id=1 has neither flag and becomes a?id=1&f_app=true&f_appview=true.
                if (!stringBuilder.contains("f_app")) stringBuilder.append("&f_app=true")
                if (!stringBuilder.contains("f_appview")) stringBuilder.append("&f_appview=true")

                // If no listener was set, the rewritten url is dropped, but true is still
                // returned.
                handleUrlForQueue?.invoke(URI(stringBuilder.toString()))
                true
            }

            isEventDetailsPage(uri) -> {
                false
            }

            else -> {
                nextHandler?.shouldHandle(uri) ?: false
            }
        }
    }

    private fun isEventDetailsPage(uri: URI): Boolean {
        return uri.path.contains("event") ||
            uri.path.contains("distil_identify_cookie") ||
            uri.host.contains("americanexpress.com")
    }

    private fun isEventsDetailsPageMissingAppFlags(uri: URI): Boolean {
        uri.query?.let {
            if (it.contains("f_app") && it.contains("f_appview")) {
                return false
            }
        }

        return true
    }

    fun setUpListener(handleUrlForQueue: (URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }
}
