/*
 * Builds the navigation actions that leave the video tab: the player takes the news id of the
 * video, the list of one sport's videos takes the sport id and its name for the title; the
 * schedule and the settings take no arguments.
 */
package digital.wmt.mobile.android.clemsontigers.video

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class VideoFragmentDirections private constructor() {
    private data class ActionTabVideoToVideoViewFragment2(
        val newsId: Long
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("newsId", this.newsId)
                return result
            }
        override val actionId: Int
            get() = R.id.action_tab_video_to_videoViewFragment2
    }

    private data class ActionTabVideoToVideoBySportFragment(
        val sportId: Long,
        val title: String?
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("sportId", this.sportId)
                result.putString("title", this.title)
                return result
            }
        override val actionId: Int
            get() = R.id.action_tab_video_to_videoBySportFragment
    }

    companion object {
        fun actionTabVideoToVideoViewFragment2(
            newsId: Long
        ): NavDirections = ActionTabVideoToVideoViewFragment2(newsId)

        fun actionTabVideoToVideoBySportFragment(
            sportId: Long,
            title: String?
        ): NavDirections = ActionTabVideoToVideoBySportFragment(sportId, title)

        fun actionTabVideoToScheduleFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_tab_video_to_scheduleFragment)

        fun actionTabVideoToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_tab_video_to_settingsFragment)
    }
}
