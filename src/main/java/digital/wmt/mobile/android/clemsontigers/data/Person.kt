/*
 * Room entity that stores one person per row in the "roster" table. It holds base profile fields,
 * roster details such as position and jersey number, and baseball stats. Every field is nullable
 * except the id.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.jetbrains.annotations.NotNull

/**
 * The id is stored in a column named "personId". PersonWithSports and RosterSportItemCrossRef join
 * on that column name, so renaming it breaks both links.
 */
@Entity(tableName = "roster")
data class Person(

    @PrimaryKey @NotNull @ColumnInfo(name = "personId")
    var id: Long,

    // Base Person

    var title: String?,
    var slug: String?,
    var first_name: String?,
    var last_name: String?,

    var type: String?,

    var gender: String?,

    var permalink: String?,
    var photo: String?,

    // ## RosterPerson

    var player_position: String?,
    var bio: String?,
    @ColumnInfo(name = "player_number")
    var player_number: Int?,
    var jersey_number: String?,
    var height: String?,
    var hometown: String?,
    var weight: String?,
    var high_school: String?,
    var year: String?,
    var experience: String?,

    // ## StatsPerson

    // ### Baseball
    var batting: String?,
    var hr: String?,
    var rbi: String?,
    var runs: String?,

    // ## General Stats
    var bt: String?
)
