/*
 * Turns classification payloads into Classification models: the list method maps each element
 * through toClassification, which copies family, links and segment and accepts null input.
 */
package com.dranotix.discoveryapi.mapper;

import com.dranotix.discoveryapi.models.classification.Classification;
import com.dranotix.discoveryapi.models.classification.Links;
import com.dranotix.discoveryapi.models.classification.Segment;
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClassificationMapper {
    @Nullable
    public final List<Classification> mapClassificationListResponse(@Nullable List<DiscoveryClassificationData> classificationData) {
        List<Classification> result;
        if (classificationData != null) {
            Iterable<DiscoveryClassificationData> iterable = classificationData;
            // Sizes the list to the input's size when it is a Collection, otherwise to 10; null
            // elements still produce an entry, so the output always has the same length as the
            // input.
            Collection<Classification> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (DiscoveryClassificationData data : iterable) {
                mapped.add(toClassification(data));
            }
            result = (List<Classification>) mapped;
        } else {
            // A null list yields null rather than an empty list, so callers must check for null.
            result = null;
        }
        return result;
    }

    @NotNull
    public final Classification toClassification(@Nullable DiscoveryClassificationData data) {
        Segment segment = null;
        Boolean family = data != null ? data.getFamily() : null;
        Links links = data != null ? data.getLinks() : null;
        if (data != null) {
            segment = data.getSegment();
        }
        // A null data still yields a Classification, with all three fields null.
        return new Classification(family, links, segment);
    }
}
