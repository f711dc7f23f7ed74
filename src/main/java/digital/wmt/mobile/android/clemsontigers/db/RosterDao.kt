/*
 * Room access to roster people. It inserts people and their sport links, replacing rows whose key
 * already exists, and reads one sport's roster sorted by last name.
 */
package digital.wmt.mobile.android.clemsontigers.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import digital.wmt.mobile.android.clemsontigers.data.Person
import digital.wmt.mobile.android.clemsontigers.data.PersonWithSports
import digital.wmt.mobile.android.clemsontigers.data.RosterSportItemCrossRef

@Dao
interface RosterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPersons(items : List<Person>)

    /**
     * Filters on person_table's own sportId column. The LiveData re-emits when the tables it reads
     * change.
     */
    @Transaction
    @Query("SELECT * FROM person_table where sportId = :sportId order by lastName ASC")
    fun getRosterForSportOrderByNameLiveData(sportId : Long): LiveData<List<PersonWithSports>>

    /**
     * Replace on conflict makes re-inserting a link harmless.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRosterSportCrossRefs(items: List<RosterSportItemCrossRef>)
}
