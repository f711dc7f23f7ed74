/*
 * Fetches resale postings for an event through a Retrofit service and returns an Either, so the
 * exception from the call does not reach the caller. On success the list is wrapped in
 * Either.Data. Any thrown failure other than a cancellation is turned into a numeric code and a
 * message, reported through
 * the shared HandlerErrorResponse and then returned as Either.Error.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.util.Either

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

class TmxTicketPostingsRepository(private val service: Service) : TicketPostingsRepository {

    override suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingItem>> {
        return try {
            Either.Data(service.getPostingTickets(eventId))
        } catch (exception: Throwable) {
            if (exception is CancellationException) throw exception
            val errorCode: Int
            val errorMessage: String
            // The IOException and HttpException cases come before the general Exception case,
            // which would otherwise catch both.
            when (exception) {
                is IOException -> {
                    // The code is the hash of the cause, and Kotlin's nullable hashCode gives 0
                    // when there is no cause.
                    errorCode = exception.cause.hashCode()
                    errorMessage = exception.message ?: ""
                }
                is HttpException -> {
                    // This is the HTTP status, such as 404, with the status message from the
                    // response.
                    errorCode = exception.code()
                    errorMessage = exception.message()
                }
                is Exception -> {
                    errorCode = exception.cause.hashCode()
                    errorMessage = exception.message ?: ""
                }
                else -> {
                    // Only a Throwable that is not an Exception reaches this case, and it reports
                    // code 0.
                    errorCode = 0
                    errorMessage = ""
                }
            }
            // The code is reported as a Double before returning, and the returned Error does not
            // carry the code.
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(errorCode.toDouble(), errorMessage)
            )
            Either.Error("")
        }
    }

    interface Service {
        /**
         * Every request sends the isArchtics header and calls GET postings/postings with the
         * eventId as the event_id query parameter.
         */
        @Headers("isArchtics: true")
        @GET("postings/postings")
        suspend fun getPostingTickets(
            @Query("event_id") eventId: String
        ): List<TmxPostingItem>
    }
}
