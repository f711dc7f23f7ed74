/*
 * Defines a suspending contract for fetching an event's tickets, and a factory that picks an
 * implementation from the event's source. ARCHTICS and MICROFLEX events get their own
 * repositories, each built on a Retrofit-generated service interface. Every other source goes to a
 * host repository. For host events the factory chooses between the plain host repository and a
 * one-by-one variant, based on region, a config flag and whether any host order carries an id.
 * Callers create one repository per event, then call fetchTickets, which yields either an error
 * string or the response body.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

interface TicketsFetcherRepository {
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean = false,
        deviceKeyId: String? = null,
        deviceKeySignature: String? = null,
        packageName: String? = null,
        token: String? = null,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody?>


    class Factory(private val configManager: ConfigManager){
        fun create(
            eventInfo: TmxEventListModel.EventInfo,
            retrofit: Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            // This is true only when mHostOrders is non-null and at least one order has a non-null
            // mOrderId, so a null or empty order list counts as false.
            val eventHasHostOrderIds = eventInfo.mHostOrders?.any { it.mOrderId != null } ?: false
            // Every source other than ARCHTICS and MICROFLEX falls through to createForHost.
            val repository = when (eventInfo.mSource) {
                EventSource.ARCHTICS -> createForArchtics(retrofit)
                EventSource.MICROFLEX -> createForMfx(retrofit, tokenManager, userInfoManager)
                else -> createForHost(retrofit, configManager.shouldUseICCPFetchTickets(), eventHasHostOrderIds)
            }
            return repository
        }

        private fun createForHost(
            retrofit: Retrofit,
            useICCPFetchTickets: Boolean,
            eventHasHostOrderIds: Boolean
        ): TicketsFetcherRepository {
            val service = retrofit.create(HostTicketsFetcherRepository.Service::class.java)
            // Because && binds tighter than ||, the one-by-one repository is returned only for a
            // US or Canada market with the ICCP flag off and at least one host order id. For
            // example, a Canadian event with the flag off and an order id gets
            // OneByOneHostTicketsFetcherRepo, while any event outside those two markets gets
            // HostTicketsFetcherRepository.
            if (!configManager.isUS() && !configManager.isCanada()
                || useICCPFetchTickets
                || !eventHasHostOrderIds
            ) {
                return HostTicketsFetcherRepository(service)
            }
            return OneByOneHostTicketsFetcherRepo(service)
        }

        private fun createForArchtics(retrofit: Retrofit): TicketsFetcherRepository {
            val service = retrofit.create(ArchticsTicketsFetcherRepository.Service::class.java)
            return ArchticsTicketsFetcherRepository(service)
        }

        private fun createForMfx(
            retrofit: Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            // The MFX variant is the only one that also receives the token and user-info managers.
            val service = retrofit.create(MfxTicketsFetcherRepository.Service::class.java)
            return MfxTicketsFetcherRepository(service, tokenManager, userInfoManager)
        }
    }
}
