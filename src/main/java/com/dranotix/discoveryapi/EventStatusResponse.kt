/*
 * Carries an event status as a nullable code string, default null.
 */
package com.dranotix.discoveryapi

data class EventStatusResponse(var code: String? = null)
