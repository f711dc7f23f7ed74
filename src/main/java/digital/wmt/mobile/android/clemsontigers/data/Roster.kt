package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One roster: the team of a sport in a season.
 */
@Entity(tableName = "rosters")
data class Roster(
    @PrimaryKey
    val rosterId: Long,
    val sportId: Long,
    val seasonId: Long?
)
