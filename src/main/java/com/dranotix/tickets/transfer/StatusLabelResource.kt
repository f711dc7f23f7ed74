/*
 * The status label an event row shows (EventItemUI.getStatusLabelResources): its text and the
 * colour of its background, as resource ids.
 */
package com.dranotix.tickets.transfer

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class StatusLabelResource(
    @StringRes val textRes: Int,
    @ColorRes val colorRes: Int
)
