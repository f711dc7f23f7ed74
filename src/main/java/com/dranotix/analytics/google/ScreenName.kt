/*
 * Screen names sent with analytics hits; the labels are those of analytics/util/ConstantsKt.
 */
package com.dranotix.analytics.google

import com.dranotix.analytics.util.ConstantsKt

enum class ScreenName(val value: String) {
    HOME_PAGE(ConstantsKt.DISCOVERY_HOME),
    ARTIST_PAGE(ConstantsKt.DISCOVER_ARTIST),
    VENUE_PAGE(ConstantsKt.DISCOVER_VENUE),
    EDP_PAGE(ConstantsKt.EDP_VIEW),
    CHECKOUT_PAGE(ConstantsKt.CHECKOUT),
    PURCHASE_PAGE(ConstantsKt.PURCHASE)
}
