/*
 * Video source: getNewsVideo plays stream_url for wmt_video posts and chooses among streams for
 * youtube ones.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class VideoSourceGson {
    var stream_url: String? = null
    var captions_url: String? = null
    var streams: Array<VideoStreamGson>? = null
}
