/*
 * Gson reads the JSON "events" array into a list of event detail responses.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse

data class DiscoveryEmbeddedEventsResponse(
    @SerializedName("events") val events: List<DiscoveryEventDetailsResponse>
)
