/*
 * Builds argument-free navigation actions from the social tab to the schedule and settings
 * screens. The private constructor leaves only the companion factories callable.
 */
package digital.wmt.mobile.android.clemsontigers.social

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class SocialFragmentDirections private constructor() {
  companion object {
    fun actionTabSocialToScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_social_to_scheduleFragment)

    fun actionTabSocialToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_tab_social_to_settingsFragment)
  }
}
