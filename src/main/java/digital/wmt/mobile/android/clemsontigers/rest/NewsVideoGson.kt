package digital.wmt.mobile.android.clemsontigers.rest

/**
 * Video details of a post; type tells how source is read (wmt_video, youtube, facebook).
 */
class NewsVideoGson {
    var type: String? = null
    var url: String? = null
    var excerpt: String? = null
    var source: VideoSourceGson? = null
}
