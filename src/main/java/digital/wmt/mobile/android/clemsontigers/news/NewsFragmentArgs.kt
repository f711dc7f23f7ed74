/*
 * Holds this screen's two navigation arguments and converts them to and from a Bundle under the
 * keys "sportId" and "title", the same keys NewsFragment reads. A round trip through toBundle and
 * then fromBundle gives back an equal instance.
 */
package digital.wmt.mobile.android.clemsontigers.news

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class NewsFragmentArgs(
    val sportId: Long,
    val title: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFragmentArgs {
            bundle.classLoader = NewsFragmentArgs::class.java.classLoader
            val __sportId : Long
            // Each key's presence is checked, not its value, because getLong would return 0 for a
            // missing key; a missing key throws instead. A title key holding null is accepted.
            if (bundle.containsKey("sportId")) {
                __sportId = bundle.getLong("sportId")
            } else {
                throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return NewsFragmentArgs(__sportId, __title)
        }
    }
}
