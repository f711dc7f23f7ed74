/*
 * Describes a news video URL with optional format, caption and audio details.
 */
package digital.wmt.mobile.android.clemsontigers.data

data class NewsVideo(
        var url: String,
        var type: String?,
        var excerpt: String?,
        var ext: String?,
        var format_note: String?,
        var container: String?,
        var captions_url: String?,
        var audio_url: String?,
        var audio_type: String?) {
    /**
     * Compares url, type and excerpt only; ext, format_note, container, captions_url and the audio
     * fields are ignored.
     */
    fun isEqual(other: NewsVideo): Boolean {
        return when {
            url != other.url -> false
            type != other.type -> false
            excerpt != other.excerpt -> false
            else -> true
        }
    }
}
