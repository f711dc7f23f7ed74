/*
 * Implements FileDeleter by passing the file name straight to the ticket list data storage's
 * deleteFile.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage

class TicketsTempFileDeleter(private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>)
    : FileDeleter {
    override suspend fun deleteFile(fileName: String) {
        listDataStorage.deleteFile(fileName)
    }
}
