/*
 * Fetches the tickets of a Microflex event: GET events/securetickets/{eventId}.json with the
 * Microflex access token and the member id read from the token and user-info managers at call
 * time. Errors go to the shared HandlerErrorResponse and come back as an empty Either.Error.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

class MfxTicketsFetcherRepository(
    private val service: Service,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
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
    ): Either<String, TmxEventTicketsResponseBody?> = try {
        Either.Data(
            service.getTickets(
                tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX),
                userInfoManager.memberId,
                globalId,
                eventInfo.mEventId ?: "",
                isNfcSupported.toString()
            )
        )
    } catch (throwable: Throwable) {
        reportTicketsError(throwable)
        Either.Error("")
    }

    interface Service {
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("Access-Token-Mfx") mfxToken: String?,
            @Header("Member-Id") memberId: String?,
            @Header("X-Tmx-Global-User-Id") globalId: String,
            @Path("eventId") eventId: String,
            @Query("nfcCapableDevice") nfcCapableDevice: String
        ): TmxEventTicketsResponseBody?
    }
}
