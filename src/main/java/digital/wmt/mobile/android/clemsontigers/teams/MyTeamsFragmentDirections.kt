/*
 * Builds the navigation action from the teams screen to the sports screen, carrying the mode as an
 * int under the "mode" key. The private constructor leaves the companion factory as the only way
 * to create directions.
 */
package digital.wmt.mobile.android.clemsontigers.teams

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class MyTeamsFragmentDirections private constructor() {
  private data class ActionMyTeamsFragmentToSportsFragment(val mode: Int) : NavDirections {
    override val actionId: Int get() = R.id.action_myTeamsFragment_to_sportsFragment

    /**
     * A new Bundle is built on each access.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("mode", this.mode)
      return result
    }
  }

  companion object {
    fun actionMyTeamsFragmentToSportsFragment(mode: Int): NavDirections =
        ActionMyTeamsFragmentToSportsFragment(mode)
  }
}
