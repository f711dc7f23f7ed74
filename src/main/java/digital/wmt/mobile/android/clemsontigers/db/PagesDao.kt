package digital.wmt.mobile.android.clemsontigers.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import digital.wmt.mobile.android.clemsontigers.data.Pagination

/**
 * Stores paging state per objectType and objectId.
 */
@Dao
interface PagesDao {

    /**
     * REPLACE overwrites the row already stored when a key conflicts, so a story loaded again on a
     * later page records that page.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPages(pages: List<Pagination>)

    /**
     * Returns null when no row exists for the pair.
     */
    @Query("SELECT * FROM pagination WHERE objectType = :queryType AND objectId = :objectId")
    suspend fun getPagesFor(queryType: String, objectId: Long): Pagination?

    @Query("SELECT * FROM pagination WHERE objectType = :queryType ORDER BY objectId DESC limit 1")
    suspend fun getLastKnownPaginationFor(queryType: String): Pagination?

    @Query("DELETE FROM pagination WHERE objectType = :queryType")
    suspend fun clearPagesFor(queryType: String)
}
