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
     * Field-by-field comparison. Two null images or videos compare equal; a null on only one side
     * makes the result false.
     */
    fun isEqual(other: News): Boolean {
        // Delegate only when both are non-null; otherwise they match only if both are null.
        val image = if (other.image != null && this.image != null) this.image!!.isEqual(other.image!!) else other.image == null && this.image == null
        val video = if (other.video != null && this.video != null) this.video!!.isEqual(other.video!!) else other.video == null && this.video == null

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
