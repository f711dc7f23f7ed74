/*
 * Immutable pair of two required, non-null string identifiers.
 */
package com.dranotix.purchase.entity

data class AnalyticsAppIDs(
        val appInstallerID: String,
        val appID: String
)
