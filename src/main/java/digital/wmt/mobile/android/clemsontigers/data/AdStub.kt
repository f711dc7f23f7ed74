/*
 * Marks an ad slot in the home list: getAd returns the stub itself, while the other HomeItem
 * accessors return null.
 */
package digital.wmt.mobile.android.clemsontigers.data

import digital.wmt.mobile.android.clemsontigers.home.HomeItem

class AdStub : HomeItem {
    override fun getAd(): AdStub = this

    override fun getEvent(): EventWithCategory? = null

    override fun getSportItem(): SportItemWithNews? = null

    override fun getTopEventsHeader(): HeaderStub? = null
}
