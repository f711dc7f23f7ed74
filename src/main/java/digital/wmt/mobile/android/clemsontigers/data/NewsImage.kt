/*
 * Holds a news image string and its optional alt text.
 */
package digital.wmt.mobile.android.clemsontigers.data

data class NewsImage(
        var image: String,
        var alt: String?) {
    /**
     * Two null alts count as equal.
     */
    fun isEqual(other: NewsImage): Boolean {
        return when {
            image != other.image -> false
            alt != other.alt -> false
            else -> true
        }
    }
}
