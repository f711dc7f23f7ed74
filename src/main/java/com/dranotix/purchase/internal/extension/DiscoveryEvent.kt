/*
 * Predicates over nullable event flags, where a null flag never counts as true.
 */
package com.dranotix.purchase.internal.extension

import com.dranotix.discoveryapi.models.DiscoveryEvent

fun DiscoveryEvent.isStartDateMissing(): Boolean = (this.dateTBA == true || this.dateTBD == true)

/**
 * seriesMaster must be explicitly false, so a null seriesMaster yields false.
 */
fun DiscoveryEvent.hasMultipleDatesAndTimes(): Boolean = (this.spanMultipleDays == true) && (this.seriesMaster == false)

/**
 * Accepts both spellings of the host event type.
 */
fun DiscoveryEvent.isTimedEntry() = this.hostEventType != null && (this.hostEventType == "TIMED_ENTRY" || this.hostEventType == "TIMEDENTRY")
