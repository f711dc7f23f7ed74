/*
 * Declares one entry of the home screen, which callers read through four getters as a sport item
 * with news, an ad, an event with its category, or the top events header.
 */
package digital.wmt.mobile.android.clemsontigers.home;

import digital.wmt.mobile.android.clemsontigers.data.AdStub;
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory;
import digital.wmt.mobile.android.clemsontigers.data.HeaderStub;
import digital.wmt.mobile.android.clemsontigers.data.SportItemWithNews;

public interface HomeItem {
    SportItemWithNews getSportItem();

    // ADS
    AdStub getAd();

    // EVENTS
    EventWithCategory getEvent();

    // TOP EVENTS HEADER
    HeaderStub getTopEventsHeader();
}
