/*
 * Converts segment, genre and type classification data into the single DiscoveryClassificationItem
 * shape, which holds an id and a name. This makes the three source types interchangeable
 * downstream.
 */
package com.dranotix.purchase.internal.usecase.event.mapper;

import com.dranotix.purchase.entity.DiscoveryClassificationItem;
import com.dranotix.voltron.datamodel.classification.GenreData;
import com.dranotix.voltron.datamodel.classification.SegmentData;
import com.dranotix.voltron.datamodel.classification.TypeData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoveryClassificationItemMapper {

    /**
     * Never returns null: a null segment yields an item whose id and name are both null. Callers
     * must therefore check the fields rather than the item.
     */
    public final @NotNull DiscoveryClassificationItem mapFromSegmentData(@Nullable SegmentData segmentData) {
        return new DiscoveryClassificationItem(segmentData != null ? segmentData.id() : null, segmentData != null ? segmentData.name() : null);
    }

    public final @NotNull DiscoveryClassificationItem mapFromGenreData(@Nullable GenreData genreData) {
        return new DiscoveryClassificationItem(genreData != null ? genreData.id() : null, genreData != null ? genreData.name() : null);
    }

    /**
     * Follows the same null rule as the segment and genre mappings. id() and name() are passed
     * through unchanged, with no trimming or defaults.
     */
    public final @NotNull DiscoveryClassificationItem mapFromTypeData(@Nullable TypeData typeData) {
        return new DiscoveryClassificationItem(typeData != null ? typeData.id() : null, typeData != null ? typeData.name() : null);
    }
}
