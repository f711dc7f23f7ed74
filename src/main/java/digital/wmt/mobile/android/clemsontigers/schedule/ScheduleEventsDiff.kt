/*
 * Tells RecyclerView's DiffUtil how two schedule lists differ, so an adapter can redraw only the
 * changed rows. DiffUtil first pairs rows by event id through areItemsTheSame, then calls
 * areContentsTheSame on each pair to decide whether that row must be rebound.
 */
package digital.wmt.mobile.android.clemsontigers.schedule

import androidx.recyclerview.widget.DiffUtil

class ScheduleEventsDiff(
    private val oldList: List<SportEventWithDateHeader>,
    private val newList: List<SportEventWithDateHeader>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    /**
     * Identity rests only on the nested event id, so a row whose header or ad-footer flags change
     * still counts as the same item and is rebound in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].event.event.id == newList[newItemPosition].event.event.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        // Categories compare by name through safe calls, so two null categories match; mobile
        // links compare by count only, so swapping one link for another of equal count reads as
        // unchanged.
        return old.hasAdFooter == new.hasAdFooter
                && old.hasHeader == new.hasHeader
                && old.event.category?.name == new.event.category?.name
                && old.event.mobileLinks.size == new.event.mobileLinks.size
                && old.event.event.opponent_team_logo == new.event.event.opponent_team_logo
                && old.event.event.opponent_school_name == new.event.event.opponent_school_name
                && old.event.event.opponent_team_name == new.event.event.opponent_team_name
                && old.event.event.opponent_team_logo == new.event.event.opponent_team_logo
                && old.event.event.date == new.event.event.date
                && old.event.event.result == new.event.event.result
                && old.event.event.result_text == new.event.event.result_text
                && old.event.event.opponent_result == new.event.event.opponent_result
                && old.event.event.home_result == new.event.event.home_result
    }
}
