/*
 * Converts public-sale responses into DiscoveryDateRange models; the list method maps each element
 * through mapFromPublicSalesData, which copies name, start and end times, the TBD flag, URL and
 * description.
 */
package com.dranotix.discoveryapi.mapper;

import com.dranotix.discoveryapi.PublicSalesResponse;
import com.dranotix.discoveryapi.models.DiscoveryDateRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoveryDateRangeMapper {
    @Nullable
    public final List<DiscoveryDateRange> mapFromPublicSalesDataList(@Nullable List<PublicSalesResponse> list) {
        List<DiscoveryDateRange> result;
        if (list != null) {
            Iterable<PublicSalesResponse> iterable = list;
            // Capacity comes from the input size, and each element, null ones included, gives one
            // range, so indices line up with the input.
            Collection<DiscoveryDateRange> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PublicSalesResponse it : iterable) {
                mapped.add(mapFromPublicSalesData(it));
            }
            result = (List<DiscoveryDateRange>) mapped;
        } else {
            // Null in gives null out, not an empty list.
            result = null;
        }
        return result;
    }

    @NotNull
    public final DiscoveryDateRange mapFromPublicSalesData(@Nullable PublicSalesResponse response) {
        String description = null;
        String name = response != null ? response.getName() : null;
        String startDateTime = response != null ? response.getStartDateTime() : null;
        String endDateTime = response != null ? response.getEndDateTime() : null;
        // Boxed into a Boolean so that a missing response can pass null for the TBD flag.
        Boolean startTBD = response != null ? Boolean.valueOf(response.getStartTBD()) : null;
        String url = response != null ? response.getUrl() : null;
        if (response != null) {
            description = response.getDescription();
        }
        return new DiscoveryDateRange(name, startDateTime, endDateTime, startTBD, url, description);
    }
}
