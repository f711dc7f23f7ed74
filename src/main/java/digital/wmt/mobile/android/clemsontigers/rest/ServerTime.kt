/*
 * Gson model of a server time reading, with time, timezone and offset kept as raw strings.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class ServerTime {
    var time: String? = null
    var timezone: String? = null
    var gtm_offset: String? = null
}
