package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

@Entity(tableName = "news")
data class News (
    @PrimaryKey @ColumnInfo(name = "newsId")
    var id: Long,
    var title: String?,
    var excerpt: String?,
    var date: LocalDate?,
    var time: LocalTime?,
    var permalink: String?,
    @Embedded(prefix = "image_") var image: NewsImage?,
    var post_format: String?,
    @Embedded(prefix = "video_") var video: NewsVideo?
) {
    /**
     * Field-by-field comparison. A null image or video on either side makes the result false, even
     * when both are null.
     */
    fun isEqual(other: News): Boolean {
        // Both must be non-null before delegating, so two null images compare unequal.
        val image = other.image != null && this.image != null && this.image!!.isEqual(other.image!!)
        val video = other.video != null && this.video != null && this.video!!.isEqual(other.video!!)

        return (
            id == other.id &&
            title == other.title &&
            excerpt == other.excerpt &&
            date == other.date &&
            time == other.time &&
            permalink == other.permalink &&
            image &&
            post_format == other.post_format &&
            video
        )
    }
}
