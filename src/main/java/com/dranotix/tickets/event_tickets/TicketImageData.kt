/*
 * Bundles the text, images and flags used to draw a ticket's image area, and picks one promoter
 * logo from the branding data.
 */
package com.dranotix.tickets.event_tickets

import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
data class TicketImageData(
    val isBrandingTicket: Boolean,
    val eventName: String?,
    val eventDescription: String?,
    val eventImage: String?,
    val sponsorImage: String?,
    val thirdPartyOrderState: TmxSingleTicketPresenter.ThirdPartyOrderState?,
    @JvmField val showTMVerifiedLogo: Boolean?,
    val isStreamingEvent: Boolean?,
    val promoterBranding: TmxEventListResponseBody.PromoterBranding?
) {
    /**
     * Uses brandedUrl3 first, then brandedUrl2, then brandedUrl1, falling back only on null. The
     * result is null when branding is missing or all three are null.
     */
    val promoterBrandingLogo: String?
        get() = promoterBranding?.brandedUrl3
            ?: promoterBranding?.brandedUrl2
            ?: promoterBranding?.brandedUrl1
}
