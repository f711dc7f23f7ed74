/*
 * Fetches the tickets of a host event one order at a time: one secure-tickets request per host
 * order id, all started together in the caller's scope, then merged into one body (tickets,
 * voided orders and failed tickets in order of the host orders). The fetch fails only when every
 * order's request failed; each failure is reported through the shared HandlerErrorResponse.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Runs one service getTickets call per host order that has an id, each as an async job in the
 * caller's scope, and waits for all of them before merging. Later successful bodies are folded
 * into the first one, in host-order sequence. An error comes back only when at least one call ran
 * and all of them failed. An event with no usable order gives data with a null body.
 */
class OneByOneHostTicketsFetcherRepo(
    private val service: HostTicketsFetcherRepository.Service
) : TicketsFetcherRepository {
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
        // With no order ids, no request runs and the result is a null body.
        val orders = eventInfo.mHostOrders.orEmpty().filter { it.mOrderId != null }
        val responses = orders.map { order ->
            coroutineScope.async {
                // The map keeps insertion order, so each request lists its options the same way.
                val options = LinkedHashMap<String, String>()
                // Non-null because orders without an id were filtered out.
                options[ORDER_IDS] = order.mOrderId!!
                options[TAP_ORDER_IDS] = order.mLegacyOrderId.orEmpty()
                // A tap event id goes out only for a series child with a non-blank id; otherwise
                // the literal text null is sent.
                options[TAP_EVENT_IDS] =
                    eventInfo.tapEventId?.takeIf { it.isNotBlank() && eventInfo.isSeriesChild() } ?: NULL
                options[NFC_CAPABLE_DEVICE] = isNfcSupported.toString()
                // Device key id and signature are sent only when the caller has them.
                deviceKeyId?.let { options[DEVICE_KEY_ID] = it }
                deviceKeySignature?.let { options[DEVICE_KEY_SIGNATURE] = it }
                try {
                    Result.success(
                        service.getTickets(
                            globalId = globalId,
                            integrityToken = token,
                            packageName = packageName,
                            eventId = eventInfo.mEventId ?: "",
                            options = options
                        )
                    )
                } catch (throwable: Throwable) {
                    reportTicketsError(throwable)
                    // Failed slots stay in the list so the all-failed check below counts them.
                    Result.failure(throwable)
                }
            }
        }.awaitAll()
        // One failure among two orders is not an error; the other body is returned on its own.
        if (responses.isNotEmpty() && responses.all { it.isFailure }) {
            return Either.Error("")
        }
        val bodies = responses.mapNotNull { it.getOrNull() }
        // Failed slots drop out here; the first successful body becomes the result and is changed
        // in place.
        val merged = bodies.firstOrNull() ?: return Either.Data(null)
        // A null ticket list on that body is replaced by a new list stored on it.
        val tickets: MutableList<TmxEventTicketsResponseBody.EventTicket> = merged.tickets ?: ArrayList<TmxEventTicketsResponseBody.EventTicket>().also { merged.tickets = it }
        bodies.drop(1).forEach { body ->
            body.tickets?.let { tickets.addAll(it) }
            // When the result has no voided orders yet, it takes the later body's list itself, and
            // further bodies append to that list; failed entries below work the same way.
            body.voidedOrders?.let { merged.voidedOrders = merged.voidedOrders?.apply { addAll(it) } ?: it }
            body.failed?.let { merged.failed = merged.failed?.apply { addAll(it) } ?: it }
        }
        return Either.Data(merged)
    }

    companion object {
        private const val TAP_ORDER_IDS = "tapOrderIds[]"
        private const val TAP_EVENT_IDS = "tapEventIds[]"
        private const val ORDER_IDS = "orderIds[]"
        private const val NFC_CAPABLE_DEVICE = "nfcCapableDevice"
        private const val NULL = "null"
        private const val DEVICE_KEY_ID = "deviceKeyId"
        private const val DEVICE_KEY_SIGNATURE = "deviceKeySignature"
    }
}
