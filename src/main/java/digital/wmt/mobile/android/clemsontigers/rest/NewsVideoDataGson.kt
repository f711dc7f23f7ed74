/*
 * Wrapper whose data holds the video that RestClient.getNewsVideo turns into a NewsVideo.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class NewsVideoDataGson {
    var data: NewsVideoGson? = null
}
