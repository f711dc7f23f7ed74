/*
 * Tells DiffUtil how two PagedEventSport lists differ: rows count as the same item when their
 * events share an id, and as unchanged when the header and footer flags, sport name, opponent
 * fields, date and results all match. ScheduleAdapter.setupData uses it so that only rows whose
 * shown fields changed are rebound or animated.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.clemsontigers.data.PagedEventSport

class ScheduleBlockDiff(
    private val oldList: List<PagedEventSport>,
    private val newList: List<PagedEventSport>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity rests only on event.id, so a row whose flags or sport changed but whose event
        // id is the same is reported as changed, not as removed and inserted.
        return oldList[oldItemPosition].event.id == newList[newItemPosition].event.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Called only for pairs already matched by id. Links are compared by count alone, so a
        // link swapped for another leaves the row unchanged. One false field makes DiffUtil report
        // a change, and the adapter then rebinds that row.
        return oldItem.hasFooter == newItem.hasFooter
            && oldItem.hasHeader == newItem.hasHeader
            && oldItem.sportName == newItem.sportName
            && oldItem.mobileLinks?.size == newItem.mobileLinks?.size
            && oldItem.event.opponent_team_logo == newItem.event.opponent_team_logo
            && oldItem.event.opponent_school_name == newItem.event.opponent_school_name
            && oldItem.event.opponent_team_name == newItem.event.opponent_team_name
            && oldItem.event.opponent_team_logo == newItem.event.opponent_team_logo
            && oldItem.event.date == newItem.event.date
            && oldItem.event.result == newItem.event.result
            && oldItem.event.result_text == newItem.event.result_text
            && oldItem.event.opponent_result == newItem.event.opponent_result
            && oldItem.event.home_result == newItem.event.home_result
    }
}
