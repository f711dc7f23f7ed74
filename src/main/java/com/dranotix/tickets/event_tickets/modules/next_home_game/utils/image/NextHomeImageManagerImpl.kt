/*
 * Chooses an event image: the first, in list order, whose ratio equals MIN_RATIO and whose width
 * is at most NextHomeDevice's deviceWidth.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image

import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDevice

@StabilityInferred(parameters = 0)
internal class NextHomeImageManagerImpl(
    private val utils: NextHomeDevice
) : NextHomeImageManager {
    /**
     * Kotlin's first throws NoSuchElementException if no image qualifies, including when the list
     * is empty.
     */
    override fun getEventImage(event: EventSearchResults.Event): EventSearchResults.Event.Image =
        event.images.first {
            it.ratio == MIN_RATIO && it.width <= utils.deviceWidth
        }

    companion object {
        const val MIN_RATIO = "16_9"
    }

}
