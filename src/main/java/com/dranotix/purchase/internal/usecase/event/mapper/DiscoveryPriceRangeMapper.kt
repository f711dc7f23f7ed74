/*
 * Converts price range data into DiscoveryPriceRange entities, copying type, minimum, maximum and
 * currency in that positional order. A null list maps to null rather than an empty list.
 */
package com.dranotix.purchase.internal.usecase.event.mapper

import com.dranotix.purchase.entity.DiscoveryPriceRange
import com.dranotix.voltron.datamodel.event.PriceRangeData

class DiscoveryPriceRangeMapper {

    fun mapFromPriceRangeDataList(priceRangeDataList: List<PriceRangeData>?): List<DiscoveryPriceRange>? {
        return priceRangeDataList?.map { mapFromPriceRangeData(it) }
    }

    fun mapFromPriceRangeData(priceRangeData: PriceRangeData): DiscoveryPriceRange {
        return DiscoveryPriceRange(
            priceRangeData.type(),
            priceRangeData.min(),
            priceRangeData.max(),
            priceRangeData.currency()
        )
    }
}
