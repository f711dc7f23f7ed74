/*
 * Pairs an event id with DiscoveryParams into one value object.
 */
package com.dranotix.purchase.internal.usecase.event

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams

data class GetEventDetailsParams(
    val eventId: String,
    val discoveryParams: DiscoveryParams
)
