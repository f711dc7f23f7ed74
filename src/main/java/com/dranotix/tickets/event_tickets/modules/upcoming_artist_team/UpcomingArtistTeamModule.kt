/*
 * Builds a ModuleBase card that links to more games and concerts for an event's first attraction.
 * build looks up the event details off the main thread. Only when an attraction id exists does it
 * change the header's texts and image and wire both buttons to the callbacks with that id.
 * Otherwise the module is returned unconfigured.
 */
package com.dranotix.tickets.event_tickets.modules.upcoming_artist_team

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class UpcomingArtistTeamModule(
    private val context: Context,
    private val repository: DiscoveryEventRepository,
    private val eventId: String,
    private val onGamesClick: (String) -> Unit,
    private val onConcertsClick: (String) -> Unit,
) : TicketsSDKModule {
    suspend fun build(): ModuleBase =
        ModuleBase(context = context).apply {
            // The header and buttons are only shown when the event has an attraction id
            withContext(Dispatchers.IO) {
                // Missing event details, empty attractions or a null id all yield null, which
                // skips the whole block below.
                repository.getEventDetails(eventId)?.attractions?.firstOrNull()?.id
            }?.let { attractionId ->
                val venueImage = setHeader(R.layout.tickets_venue_concession_image)
                // The header layout has four labels; merch and experiences are hidden, leaving the
                // two overridden below.
                venueImage.findViewById<View>(R.id.tickets_tv_merch).visibility = View.GONE
                venueImage.findViewById<View>(R.id.tickets_tv_experiences).visibility = View.GONE

                // The food and fingertip labels are reused for the games and concerts texts,
                // aligned left and right to match the buttons.
                val foodText = context.getString(R.string.tickets_upcoming_more_games)
                ModuleBase.TextOverride(foodText, ModuleBase.TextOverride.Orientation.LEFT).override(
                    venueImage.findViewById(R.id.tickets_tv_food)
                )
                val fingerTipText = context.getString(R.string.tickets_upcoming_more_concerts)
                ModuleBase.TextOverride(fingerTipText, ModuleBase.TextOverride.Orientation.RIGHT).override(
                    venueImage.findViewById(R.id.tickets_tv_at_your_fingertips)
                )

                ModuleBase.ImageOverride(
                    drawableId = R.drawable.ballarenahockey, cropRatio = .5f
                ).override(
                    venueImage.findViewById(R.id.tickets_iv_venue_consession)
                )

                setLeftButtonText(context.getString(R.string.tickets_upcoming_games))
                // Both listeners capture the attractionId resolved during build, so every click
                // passes that same id.
                setLeftClickListener { onGamesClick(attractionId) }
                setRightButtonText(context.getString(R.string.tickets_upcoming_concerts))
                setRightClickListener { onConcertsClick(attractionId) }
            }
        }
}
