package digital.wmt.mobile.android.clemsontigers.home

import digital.wmt.mobile.android.clemsontigers.data.AdStub
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.HeaderStub
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews

/**
 * A row in the home feed; each field is nullable, and which fields are set depends on the kind of
 * row.
 */
interface HomeItem {
    val sportItem: SportItemWithNews?

    // ADS
    val ad: AdStub?

    // EVENTS
    val event: EventWithCategory?

    // TOP EVENTS HEADER
    val topEventsHeader: HeaderStub?
}
