/*
 * Maps the promoter of the event details response to the model; a null input still yields an
 * object with all three fields null.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.PromoterResponse
import com.dranotix.discoveryapi.models.DiscoveryPromoter

class DiscoveryPromoterMapper {
    fun mapFromPromoterData(promoterResponse: PromoterResponse?): DiscoveryPromoter? =
        DiscoveryPromoter(promoterResponse?.id, promoterResponse?.name, promoterResponse?.description)
}
