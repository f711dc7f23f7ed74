/*
 * Koin component of the tickets SDK: it resolves from the SDK's own Koin context
 * (TicketsSdkKoinContext), never from a Koin the host app may have started.
 */
package com.dranotix.tickets.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface TicketsSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin = TicketsSdkKoinContext.koin
}
