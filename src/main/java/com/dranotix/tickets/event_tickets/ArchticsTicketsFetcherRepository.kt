/*
 * Fetches the tickets of an Archtics event: GET events/securetickets/{eventId}.json marked
 * isArchtics, so the session interceptor sends the Archtics credentials. Success gives the body as
 * Either.Data; a failure is reported through the shared HandlerErrorResponse and given back as an
 * Either.Error with an empty text, as the host repository does.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

class ArchticsTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody?> = try {
        Either.Data(service.getTickets(globalId, eventInfo.mEventId ?: "", isNfcSupported.toString()))
    } catch (throwable: Throwable) {
        reportTicketsError(throwable)
        Either.Error("")
    }

    interface Service {
        @Headers("isArchtics: true")
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String,
            @Path("eventId") eventId: String,
            @Query("nfcCapableDevice") nfcCapableDevice: String
        ): TmxEventTicketsResponseBody?
    }
}

/**
 * Sends a failed tickets call to the shared error handler: an HTTP failure with its status and
 * message, any other exception with its cause's hash and its message. A cancellation is thrown
 * on instead.
 */
internal fun reportTicketsError(throwable: Throwable) {
    if (throwable is CancellationException) throw throwable
    var code = 0
    var message = ""
    when (throwable) {
        is HttpException -> {
            code = throwable.code()
            message = throwable.message()
        }
        is Exception -> {
            code = throwable.cause.hashCode()
            message = throwable.message.orEmpty()
        }
    }
    HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(code.toDouble(), message))
}
