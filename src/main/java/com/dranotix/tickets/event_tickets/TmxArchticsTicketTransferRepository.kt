/*
 * Fetches Archtics transfer tickets through a Retrofit service and wraps the list in Either.Data.
 * Any throwable becomes an ErrorResponse that is sent to the shared HandlerErrorResponse handler,
 * and the caller receives only an Either.Error.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class TmxArchticsTicketTransferRepository(private val service: TicketTransferRepository.Service)
    : TicketTransferRepository<String> {

    override suspend fun fetchTransferTickets(input: String): Either<String, List<TmxTransferDetailsResponseBody.TmxTransferDetailItem>> {
        return try {
            Either.Data(service.getArchticsTransferTickets(input))
        } catch (th: Throwable) {
            if (th is CancellationException) throw th
            var errorCode = 0
            var errorMessage = ""
            when (th) {
                is HttpException -> {
                    // For HTTP failures, the status code and status message come from the
                    // response.
                    errorCode = th.code()
                    errorMessage = th.message()
                }
                is IOException, is Exception -> {
                    // Other exceptions use the hash code of their cause, which is 0 when the cause
                    // is null. A Throwable that is not an Exception matches no branch and keeps
                    // code 0 with an empty message.
                    errorCode = th.cause.hashCode()
                    errorMessage = th.message ?: ""
                }
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(
                    ErrorResponse(
                            errorCode.toDouble(),
                            errorMessage
                    )
            )
            // The detailed error has already gone to the handler, so the string returned here is
            // empty.
            return Either.Error("")
        }
    }
}
