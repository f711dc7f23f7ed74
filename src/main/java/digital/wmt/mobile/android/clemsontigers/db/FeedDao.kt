/*
 * Bulk-writes feed rows; a feed whose primary key already exists is replaced instead of rejected.
 */
package digital.wmt.mobile.android.clemsontigers.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import digital.wmt.mobile.android.clemsontigers.data.Feed

@Dao
interface FeedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeeds(items: List<Feed>)
}
