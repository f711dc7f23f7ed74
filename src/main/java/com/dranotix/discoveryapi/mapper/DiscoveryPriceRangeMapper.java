/*
 * Converts price-range responses into DiscoveryPriceRange models carrying type, min, max and
 * currency, one per list element.
 */
package com.dranotix.discoveryapi.mapper;

import com.dranotix.discoveryapi.PriceRangeResponse;
import com.dranotix.discoveryapi.models.DiscoveryPriceRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class DiscoveryPriceRangeMapper {
    @Nullable
    public final List<DiscoveryPriceRange> mapFromPriceRangeDataList(@Nullable List<PriceRangeResponse> list) {
        List<DiscoveryPriceRange> result;
        if (list != null) {
            Iterable<PriceRangeResponse> iterable = list;
            Collection<DiscoveryPriceRange> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PriceRangeResponse it : iterable) {
                mapped.add(mapFromPriceRangeData(it));
            }
            result = (List<DiscoveryPriceRange>) mapped;
        } else {
            // A null input list yields null, not an empty list.
            result = null;
        }
        return result;
    }

    /**
     * Requires a non-null response because each getter is called on it directly, so the list given
     * to mapFromPriceRangeDataList must not contain null elements.
     */
    public final DiscoveryPriceRange mapFromPriceRangeData(PriceRangeResponse response) {
        return new DiscoveryPriceRange(response.getType(), response.getMin(), response.getMax(), response.getCurrency());
    }
}
