/*
 * Carries the required event id to the event screen in a Bundle under the key "eventId", with
 * toBundle and fromBundle as inverses.
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventFragmentArgs(
    val eventId: Long
) : NavArgs {
    
   fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("eventId", this.eventId)
        return result
    }

    companion object {
      @JvmStatic
        fun fromBundle(bundle: Bundle): EventFragmentArgs {
            bundle.setClassLoader(EventFragmentArgs::class.java.classLoader)
            val __eventId : Long
            // A missing key throws instead of letting getLong return its default of 0.
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getLong("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return EventFragmentArgs(__eventId)
        }
    }
}
