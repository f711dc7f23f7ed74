/*
 * Holds a Gson-parsed venue search response: the JSON "_embedded" object becomes venuesEmbedded
 * and "page" becomes pagination.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryPaginationResponse

data class DiscoveryVenuesContainerResponse(
        @SerializedName("_embedded")
        var venuesEmbedded: DiscoveryVenueEmbeddedResponse? = null,
        @SerializedName("page")
        var pagination: DiscoveryPaginationResponse? = null)
{
    /**
     * Wraps the "venues" array; both this list and venuesEmbedded may be null.
     */
    data class DiscoveryVenueEmbeddedResponse(@SerializedName("venues")
                                               var venues: MutableList<DiscoveryVenueDetailsResponse>? = null)
}
