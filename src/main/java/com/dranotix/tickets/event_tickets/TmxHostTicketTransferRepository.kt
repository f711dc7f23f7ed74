/*
 * Fetches transfer details for several ticket ids through the injected service and returns
 * Either.Data on success; any exception but a cancellation is reported to the shared error handler and turned into an
 * Either.Error with an empty message.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Either
import kotlin.coroutines.cancellation.CancellationException

internal class TmxHostTicketTransferRepository(private val service: TicketTransferRepository.Service) :
    TicketTransferRepository<List<String>> {
    override suspend fun fetchTransferTickets(input: List<String>): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>> {
        return try {
            // joinToString uses its default ", " separator, so ["a", "b"] is sent as "a, b".
            var ids = input.joinToString()
            val tickets = service.getHostTransferTickets(ids)
            Either.Data(tickets)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(e.cause?.hashCode()?.toDouble() ?:0.0, e.localizedMessage))
            Either.Error("")
        }
    }
}
