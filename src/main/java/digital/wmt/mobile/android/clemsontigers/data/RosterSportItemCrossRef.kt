/*
 * Junction row linking one personId to one sportId; the composite primary key rejects duplicate
 * pairs.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity

@Entity(tableName = "roster_sport", primaryKeys = ["personId", "sportId"])
data class RosterSportItemCrossRef(
    val personId: Long,
    val sportId: Long
)
