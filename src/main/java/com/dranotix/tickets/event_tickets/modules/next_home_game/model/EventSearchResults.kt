/*
 * Gson model of a Discovery event search answer as the next-home-game and upcoming-artist modules
 * read it: the events, each with its images (ratio, size, URL) and its embedded attractions.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.model

import com.google.gson.annotations.SerializedName

data class EventSearchResults(
    @SerializedName("_embedded") val embedded: Embedded? = null
) {
    data class Embedded(
        @SerializedName("events") val events: List<Event>? = null
    )

    data class Event(
        @SerializedName("id") val id: String? = null,
        @SerializedName("images") val images: List<Image> = emptyList(),
        @SerializedName("_embedded") val embedded: EventEmbedded? = null
    ) {
        /** The event's attractions, or null when the answer embeds none. */
        val attractions: List<Attraction>? get() = embedded?.attractions

        data class Image(
            @SerializedName("ratio") val ratio: String? = null,
            @SerializedName("url") val url: String? = null,
            @SerializedName("width") val width: Int = 0
        )

        data class EventEmbedded(
            @SerializedName("attractions") val attractions: List<Attraction>? = null
        )

        data class Attraction(
            @SerializedName("id") val id: String? = null
        )
    }
}
