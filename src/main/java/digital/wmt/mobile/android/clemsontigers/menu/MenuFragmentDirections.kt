/*
 * Builds the NavDirections objects that MenuFragment passes to its NavController: the web view
 * action carries link, title and newsId arguments, while the other four carry only an action id.
 * The private constructor leaves the companion factories as the only way to get them.
 */
package digital.wmt.mobile.android.clemsontigers.menu

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class MenuFragmentDirections private constructor() {
  private data class ActionTabMoreToWebViewFragment(
    val link: String,
    val title: String?,
    val newsId: Long = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_tab_more_to_webViewFragment

    /**
     * A fresh Bundle is built on every read; the keys "link", "title" and "newsId" must match the
     * arguments the web view destination declares, and title may be null.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("link", this.link)
        result.putString("title", this.title)
        result.putLong("newsId", this.newsId)
        return result
      }
  }

  companion object {
    public fun actionTabMoreToWebViewFragment(
      link: String,
      title: String?,
      newsId: Long = -1
    ): NavDirections = ActionTabMoreToWebViewFragment(link, title, newsId)

    public fun actionTabMoreToScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_more_to_scheduleFragment)

    public fun actionTabMoreToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_more_to_settingsFragment)

    public fun actionTabMoreToListenLiveFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_more_to_listenLiveFragment)

    public fun actionTabMoreToSportsInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_more_to_sportsInfoFragment)
  }
}
