/*
 * Immutable bundle of optional client-app identity and tracking values read by the tracker. Every
 * field defaults to null, so callers set only what they have, and the tracker skips null or blank
 * values for most fields.
 */
package com.dranotix.analytics.google

data class GoogleAnalyticsConfiguration(
    // Related To ClientApp
    val clientAppVersion: String? = null,
    val clientAppName: String? = null,
    val clientAppID: String? = null,
    val sdkAppID: String? = null,
    val screenName: ScreenName? = null,
    val event: Event? = null,

    // GA Tracking Parameters
    val eventId: String? = null,
    val eventDate: String? = null,
    val transactionId: String? = null,
    val transactionRevenue: Double? = null,
    val artistName: String? = null,
    val artistId: String? = null,
    val venueName: String? = null,
    val venueId: String? = null,
    val product: Product? = null,
    val productAction: String? = null
)
