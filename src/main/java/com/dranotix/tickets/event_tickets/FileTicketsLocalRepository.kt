/*
 * TicketsLocalRepository over the SDK's list file storage: each event's tickets are one file of
 * serialized EventTickets, read and written off the main thread.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileTicketsLocalRepository(
    private val dataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
) : TicketsLocalRepository {

    override suspend fun getTickets(fileName: String): List<TmxEventTicketsResponseBody.EventTicket>? =
        withContext(Dispatchers.IO) {
            dataStorage.getLatestKnownDataFromLocalFile(fileName)
        }

    override suspend fun storeTickets(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        fileName: String
    ): Boolean = withContext(Dispatchers.IO) {
        dataStorage.storeLatestDataToLocalFile(tickets, fileName)
    }
}
