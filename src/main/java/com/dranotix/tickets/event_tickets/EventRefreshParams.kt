/*
 * What a pull to refresh of the events list needs from the screen: whether the device is online,
 * whether the member details must be fetched again first, when the list was last updated, and the
 * texts of the "refreshed too often" banner (the interval text, its first line built from it, and
 * its second line).
 */
package com.dranotix.tickets.event_tickets

data class EventRefreshParams(
    val isDeviceConnected: Boolean,
    val regetMemberInfoIfDirty: Boolean,
    val lastUpdated: Long,
    val makeIntervalTimeText: (Long) -> String,
    val bannerLine1: (String) -> String,
    val bannerLine2: String
)
