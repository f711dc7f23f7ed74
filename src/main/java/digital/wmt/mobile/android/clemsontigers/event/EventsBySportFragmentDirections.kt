/*
 * Builds the navigation action from the sports list to a single event. The public factory returns
 * a private data class. Its actionId names the destination, and its arguments bundle carries
 * eventId under the key "eventId".
 */
package digital.wmt.mobile.android.clemsontigers.event

import android.os.Bundle
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class EventsBySportFragmentDirections private constructor() {
    companion object {
        fun actionEventsBySportFragmentToEventFragment(eventId: Long): NavDirections = ActionEventsBySportFragmentToEventFragment(eventId)
    }

    private data class ActionEventsBySportFragmentToEventFragment(
        val eventId: Long
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_eventsBySportFragment_to_eventFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putLong("eventId", this.eventId)
            return result
        }
    }
}
