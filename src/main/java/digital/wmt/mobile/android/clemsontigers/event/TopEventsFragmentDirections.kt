/*
 * Builds the navigation requests that leave the top-events screen, either for a web view or for a
 * single event. Callers use the two companion functions. Each returns a private data class that
 * pairs an action ID from R.id with an arguments Bundle, and that Bundle is built fresh every time
 * arguments is read.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class TopEventsFragmentDirections private constructor() {
    /**
     * newsId defaults to -1 when the caller passes none, and a null title is still written under
     * the "title" key.
     */
    private data class ActionTopEventsFragmentToWebViewFragment(val link: String, val title: String?, val newsId: Long = -1) : NavDirections {
        override val actionId: Int get() = R.id.action_topEventsFragment_to_webViewFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("link", this.link)
            result.putString("title", this.title)
            result.putLong("newsId", this.newsId)
            return result
        }
    }

    private data class ActionTopEventsFragmentToEventFragment(val eventId: Long) : NavDirections {
        override val actionId: Int get() = R.id.action_topEventsFragment_to_eventFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Only the event ID is passed, so the event screen gets a single long under "eventId".
            result.putLong("eventId", this.eventId)
            return result
        }
    }

    companion object {
        fun actionTopEventsFragmentToWebViewFragment(
                link: String,
                title: String?,
                newsId: Long = -1
        ): NavDirections = ActionTopEventsFragmentToWebViewFragment(link, title, newsId)

        fun actionTopEventsFragmentToEventFragment(eventId: Long): NavDirections =
                ActionTopEventsFragmentToEventFragment(eventId)
    }
}
