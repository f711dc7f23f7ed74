/*
 * Tags of the SDK's Volley requests: TmxNetworkRequestQueue groups ticket-info requests by them
 * and cancels requests by tag, and TmxRetryPolicy reads them to pick a retry rule.
 */
package com.dranotix.tickets.network

enum class RequestTag {
    GET_ALL_EVENTS,
    GET_ALL_TICKETS,
    GET_EVENT_ORDER,
    GET_TRANSFER_INFO,
    GET_RESELL_INFO,
    POST_DELIVERY_TICKETS,
    LOAD_INVITES,
    GET_TERMS_OF_USE,
    ACCEPT_TERMS_OF_USE,
    START_TRANSFER,
    CANCEL_TRANSFER,
    CANCEL_RESELL
}
