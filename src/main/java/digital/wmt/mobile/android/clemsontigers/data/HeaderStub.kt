/*
 * A home-list item that holds no event, sport item or ad.
 */
package digital.wmt.mobile.android.clemsontigers.data

import digital.wmt.mobile.android.clemsontigers.home.HomeItem

class HeaderStub : HomeItem {
    override fun getEvent(): EventWithCategory?  = null

    override fun getSportItem(): SportItemWithNews? = null

    override fun getAd(): AdStub?  = null

    /**
     * This is its only non-null getter, and it returns this same instance.
     */
    override fun getTopEventsHeader(): HeaderStub = this
}
