/*
 * Room entity for news categories. Its id column is named newsCategoryId, the column the
 * news_category join table uses.
 */
package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news_categories")
data class NewsCategory (
    @PrimaryKey @ColumnInfo(name = "newsCategoryId")
    var id: Long,
    var slug: String?,
    var name: String?
) {
    /**
     * Compares id, slug and name with ==, so nulls on both sides match.
     */
    fun isEqual(other: NewsCategory): Boolean {
        return (
            id == other.id &&
            slug == other.slug &&
            name == other.name
            )
    }
}
