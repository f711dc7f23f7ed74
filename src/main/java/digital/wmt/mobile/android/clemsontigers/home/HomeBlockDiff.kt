/*
 * Computes DiffUtil changes between two untyped home lists holding SportItemWithNews,
 * EventWithCategory, LiveEvent, AdViewStub or TopEventsHeaderStub entries. Each comparison first
 * requires both entries to have the same runtime type. Any mismatch, or any other type, yields
 * false.
 */
package digital.wmt.mobile.android.clemsontigers.home

import androidx.recyclerview.widget.DiffUtil

import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews

class HomeBlockDiff(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is SportItemWithNews && newItem is SportItemWithNews) {
            // Identity includes the first two news ids, so a new headline makes a different item
            // rather than a content change. For example, old ids [5, 6] against new ids [7, 5]
            // give false.
            oldItem.sportItem.id == newItem.sportItem.id
                    && oldItem.news?.getOrNull(0)?.id == newItem.news?.getOrNull(0)?.id
                    && oldItem.news?.getOrNull(1)?.id == newItem.news?.getOrNull(1)?.id
        } else if (oldItem is EventWithCategory && newItem is EventWithCategory) {
            oldItem.event.id == newItem.event.id
        } else if (oldItem is LiveEvent && newItem is LiveEvent) {
            // A changed title also counts as a different live item, not as a content update.
            oldItem.event?.event?.id == newItem.event?.event?.id && oldItem.title == newItem.title
        }
        else if (oldItem is AdViewStub && newItem is AdViewStub) {
            return true
        }
        else oldItem is TopEventsHeaderStub && newItem is TopEventsHeaderStub
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return if (oldItem is SportItemWithNews && newItem is SportItemWithNews) {
            // Repeats the identity test, so the sport branch never reports equal contents for a
            // pair that areItemsTheSame rejects.
            if (oldItem.sportItem.id == newItem.sportItem.id
                    && oldItem.news?.getOrNull(0)?.id == newItem.news?.getOrNull(0)?.id
                    && oldItem.news?.getOrNull(1)?.id == newItem.news?.getOrNull(1)?.id) {
                // Only the image and title of the first two news entries are compared. Other
                // fields do not cause a redraw.
                return ((oldItem.news?.getOrNull(0)?.image?.image == newItem.news?.getOrNull(0)?.image?.image)
                        && (oldItem.news?.getOrNull(1)?.image?.image == newItem.news?.getOrNull(1)?.image?.image)
                        && (oldItem.news?.getOrNull(0)?.title == newItem.news?.getOrNull(0)?.title)
                        && (oldItem.news?.getOrNull(1)?.title == newItem.news?.getOrNull(1)?.title))
            }
            // Reached when the sport ids or either of the first two news ids differ.
            false
        } else if (oldItem is EventWithCategory && newItem is EventWithCategory) {
            // Events compare by full equality, so changed dates or results on the same event are
            // redrawn.
            oldItem == newItem
        } else if (oldItem is LiveEvent && newItem is LiveEvent) {
            // This is the same test as areItemsTheSame, so a matched live event is always treated
            // as unchanged.
            oldItem.event?.event?.id == newItem.event?.event?.id && oldItem.title == newItem.title
        }
        else if (oldItem is AdViewStub && newItem is AdViewStub) {
            // Ad stubs have no content, so any matched pair is unchanged.
            return true
        }
        else oldItem is TopEventsHeaderStub && newItem is TopEventsHeaderStub
    }
}
