/*
 * Builds the query for a secure-tickets request from an event's host orders and the device
 * details, calls the Retrofit Service, and wraps the outcome in an Either. A successful call
 * returns the response body, which may be null, as Either.Data. Any thrown failure is first
 * reported through the shared HandlerErrorResponse and then returned as Either.Error, so callers
 * learn about errors by both routes.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

@StabilityInferred(parameters = 0)
class HostTicketsFetcherRepository(private val service: Service) : TicketsFetcherRepository {
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody?> {
        return try {
            // LinkedHashMap keeps insertion order, so the query parameters go out in the order
            // they are added below.
            val options: MutableMap<String, String> = LinkedHashMap()
            val orderIdList: MutableList<String> = ArrayList()
            val tapOrderIdList: MutableList<String> = ArrayList()
            // Orders with a null id are dropped from each list. If mHostOrders is null, both lists
            // stay empty and their parameters are sent as empty strings.
            eventInfo.mHostOrders?.let {
                orderIdList.addAll(it.filter { ticket ->
                  ticket.mOrderId != null
                }.map { ticket ->
                    ticket.mOrderId!!
                })
                tapOrderIdList.addAll(it.filter { ticket ->
                    ticket.mLegacyOrderId != null
                }.map { ticket ->
                    ticket.mLegacyOrderId!!
                })
            }
            // joinToString uses its default ", " separator, so order ids A and B are sent as the
            // single value "A, B".
            options[ORDER_IDS] = orderIdList.joinToString()
            options[TAP_ORDER_IDS] = tapOrderIdList.joinToString()
            // The tap event id is sent only for a series child whose id is not blank; otherwise
            // the text in NULL is sent, so this parameter is always present.
            options[TAP_EVENT_IDS] = eventInfo.tapEventId?.takeIf { it.isNotBlank() && eventInfo.isSeriesChild() } ?: NULL
            options[NFC_CAPABLE_DEVICE] = isNfcSupported.toString()
            // Device key id and signature are added only when given, so a null leaves the
            // parameter out instead of sending an empty value.
            deviceKeyId?.let {
                options[DEVICE_KEY_ID] = it
            }
            deviceKeySignature?.let {
                options[DEVICE_KEY_SIGNATURE] = it
            }
            // A missing event id becomes an empty path segment.
            val ticketsResponse = service.getTickets(globalId = globalId, integrityToken = token, packageName = packageName, eventId = eventInfo.mEventId ?: "", options = options)
            Either.Data(ticketsResponse)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            // An HttpException supplies the HTTP status and its message. Other exceptions supply
            // their cause's hash, which is 0 when the cause is null, and their message. Any other
            // Throwable keeps code 0 and an empty message.
            var code = 0
            var message = ""
            when (throwable) {
                is HttpException -> {
                    code = throwable.code()
                    message = throwable.message()
                }

                is IOException, is java.lang.Exception -> {
                    code = throwable.cause.hashCode()
                    message = throwable.message.orEmpty()
                }
            }
            // The returned Either.Error holds only an empty string, so listeners get the code and
            // message only through this handler.
            HandlerErrorResponse.handlerError.sendErrorResponse(ErrorResponse(code.toDouble(), message))
            return Either.Error("")
        }
    }

    /**
     * Retrofit fills the path from eventId and leaves out any header whose value is null. Every
     * map entry becomes a query parameter.
     */
    interface Service {
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(@Header(HEADER_KEY_X_TMX_GLOBAL_USER_ID) globalId: String, @Header(HEADER_KEY_PERI_API_TOKEN) integrityToken: String?, @Header(HEADER_KEY_PERI_PACKAGE_NAME) packageName: String?, @Path(EVENT_ID) eventId: String, @QueryMap options: Map<String, String>): TmxEventTicketsResponseBody?
    }

    companion object {
        private const val EVENT_ID = "eventId"
        /**
         * The "[]" suffix is sent as part of the parameter name.
         */
        private const val TAP_ORDER_IDS = "tapOrderIds[]"
        private const val TAP_EVENT_IDS = "tapEventIds[]"
        private const val ORDER_IDS = "orderIds[]"
        private const val NFC_CAPABLE_DEVICE = "nfcCapableDevice"
        private const val NULL = "null"
        private const val HEADER_KEY_X_TMX_GLOBAL_USER_ID = "X-Tmx-Global-User-Id"
        private const val HEADER_KEY_PERI_API_TOKEN = "x-play-integrity-token"
        private const val HEADER_KEY_PERI_PACKAGE_NAME = "x-play-integrity-package-name"
        private const val DEVICE_KEY_ID = "deviceKeyId"
        private const val DEVICE_KEY_SIGNATURE = "deviceKeySignature"
    }
}
