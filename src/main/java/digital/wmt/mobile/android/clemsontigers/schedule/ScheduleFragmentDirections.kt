/*
 * Builds the navigation requests a schedule screen hands to the navigation controller: one to an
 * event screen carrying the event id, and one argument-free request to settings.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import digital.wmt.mobile.android.clemsontigers.R

class ScheduleFragmentDirections private constructor() {
    companion object {
        fun actionTabSheduleToEventFragment(eventId: Long): NavDirections =
                ActionTabSheduleToEventFragment(eventId)

        fun actionTabSheduleToSettingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_tab_shedule_to_settingsFragment)
    }

    private data class ActionTabSheduleToEventFragment(val eventId: Long): NavDirections {
        override val actionId: Int get() = R.id.action_tab_shedule_to_eventFragment

        /**
         * A new Bundle is built on each read; the key "eventId" must match the argument name the
         * event destination reads.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putLong("eventId", this@ActionTabSheduleToEventFragment.eventId)
        }
    }
}
