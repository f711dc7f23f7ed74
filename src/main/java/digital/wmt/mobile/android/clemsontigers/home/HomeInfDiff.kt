/*
 * Tells DiffUtil how to match and compare rows of a home list that mixes news, events, ads,
 * headers and live-event rows. DiffUtil reads both sizes and pairs rows through areItemsTheSame.
 * It then calls areContentsTheSame only on paired rows, to decide whether a row must be rebound.
 * Both checks branch on the runtime types of the two items, so rows of different or unlisted types
 * never match.
 */
package digital.wmt.mobile.android.clemsontigers.home

import androidx.recyclerview.widget.DiffUtil
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportNews

class HomeInfDiff(
    private val oldList: List<Any>,
    private val newList: List<Any>
) : DiffUtil.Callback() {
    
    override fun getOldListSize(): Int = oldList.size
    
    override fun getNewListSize(): Int = newList.size
    
    /**
     * Returning false makes DiffUtil treat the old row as removed and the new one as inserted,
     * rather than as moved or updated.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        
        return when {
            // News items: compare by news ID
            oldItem is SportNews && newItem is SportNews -> {
                oldItem.news.id == newItem.news.id
            }
            // Ad items: always same
            oldItem is AdViewStub && newItem is AdViewStub -> true
            // Event items: compare by event ID
            oldItem is EventWithCategory && newItem is EventWithCategory -> {
                oldItem.event_2.id == newItem.event_2.id
            }
            // Header items: always same
            oldItem is TopEventsHeaderStub && newItem is TopEventsHeaderStub -> true
            // Compare by event ID, title and type
            oldItem is LiveEvent && newItem is LiveEvent -> {
                // If neither item has an event, both id chains give null and compare equal, so two
                // such rows match when their title and type agree.
                oldItem.event?.event_2?.id == newItem.event?.event_2?.id &&
                oldItem.title == newItem.title &&
                oldItem.type == newItem.type
            }
            else -> false
        }
    }
    
    /**
     * Returning false here makes the adapter rebind that row in place.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        
        return when {
            // News items: compare ID, image, title and sport name
            oldItem is SportNews && newItem is SportNews -> {
                // The image is read through safe calls, so a missing image on both sides counts as
                // equal, while a change from no image to some image counts as new content.
                oldItem.news.id == newItem.news.id &&
                oldItem.news.image?.image == newItem.news.image?.image &&
                oldItem.news.title == newItem.news.title &&
                oldItem.sportName == newItem.sportName
            }
            // Ad items: always same
            oldItem is AdViewStub && newItem is AdViewStub -> true
            // Event items: compare by event ID only
            oldItem is EventWithCategory && newItem is EventWithCategory -> {
                // areItemsTheSame already required the same id, so every event pair that reaches
                // this check returns true and is never rebound for changes in other fields.
                oldItem.event_2.id == newItem.event_2.id
            }
            // Header items: always same
            oldItem is TopEventsHeaderStub && newItem is TopEventsHeaderStub -> true
            // Compare event ID and the displayed fields
            oldItem is LiveEvent && newItem is LiveEvent -> {
                // For example, if team1Score changes from 14 to 21 while id, title and type stay
                // the same, the row stays matched but this returns false, so it is rebound with
                // the new score.
                oldItem.event?.event_2?.id == newItem.event?.event_2?.id &&
                oldItem.title == newItem.title &&
                oldItem.type == newItem.type &&
                oldItem.team1Score == newItem.team1Score &&
                oldItem.team2Score == newItem.team2Score &&
                oldItem.team1Code == newItem.team1Code &&
                oldItem.team2Code == newItem.team2Code &&
                oldItem.team1LogoUrl == newItem.team1LogoUrl &&
                oldItem.period == newItem.period &&
                oldItem.time == newItem.time &&
                oldItem.coverImgUrl == newItem.coverImgUrl &&
                oldItem.blockTitle == newItem.blockTitle &&
                oldItem.eventTitle == newItem.eventTitle
            }
            else -> false
        }
    }
}
