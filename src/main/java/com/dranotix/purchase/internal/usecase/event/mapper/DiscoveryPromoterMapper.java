/*
 * Converts promoter data into a DiscoveryPromoter holding id, name and description.
 */
package com.dranotix.purchase.internal.usecase.event.mapper;

import com.dranotix.purchase.entity.DiscoveryPromoter;
import com.dranotix.voltron.datamodel.event.PromoterData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiscoveryPromoterMapper {

    public final @NotNull DiscoveryPromoter mapFromPromoterData(@Nullable PromoterData promoterData) {
        // A null input still yields an object with all three fields null, so the result is never
        // null.
        return new DiscoveryPromoter(promoterData != null ? promoterData.id() : null, promoterData != null ? promoterData.name() : null, promoterData != null ? promoterData.description() : null);
    }
}
