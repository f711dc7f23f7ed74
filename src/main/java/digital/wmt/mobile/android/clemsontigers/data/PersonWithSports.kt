/*
 * Room result type that pairs an embedded Person with its SportItem list. It joins personId to
 * sportId through the roster_sport cross-reference rows.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class PersonWithSports(
    @Embedded val person: Person,
    @Relation(
        parentColumn = "personId",
        entityColumn = "sportId",
        associateBy = Junction(
            value = RosterSportItemCrossRef::class,
            parentColumn = "personId",
            entityColumn = "sportId"
        )
    )
    val sports: List<SportItem>?
)
