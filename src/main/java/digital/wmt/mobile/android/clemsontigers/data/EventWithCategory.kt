package digital.wmt.mobile.android.clemsontigers.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import digital.wmt.mobile.android.clemsontigers.home.HomeItem
import digital.wmt.mobile.android.clemsontigers.rest.MobileLink

/**
 * Room relation: category is the sport linked to the event through EventSportItemCrossRef and may be
 * null if none matches; mobileLinks collects rows whose objectId equals the event id, empty when none.
 */
data class EventWithCategory(// getter renamed so it does not clash with HomeItem.getEvent()
                             @Embedded @get:JvmName("getEvent_2") val event: SportEvent,
                             @Relation(parentColumn = "id",
                                       entityColumn = "sportId",
                                       associateBy = Junction(EventSportItemCrossRef::class,
                                                              parentColumn = "eventId",
                                                              entityColumn = "sportItemId")) val category: SportItem?,
                             @Relation(parentColumn = "id",
                                       entityColumn = "objectId") val mobileLinks: List<MobileLink>) : HomeItem {

    /**
     * Only this getter is non-null, marking the item as an event in the home list.
     */
    override fun getEvent(): EventWithCategory = this

    override fun getSportItem(): SportItemWithNews? = null

    override fun getAd(): AdStub? = null

    override fun getTopEventsHeader(): HeaderStub? = null
}
