/*
 * Builds the navigation actions that leave the news screen. The web view action carries the link,
 * title and news id, and the video view action carries only the news id. Its constructor and
 * action classes are private, so the companion factories are the only way in, and callers see just
 * NavDirections. Each arguments getter builds a new Bundle on every read. Each actionId picks the
 * matching action from the navigation graph.
 */
package digital.wmt.mobile.android.clemsontigers.news

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class NewsFragmentDirections private constructor() {
    private data class ActionNewsFragmentToWebViewFragment(
        val link: String,
        val title: String?,
        val newsId: Long = -1
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("link", this.link)
                result.putString("title", this.title)
                result.putLong("newsId", this.newsId)
                return result
            }
        override val actionId: Int
            get() = R.id.action_newsFragment_to_webViewFragment
    }

    private data class ActionNewsFragmentToVideoViewFragment2(
        val newsId: Long
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("newsId", this.newsId)
                return result
            }
        override val actionId: Int
            get() = R.id.action_newsFragment_to_videoViewFragment2
    }

    companion object {
        fun actionNewsFragmentToWebViewFragment(
            link: String,
            title: String?,
            newsId: Long = -1
        ): NavDirections = ActionNewsFragmentToWebViewFragment(link, title, newsId)

        fun actionNewsFragmentToVideoViewFragment2(
            newsId: Long
        ): NavDirections = ActionNewsFragmentToVideoViewFragment2(newsId)
    }
}
