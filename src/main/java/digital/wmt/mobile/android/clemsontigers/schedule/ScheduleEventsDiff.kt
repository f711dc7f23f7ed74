package digital.wmt.mobile.android.clemsontigers.schedule

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback over two event snapshots; both lists are only read, so they must not change
 * while the diff runs.
 */
class ScheduleEventsDiff(
    private val oldList: List<SportEventWithDateHeader>,
    private val newList: List<SportEventWithDateHeader>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    /**
     * Identity is the event_2 id alone, so the same event keeps its row even when its header or ad
     * footer flags change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].event.event_2.getId() == newList[newItemPosition].event.event_2.getId()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        // Any field that changes a visible part of the row must be compared here, or an updated
        // row is not redrawn. Links count by size only, so same-size edits are missed.
        return old.hasAdFooter == new.hasAdFooter
                && old.hasHeader == new.hasHeader
                && old.event.category?.getName() == new.event.category?.getName()
                && old.event.mobileLinks.size == new.event.mobileLinks.size
                && old.event.event_2.getOpponent_team_logo() == new.event.event_2.getOpponent_team_logo()
                && old.event.event_2.getOpponent_school_name() == new.event.event_2.getOpponent_school_name()
                && old.event.event_2.getOpponent_team_name() == new.event.event_2.getOpponent_team_name()
                && old.event.event_2.getOpponent_team_logo() == new.event.event_2.getOpponent_team_logo()
                && old.event.event_2.getDate() == new.event.event_2.getDate()
                && old.event.event_2.getResult() == new.event.event_2.getResult()
                && old.event.event_2.getResult_text() == new.event.event_2.getResult_text()
                && old.event.event_2.getOpponent_result() == new.event.event_2.getOpponent_result()
                && old.event.event_2.getHome_result() == new.event.event_2.getHome_result()
    }
}
