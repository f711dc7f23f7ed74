/*
 * Compares an old and a new list of HomeItem rows for DiffUtil, so a RecyclerView adapter can
 * apply only the changes between them. DiffUtil reads both sizes, matches rows with
 * areItemsTheSame, then calls areContentsTheSame on matched pairs to decide which rows to rebind.
 * A row's kind comes from which nullable slot is set in both items, and rows of different kinds
 * never match.
 */
package digital.wmt.mobile.android.clemsontigers.video

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.clemsontigers.home.HomeItem

class Diff(
    private val oldList: List<HomeItem>,
    private val newList: List<HomeItem>
) : DiffUtil.Callback() {
    /**
     * Sport rows match by sport id and event rows by event id, so old sport id 5 against new sport
     * id 7 gives false. Any two ad rows, or any two header rows, always match.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // The when below takes the first true flag, so an item with several slots set is judged as
        // a sport row before an event row.
        val bothSportItem = oldItem.sportItem != null && newItem.sportItem != null
        val bothEvent = oldItem.event != null && newItem.event != null
        val bothAd = oldItem.ad != null && newItem.ad != null
        val bothTopEventsHeader = oldItem.topEventsHeader != null && newItem.topEventsHeader != null

        return when {
            bothSportItem ->
                oldItem.sportItem?.sportItem?.id == newItem.sportItem?.sportItem?.id
            bothEvent -> {
                oldItem.event?.event?.id == newItem.event?.event?.id
            }
            bothAd || bothTopEventsHeader -> true
            else -> false
        }
    }

    /**
     * DiffUtil uses these sizes to bound the positions it passes to the other callbacks.
     */
    override fun getOldListSize(): Int {
        return oldList.count()
    }

    override fun getNewListSize(): Int {
        return newList.count()
    }

    /**
     * A false result makes the adapter rebind that row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        val bothSportItem = oldItem.sportItem != null && newItem.sportItem != null
        val bothEvent = oldItem.event != null && newItem.event != null
        val bothAd = oldItem.ad != null && newItem.ad != null
        val bothTopEventsHeader = oldItem.topEventsHeader != null && newItem.topEventsHeader != null

        return when {
            bothSportItem -> {
                val oldSport = oldItem.sportItem?.sportItem
                val newSport = newItem.sportItem?.sportItem

                // Only the first news article is compared, so changes to later articles cause no
                // rebind.
                val oldArticle = oldItem.sportItem?.news?.firstOrNull()
                val newArticle = newItem.sportItem?.news?.firstOrNull()

                // Each comparison is null-safe, so a field that is null on both sides counts as
                // equal.
                oldSport?.id == newSport?.id &&
                        oldSport?.name == newSport?.name &&
                        oldArticle?.id == newArticle?.id &&
                        oldArticle?.title == newArticle?.title &&
                        oldArticle?.video?.url == newArticle?.video?.url &&
                        oldArticle?.image?.image == newArticle?.image?.image &&
                        oldArticle?.excerpt == newArticle?.excerpt &&
                        oldArticle?.date == newArticle?.date
            }
            bothEvent -> {
                val oldEvent = oldItem.event?.event
                val newEvent = newItem.event?.event

                oldEvent?.id == newEvent?.id &&
                oldEvent?.date == newEvent?.date &&
                oldEvent?.name == newEvent?.name &&
                oldItem.event?.category?.name == newItem.event?.category?.name &&
                        oldEvent?.has_stats == newEvent?.has_stats &&
                        oldEvent?.stats_url == newEvent?.stats_url &&
                        oldEvent?.result == newEvent?.result
            }
            // Ad and header rows are never reported as changed, so a diff never rebinds them.
            bothAd || bothTopEventsHeader -> true
            else -> false
        }
    }

}
