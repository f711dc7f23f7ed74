/*
 * Converts segment, genre and type responses into the same DiscoveryClassificationItem shape by
 * copying id and name; the three methods differ only in their input type.
 */
package com.dranotix.discoveryapi.mapper;

import com.dranotix.discoveryapi.models.DiscoveryClassificationItem;
import com.dranotix.discoveryapi.models.GenreResponse;
import com.dranotix.discoveryapi.models.SegmentResponse;
import com.dranotix.discoveryapi.models.TypeResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoveryClassificationItemMapper {
    @NotNull
    public final DiscoveryClassificationItem mapFromSegmentData(@Nullable SegmentResponse response) {
        // A null response gives an item with null id and null name instead of throwing, so absent
        // segment data can be passed straight in.
        String name = null;
        String id = response != null ? response.getId() : null;
        if (response != null) {
            name = response.getName();
        }
        return new DiscoveryClassificationItem(id, name);
    }

    @NotNull
    public final DiscoveryClassificationItem mapFromGenreData(@Nullable GenreResponse response) {
        String name = null;
        String id = response != null ? response.getId() : null;
        if (response != null) {
            name = response.getName();
        }
        return new DiscoveryClassificationItem(id, name);
    }

    @NotNull
    public final DiscoveryClassificationItem mapFromTypeData(@Nullable TypeResponse response) {
        String name = null;
        // Mirrors the segment and genre mappers, so a change to the item constructor must be made
        // in all three.
        String id = response != null ? response.getId() : null;
        if (response != null) {
            name = response.getName();
        }
        return new DiscoveryClassificationItem(id, name);
    }
}
