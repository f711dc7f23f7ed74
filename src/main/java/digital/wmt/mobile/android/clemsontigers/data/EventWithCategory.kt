package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Embedded
import androidx.room.Relation
import digital.wmt.mobile.android.clemsontigers.home.HomeItem
import digital.wmt.mobile.android.clemsontigers.rest.MobileLink

/**
 * Room relation: category is looked up by the event's category_id and may be null if none matches;
 * mobileLinks collects rows whose team_id equals the event id, empty when none.
 */
data class EventWithCategory(// getter renamed so it does not clash with HomeItem.getEvent()
                             @Embedded @get:JvmName("getEvent_2") val event: SportEvent,
                             @Relation(parentColumn = "category_id",
                                       entityColumn = "id") val category: SportItem?,
                             @Relation(parentColumn = "id",
                                       entityColumn = "team_id") val mobileLinks: List<MobileLink>) : HomeItem {

    /**
     * Only this getter is non-null, marking the item as an event in the home list.
     */
    override fun getEvent(): EventWithCategory = this

    override fun getSportItem(): SportItemWithNews? = null

    override fun getAd(): AdStub? = null

    override fun getTopEventsHeader(): HeaderStub? = null
}
