/*
 * Builds the NavDirections objects for the navigation actions that leave the sports tab. Each one
 * pairs an action resource id with a Bundle of arguments. The private constructor and private data
 * classes mean callers get directions only through the companion factory functions. Actions that
 * carry arguments use a data class whose getter writes them under fixed string keys. Actions
 * without arguments use ActionOnlyNavDirections. The receiving destination must read those keys
 * with the same names and types.
 */
package digital.wmt.mobile.android.clemsontigers.sportsinfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class SportsInfoFragmentDirections private constructor() {
  private data class ActionTabSportsToWebViewFragment(
    val link: String,
    val title: String?,
    val newsId: Long = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_tab_sports_to_webViewFragment

    /**
     * The getter builds a new Bundle on every read, so changing one returned Bundle does not
     * affect later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("link", this.link)
        // The title is nullable, and a null title is stored under the "title" key as null.
        result.putString("title", this.title)
        result.putLong("newsId", this.newsId)
        return result
      }
  }

  private data class ActionTabSportsToNewsFragment(
    val sportId: Long,
    val title: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_tab_sports_to_newsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        result.putString("title", this.title)
        return result
      }
  }

  private data class ActionTabSportsToEventsBySportFragment(
    val sportId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_tab_sports_to_eventsBySportFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        return result
      }
  }

  private data class ActionTabSportsToRosterFragment(
    val sportId: Long,
    val seasonId: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_tab_sports_to_rosterFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        // Both ids are Long, so swapping sportId and seasonId at the call site still compiles;
        // argument order is the only guard.
        result.putLong("seasonId", this.seasonId)
        return result
      }
  }

  companion object {
    public fun actionTabSportsToWebViewFragment(
      link: String,
      title: String?,
      newsId: Long = -1
    ): NavDirections = ActionTabSportsToWebViewFragment(link, title, newsId)

    public fun actionTabSportsToNewsFragment(sportId: Long, title: String?): NavDirections =
        ActionTabSportsToNewsFragment(sportId, title)

    public fun actionTabSportsToEventsBySportFragment(sportId: Long): NavDirections =
        ActionTabSportsToEventsBySportFragment(sportId)

    /**
     * This action passes no arguments, so only the action id is wrapped.
     */
    public fun actionTabSportsToScheduleFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_sports_to_scheduleFragment2)

    public fun actionTabSportsToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_sports_to_settingsFragment)

    public fun actionTabSportsToRosterFragment(sportId: Long, seasonId: Long): NavDirections =
        ActionTabSportsToRosterFragment(sportId, seasonId)
  }
}
