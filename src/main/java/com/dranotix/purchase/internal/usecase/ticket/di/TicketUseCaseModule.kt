/*
 * Registers a Koin module that builds the ticket-selection URL use case and its helpers. Every
 * entry is a factory, so each get returns a new instance and nothing is shared between callers.
 * The use case receives the two URL builders, and each builder receives a DomainMapper. The
 * handler group receives one fresh instance of each of the nine handlers.
 */
package com.dranotix.purchase.internal.usecase.ticket.di

import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.TicketArtistUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketCheckoutUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketDefaultUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketEventDetailsPageUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketLiveNationStreamUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketMicroSiteUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketQueueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.usecase.ticket.TicketVFAppNotSupportedUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.TicketVenueUrlHandler
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import org.koin.dsl.module

val ticketUseCaseModule = module {
    // Koin resolves definitions lazily at get time, so CCPUrl and ICCPUrl can be declared further
    // down. The order of definitions in this block does not matter.
    factory<GetTicketSelectionUrlUseCase> { GetTicketSelectionUrlUseCase(get<CCPUrl>(), get<ICCPUrl>()) }
    factory<TicketArtistUrlHandler> { TicketArtistUrlHandler() }
    factory<TicketCheckoutUrlHandler> { TicketCheckoutUrlHandler() }
    factory<TicketDefaultUrlHandler> { TicketDefaultUrlHandler() }
    factory<TicketEventDetailsPageUrlHandler> { TicketEventDetailsPageUrlHandler() }
    factory<TicketLiveNationStreamUrlHandler> { TicketLiveNationStreamUrlHandler() }
    factory<TicketMicroSiteUrlHandler> { TicketMicroSiteUrlHandler() }
    factory<TicketQueueUrlHandler> { TicketQueueUrlHandler() }
    factory<TicketVenueUrlHandler> { TicketVenueUrlHandler() }
    factory<TicketVFAppNotSupportedUrlHandler> { TicketVFAppNotSupportedUrlHandler() }
    // Each get here runs the matching factory above, so a new TicketUrlHandlers never shares
    // handler instances with another.
    factory<TicketUrlHandlers> {
        TicketUrlHandlers(
            get<TicketArtistUrlHandler>(),
            get<TicketCheckoutUrlHandler>(),
            get<TicketDefaultUrlHandler>(),
            get<TicketEventDetailsPageUrlHandler>(),
            get<TicketLiveNationStreamUrlHandler>(),
            get<TicketMicroSiteUrlHandler>(),
            get<TicketQueueUrlHandler>(),
            get<TicketVenueUrlHandler>(),
            get<TicketVFAppNotSupportedUrlHandler>()
        )
    }
    // DomainMapper must come from a Koin module loaded alongside this one. If none defines it, get
    // throws when either URL builder is requested.
    factory<CCPUrl> { CCPUrl(get<DomainMapper>()) }
    factory<ICCPUrl> { ICCPUrl(get<DomainMapper>()) }
}
