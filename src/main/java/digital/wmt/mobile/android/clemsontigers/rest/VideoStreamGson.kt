package digital.wmt.mobile.android.clemsontigers.rest

/**
 * One stream of a video source; format and format_note tell audio streams from video streams.
 */
class VideoStreamGson {
    var url: String? = null
    var ext: String? = null
    var format: String? = null
    var format_note: String? = null
    var container: String? = null
}
