/*
 * Holds the required sportId and seasonId for the roster screen and converts them to and from a
 * Bundle. toBundle writes them under the same keys that RosterFragment.onCreate reads.
 */
package digital.wmt.mobile.android.clemsontigers.rosters

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RosterFragmentArgs(
  val sportId: Long,
  val seasonId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("sportId", this.sportId)
    result.putLong("seasonId", this.seasonId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RosterFragmentArgs {
      bundle.setClassLoader(RosterFragmentArgs::class.java.classLoader)
      val __sportId : Long
      if (bundle.containsKey("sportId")) {
        __sportId = bundle.getLong("sportId")
      } else {
        throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
      }
      val __seasonId : Long
      if (bundle.containsKey("seasonId")) {
        __seasonId = bundle.getLong("seasonId")
      } else {
        throw IllegalArgumentException("Required argument \"seasonId\" is missing and does not have an android:defaultValue")
      }
      return RosterFragmentArgs(__sportId, __seasonId)
    }
  }
}
