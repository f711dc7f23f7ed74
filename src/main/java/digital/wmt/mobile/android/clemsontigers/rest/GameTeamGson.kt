/*
 * Mutable holder for one team's data; each field starts null until set.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class GameTeamGson {
    var team_number: Int? = null
    var team_code: String? = null
    var team_name: String? = null
    var team_nickname: String? = null
    var team_id: Int? = null
    var team_logo: TeamLogo? = null

}
