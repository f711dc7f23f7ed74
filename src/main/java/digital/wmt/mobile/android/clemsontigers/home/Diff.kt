/*
 * Tells DiffUtil how two snapshots of HomeItem lists differ, so a RecyclerView adapter redraws
 * only the rows that changed. Each entry's kind is taken from which of its sportItem, event, ad or
 * topEventsHeader fields is non-null in both entries. areItemsTheSame matches entries by id.
 * areContentsTheSame compares the displayed fields, and DiffUtil calls it only for pairs already
 * judged the same item.
 */
package digital.wmt.mobile.android.clemsontigers.home

import androidx.recyclerview.widget.DiffUtil

class Diff (private val oldList: List<HomeItem>, private val newList: List<HomeItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // ensure we're comparing same types
        val sportItem = oldItem.sportItem != null && newItem.sportItem != null
        val event = oldItem.event != null && newItem.event != null
        val ad = oldItem.ad != null && newItem.ad != null
        val header = oldItem.topEventsHeader != null && newItem.topEventsHeader != null
        // Sport items take precedence. If both entries also have an event set, only the sport ids
        // decide. For example, sportItem id 3 against sportItem id 3 matches whatever their events
        // hold.
        if (sportItem) {
            return oldItem.sportItem?.sportItem?.id == newItem.sportItem?.sportItem?.id
        } else if (event) {
            return oldItem.event?.event?.id == newItem.event?.event?.id
        }

        // Ads and headers carry no id, so any ad matches any ad and any header matches any header.
        // Mixed kinds, such as an ad against an event, give false.
        return header || ad
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // ensure we're comparing same types
        val sportItem = oldItem.sportItem != null && newItem.sportItem != null
        val event = oldItem.event != null && newItem.event != null
        val ad = oldItem.ad != null && newItem.ad != null
        val header = oldItem.topEventsHeader != null && newItem.topEventsHeader != null
        if (sportItem) {
            // Only the first news entry counts. If both news lists are empty or null, every news
            // comparison is null against null and so passes.
            val oldSportItem = oldItem?.sportItem?.sportItem
            val newSportItem = newItem?.sportItem?.sportItem
            val oldNews = oldItem?.sportItem?.news?.firstOrNull()
            val newNews = newItem?.sportItem?.news?.firstOrNull()
            return oldSportItem?.id == newSportItem?.id
                    && oldSportItem?.name == newSportItem?.name
                    && oldNews?.id == newNews?.id
                    && oldNews?.title == newNews?.title
                    && oldNews?.video?.url == newNews?.video?.url
                    && oldNews?.image?.image == newNews?.image?.image
                    && oldNews?.excerpt == newNews?.excerpt
                    && oldNews?.date == newNews?.date
        } else if (event) {
            // The category is compared by name only, so other category fields never trigger a
            // redraw.
            val oldSportEvent = oldItem.event?.event
            val newSportEvent = newItem.event?.event
            return oldSportEvent?.id == newSportEvent?.id
                    && oldSportEvent?.date == newSportEvent?.date
                    && oldSportEvent?.name == newSportEvent?.name
                    && oldItem.event?.category?.name == newItem.event?.category?.name
                    && oldSportEvent?.has_stats == newSportEvent?.has_stats
                    && oldSportEvent?.stats_url == newSportEvent?.stats_url
                    && oldSportEvent?.result == newSportEvent?.result
        }

        // Ad and header pairs have no compared content, so a matched pair is always reported
        // unchanged.
        return header || ad
    }
}
