/*
 * Supplies event details to the purchase flow by passing each request straight to a remote data
 * source, with no caching or transformation in between.
 */
package com.dranotix.purchase.internal.data.event

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.purchase.internal.data.event.datasource.EventRemoteDataSource
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

internal class EventRepositoryImpl(
    private val eventRemoteDataSource: EventRemoteDataSource
) :
    EventRepository {

    override suspend fun getEventDetails(
        eventId: String,
        params: DiscoveryParams
    ): DiscoveryEventDetailsData {
        // Exceptions thrown by the data source reach the caller unchanged.
        return eventRemoteDataSource.getEventDetails(eventId, params)
    }
}
