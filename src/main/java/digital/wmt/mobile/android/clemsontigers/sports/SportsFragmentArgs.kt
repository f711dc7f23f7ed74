/*
 * Wraps the required integer "mode" argument and converts it to and from a Bundle under that key.
 */
package digital.wmt.mobile.android.clemsontigers.sports

import android.os.Bundle

import androidx.navigation.NavArgs

data class SportsFragmentArgs(
  val mode: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("mode", this.mode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SportsFragmentArgs {
      bundle.setClassLoader(SportsFragmentArgs::class.java.classLoader)
      val __mode : Int
      // The key is checked first because getInt returns 0 for a missing key, and 0 would read as
      // MODE_FROM_SPLASH.
      if (bundle.containsKey("mode")) {
        __mode = bundle.getInt("mode")
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return SportsFragmentArgs(__mode)
    }
  }
}
