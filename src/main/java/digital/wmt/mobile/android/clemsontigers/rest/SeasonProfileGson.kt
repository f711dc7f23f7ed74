/*
 * Gson model of a person's details for one season, matched by season_id. Every other field,
 * numeric-looking ones included, is a nullable String kept as received.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class SeasonProfileGson {
    var season_id: Long? = null
    var jersey_number: String? = null
    var position: String? = null
    var height: String? = null
    var hometown: String? = null
    var weight: String? = null
    var high_school: String? = null
    var year: String? = null
    var experience: String? = null
    var batting: String? = null
    var hr: String? = null
    var rbi: String? = null
    var runs: String? = null
    var bt: String? = null
}
