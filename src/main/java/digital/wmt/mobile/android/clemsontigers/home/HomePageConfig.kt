/*
 * Holds nullable home-page layout settings, such as section positions, an ad source and
 * news-per-ad spacing, which callers can compare field by field with isEqual.
 */
package digital.wmt.mobile.android.clemsontigers.home

data class HomePageConfig(
    var adsUrl: String? = null,
    var newsPerAd: Int? = null,
    var gameInProgressPosition: Int? = null,
    var newsPosition: Int? = null,
    var topEventsPosition: Int? = null,
    var topEventsTitle: String? = null
){

    /**
     * Returns true only when all six fields match, and two nulls count as equal.
     */
    fun isEqual(other: HomePageConfig): Boolean {
        return this.adsUrl == other.adsUrl &&
                this.newsPerAd == other.newsPerAd &&
                this.gameInProgressPosition == other.gameInProgressPosition &&
                this.newsPosition == other.newsPosition &&
                this.topEventsPosition == other.topEventsPosition &&
                this.topEventsTitle == other.topEventsTitle
    }

}
