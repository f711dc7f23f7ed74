package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity

/**
 * Links a roster to a person playing on it; the composite key stores each pair once.
 */
@Entity(tableName = "roster_members", primaryKeys = ["rosterId", "personId"])
data class RosterMember(
    val rosterId: Long,
    val personId: Long
)
