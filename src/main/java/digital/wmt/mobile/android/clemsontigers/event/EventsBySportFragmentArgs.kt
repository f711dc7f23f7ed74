/*
 * Reads and writes the single required sportId navigation argument. toBundle stores it under the
 * key "sportId", and fromBundle reads the same key back, so the two round-trip.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventsBySportFragmentArgs(
    val sportId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sportId", this.sportId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventsBySportFragmentArgs {
            bundle.setClassLoader(EventsBySportFragmentArgs::class.java.classLoader)
            val __sportId : Long
            // A missing key fails fast with IllegalArgumentException, because the argument has no
            // default to fall back on.
            if (bundle.containsKey("sportId")) {
                __sportId = bundle.getLong("sportId")
            } else {
                throw IllegalArgumentException("Required argument \"sportId\" is missing and does not have an android:defaultValue")
            }
            return EventsBySportFragmentArgs(__sportId)
        }
    }
}
