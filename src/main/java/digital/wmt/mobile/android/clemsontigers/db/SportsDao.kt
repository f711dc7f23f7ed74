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
 * Room DAO over sports and seasons.
 */
@Dao
interface SportsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportItems(items: List<SportItem>)

    /**
     * The default season id of every sport that has a schedule; sports without a default season
     * are skipped.
     */
    @Query("SELECT default_season_id FROM sports WHERE is_has_schedule = 1 AND default_season_id IS NOT NULL")
    suspend fun getSeasonIdsForAllSports(): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSportSeasons(items: List<SportSeason>)

    @Query("DELETE FROM seasons")
    suspend fun deleteAllSeasonsSync()

    @Query("SELECT * FROM seasons")
    suspend fun getAllSeasonsSync(): List<SportSeason>

    /**
     * Not suspend and not LiveData, so calling it on the main thread is refused by Room unless
     * main-thread queries are allowed.
     */
    @Query("SELECT * FROM sports")
    fun getAllSportsSync(): List<SportItem>

    /**
     * Only sports whose is_selected flag is 1.
     */
    @Query("SELECT * FROM sports where is_selected = 1")
    fun getSelectedSportsSync(): List<SportItem>

    @Query("SELECT * FROM sports where is_selected = 1 order by position")
    fun getSelectedSports(): LiveData<List<SportItem>>

    @Query("SELECT * FROM sports order by name")
    fun getSports(): LiveData<List<SportItem>>

    @Update
    suspend fun updateSportItem(item: SportItem)

    @Query("SELECT * FROM sports where sportId = :id")
    suspend fun getSport(id: Long): SportItem

    /**
     * newsCount counts cross-ref rows, so a story linked twice to the same sport is counted twice.
     * Sports with a null name are left out.
     */
    @Query("SELECT s.*, (SELECT COUNT(*) FROM news nt INNER JOIN news_sport nsc ON nt.newsId = nsc.newsId WHERE nsc.sportId = s.sportId AND NOT ifnull(nt.post_format,'') LIKE '%video%') as newsCount FROM sports s WHERE s.is_selected = 1 AND s.name IS NOT NULL ORDER BY s.name ASC")
    fun getSportsWithNewsCount(): LiveData<List<SportItemWithNewsCount>>

    /**
     * Mirror of the news count with the video test inverted. A null post_format counts as non-video.
     */
    @Query("SELECT s.*, (SELECT COUNT(*) FROM news nt INNER JOIN news_sport nsc ON nt.newsId = nsc.newsId WHERE nsc.sportId = s.sportId AND ifnull(nt.post_format,'') LIKE '%video%') as newsCount FROM sports s WHERE s.is_selected = 1 AND s.name IS NOT NULL ORDER BY s.name ASC")
    fun getSportsWithVideosCount(): LiveData<List<SportItemWithNewsCount>>
}
