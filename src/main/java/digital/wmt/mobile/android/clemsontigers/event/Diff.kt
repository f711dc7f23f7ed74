/*
 * DiffUtil callback that compares an old and a new event list, so a RecyclerView updates only the
 * rows that changed. Rows are matched by event id. A matched row counts as unchanged when its
 * category name, opponent school, team and logo, date, and both results are equal. A change in any
 * other event field is not seen.
 */
package digital.wmt.mobile.android.clemsontigers.event

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory

class Diff(
    private val oldList: List<EventWithCategory>,
    private val newList: List<EventWithCategory>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.event.id == new.event.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // With ?., two events without a category compare equal on this term. One with a category
        // and one without differ, because the name is compared against null.
        return old.category?.name == new.category?.name
                && (old.event.opponent_school_name == new.event.opponent_school_name) &&
                (old.event.opponent_team_name == new.event.opponent_team_name) &&
                (old.event.opponent_team_logo == new.event.opponent_team_logo) &&
                (old.event.date == new.event.date) &&
                (old.event.home_result == new.event.home_result) &&
                (old.event.opponent_result == new.event.opponent_result)
    }
}
