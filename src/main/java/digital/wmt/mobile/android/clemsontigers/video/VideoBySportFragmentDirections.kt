/*
 * Builds the navigation action from one sport's videos to the player, which takes the news id.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

/**
 * The private constructor leaves the companion factory as the only way to build the action.
 */
class VideoBySportFragmentDirections private constructor() {
    /**
     * As a data class, two actions with the same newsId are equal. Each read of arguments builds a
     * new Bundle with the id under "newsId", and actionId names the navigation action.
     */
    private data class ActionVideoBySportFragmentToVideoViewFragment2(
        val newsId: Long
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("newsId", this.newsId)
                return result
            }
        override val actionId: Int
            get() = R.id.action_videoBySportFragment_to_videoViewFragment2
    }

    companion object {
        fun actionVideoBySportFragmentToVideoViewFragment2(
            newsId: Long
        ): NavDirections = ActionVideoBySportFragmentToVideoViewFragment2(newsId)
    }
}
