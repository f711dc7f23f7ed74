package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity

/**
 * Links a roster to a person coaching it; the composite key stores each pair once.
 */
@Entity(tableName = "roster_coaches", primaryKeys = ["rosterId", "personId"])
data class RosterCoach(
    val rosterId: Long,
    val personId: Long
)
