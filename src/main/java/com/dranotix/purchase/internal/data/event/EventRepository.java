/*
 * Declares a suspend lookup of DiscoveryEventDetailsData by event id and DiscoveryParams, with the
 * details delivered through the Continuation.
 */
package com.dranotix.purchase.internal.data.event;

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventRepository {
    @Nullable
    Object getEventDetails(@NotNull String eid, @NotNull DiscoveryParams params, @NotNull Continuation<? super DiscoveryEventDetailsData> $completion);
}
