/*
 * Gson maps a paged attraction reply onto this: the attraction list is read from the JSON key
 * "_embedded", and the paging data from "page".
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

data class DiscoveryAttractionsContainerResponse(
    @SerializedName("_embedded") val attractionsEmbedded: DiscoveryAttracitionEmbeddedResponse,
    @SerializedName("page") val pagination: DiscoveryPaginationResponse,
) {
    data class DiscoveryAttracitionEmbeddedResponse(
        @SerializedName("attractions") val attractions: List<DiscoveryAttractionDetailsResponse>
    )
}
