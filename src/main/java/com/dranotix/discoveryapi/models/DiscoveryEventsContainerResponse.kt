/*
 * Top level of an events page: Gson reads "_embedded" into the event list and "page" into
 * pagination data.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

data class DiscoveryEventsContainerResponse(
    @SerializedName("_embedded") val eventsEmbedded: DiscoveryEmbeddedEventsResponse,
    @SerializedName("page") val pagination: DiscoveryPaginationResponse
)
