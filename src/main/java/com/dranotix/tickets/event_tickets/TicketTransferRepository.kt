/*
 * The transfers of an event's tickets. The input is what the backend keys them by: the Archtics
 * event id, or the list of host ticket ids. Service is the Retrofit view of GET transfers.json.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Either
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface TicketTransferRepository<T> {
    suspend fun fetchTransferTickets(input: T): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>>

    interface Service {
        @Headers("isArchtics: true")
        @GET("transfers.json")
        suspend fun getArchticsTransferTickets(
            @Query("eventId") eventId: String
        ): List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>

        @GET("transfers.json")
        suspend fun getHostTransferTickets(
            @Query("ticketIds") ticketIds: String
        ): List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>
    }
}
