/*
 * Holds one team's score and secondary score in a game, each null when absent.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import androidx.annotation.Keep

@Keep
class GameScoreGson {
    var team_number: Int? = null
    var score: Int? = null
    var secondary_score: Int? = null
}
