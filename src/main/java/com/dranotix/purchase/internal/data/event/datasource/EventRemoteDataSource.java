/*
 * Declares a remote data source with the same suspend signature as EventRepository: an event id
 * and DiscoveryParams go in, and DiscoveryEventDetailsData comes back through the Continuation.
 */
package com.dranotix.purchase.internal.data.event.datasource;

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventRemoteDataSource {
    @Nullable
    Object getEventDetails(@NotNull String eid, @NotNull DiscoveryParams params, @NotNull Continuation<? super DiscoveryEventDetailsData> $completion);
}
