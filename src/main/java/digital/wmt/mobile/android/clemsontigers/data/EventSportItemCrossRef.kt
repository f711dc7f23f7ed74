package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity

/**
 * Join table for a many-to-many link of events and sports; the composite key stops the same pair
 * being stored twice.
 */
@Entity(primaryKeys = ["eventId", "sportId"])
data class EventSportItemCrossRef(
        val eventId: Long,
        val sportId: Long
)
