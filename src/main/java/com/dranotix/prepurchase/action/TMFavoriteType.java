package com.dranotix.prepurchase.action;

/**
 * Defines the type of favorite for the attraction or for the venue.
 */
public enum TMFavoriteType {

    /**
     * Artist or band which perform at the event.
     */
    Attraction,

    /**
     * Venue where the event will take place.
     */
    Venue;

}
