/*
 * Builds the NavDirections objects for each navigation action leaving the home tab. Each companion
 * function returns one of two things. For destinations with arguments, it returns a private data
 * class that packs its typed arguments into a Bundle, using keys equal to the parameter names. For
 * destinations without arguments, it returns an ActionOnlyNavDirections. Callers see only the
 * NavDirections interface, so the receiving screen must read the same keys and types.
 */
package digital.wmt.mobile.android.clemsontigers.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

/**
 * The private constructor stops the class from being instantiated, so the companion functions are
 * the only way in.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, two directions with the same sportId and title are equal and share a hash
   * code.
   */
  private data class ActionTabHomeToNewsFragment(
    public val sportId: Long,
    public val title: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tab_home_to_newsFragment

    /**
     * The getter builds a fresh Bundle on every read, and a null title is still written under
     * "title" rather than left out.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        result.putString("title", this.title)
        return result
      }
  }

  private data class ActionTabHomeToWebViewFragment(
    public val link: String,
    public val title: String?,
    public val newsId: Long = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tab_home_to_webViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("link", this.link)
        result.putString("title", this.title)
        result.putLong("newsId", this.newsId)
        return result
      }
  }

  private data class ActionTabHomeToEventFragment(
    public val eventId: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tab_home_to_eventFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("eventId", this.eventId)
        return result
      }
  }

  private data class ActionTabHomeToVideoViewFragment2(
    public val newsId: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tab_home_to_videoViewFragment2

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("newsId", this.newsId)
        return result
      }
  }

  private data class ActionTabHomeToNewsWebViewFragment(
    public val newsId: Long = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tab_home_to_newsWebViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("newsId", this.newsId)
        return result
      }
  }

  public companion object {
    public fun actionTabHomeToNewsFragment(sportId: Long, title: String?): NavDirections =
        ActionTabHomeToNewsFragment(sportId, title)

    public fun actionTabHomeToWebViewFragment(
      link: String,
      title: String?,
      newsId: Long = -1
    ): NavDirections = ActionTabHomeToWebViewFragment(link, title, newsId)

    /**
     * ActionOnlyNavDirections carries just the action id, with an empty argument Bundle.
     */
    public fun actionTabHomeToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_home_to_settingsFragment)

    public fun actionTabHomeToEventFragment(eventId: Long): NavDirections =
        ActionTabHomeToEventFragment(eventId)

    public fun actionTabHomeToScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_home_to_scheduleFragment)

    public fun actionTabHomeToTopEventsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_home_to_topEventsFragment)

    public fun actionTabHomeToVideoViewFragment2(newsId: Long): NavDirections =
        ActionTabHomeToVideoViewFragment2(newsId)

    /**
     * The default is repeated here so that a call with no arguments still reaches the data class
     * with -1.
     */
    public fun actionTabHomeToNewsWebViewFragment(newsId: Long = -1): NavDirections =
        ActionTabHomeToNewsWebViewFragment(newsId)
  }
}
