package digital.wmt.mobile.android.clemsontigers.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import digital.wmt.mobile.android.clemsontigers.data.SportItem
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNewsCount
import digital.wmt.mobile.android.clemsontigers.data.SportSeason

/**
 * Room DAO over sports_table and sports_season_table.
 */
@Dao
interface SportsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportItems(items: List<SportItem>)

    /**
     * ifnull maps a null scheduleUrl to an empty string, so sports with a null or empty URL are
     * both skipped.
     */
    @Query("SELECT id FROM sports_table WHERE ifnull(scheduleUrl,'') != ''")
    suspend fun getSeasonIdsForAllSports(): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportSeasons(items: List<SportSeason>)

    @Query("DELETE FROM sports_season_table")
    suspend fun deleteAllSeasonsSync()

    @Query("SELECT * FROM sports_season_table")
    suspend fun getAllSeasonsSync(): List<SportSeason>

    /**
     * Not suspend and not LiveData, so calling it on the main thread is refused by Room unless
     * main-thread queries are allowed.
     */
    @Query("SELECT * FROM sports_table")
    fun getAllSportsSync(): List<SportItem>

    /**
     * Requires both flags to be 1, so a sport that is selected but not default is left out.
     */
    @Query("SELECT * FROM sports_table where isSelected = 1 and isDefault = 1")
    fun getSelectedSportsSync(): List<SportItem>

    @Query("SELECT * FROM sports_table where isSelected = 1 order by priority desc")
    fun getSelectedSports(): LiveData<List<SportItem>>

    @Query("SELECT * FROM sports_table order by name")
    fun getSports(): LiveData<List<SportItem>>

    @Update
    suspend fun updateSportItem(item: SportItem)

    @Query("SELECT * FROM sports_table where id = :id")
    suspend fun getSport(id: Long): SportItem

    /**
     * newsCount counts cross-ref rows, so a story linked twice to the same sport is counted twice.
     * Sports with a null newsPageField are left out.
     */
    @Query("SELECT s.*, (SELECT COUNT(*) FROM news_table nt INNER JOIN news_sport_crossref nsc ON nt.id = nsc.newsId WHERE nsc.sportId = s.id AND NOT ifnull(nt.category,'') LIKE '%video%') as newsCount FROM sports_table s WHERE s.isSelected = 1 AND s.newsPageField IS NOT NULL ORDER BY s.name ASC")
    fun getSportsWithNewsCount(): LiveData<List<SportItemWithNewsCount>>

    /**
     * Mirror of the news count with the video test inverted. A null category counts as non-video.
     */
    @Query("SELECT s.*, (SELECT COUNT(*) FROM news_table nt INNER JOIN news_sport_crossref nsc ON nt.id = nsc.newsId WHERE nsc.sportId = s.id AND ifnull(nt.category,'') LIKE '%video%') as newsCount FROM sports_table s WHERE s.isSelected = 1 AND s.newsPageField IS NOT NULL ORDER BY s.name ASC")
    fun getSportsWithVideosCount(): LiveData<List<SportItemWithNewsCount>>
}
