/*
 * Data class holding a single EventWithCategory, which alone drives its equality.
 */
package digital.wmt.mobile.android.clemsontigers.home

import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory

data class GameInProgress (
    val event: EventWithCategory
)
