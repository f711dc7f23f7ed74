/*
 * Holds one game's stats in nullable fields and turns them into display text. getPeriod and
 * getClockText check match_status first, so an ended, delayed or cancelled game returns before the
 * period or clock is read. Team getters read teams by index 0 and 1, and score getters then match
 * scores by team_number.
 */
package digital.wmt.mobile.android.clemsontigers.rest

import java.util.Locale

class GameStatsWmtGson {
    var period: GamePeriodGson? = null
    var match_status: String? = null
    var shot_clock: String? = null
    var clock: String? = null
    var teams: Array<GameTeamGson>? = null
    var scores: Array<GameScoreGson>? = null

    /**
     * Trimming and lowercasing are used only for matching, so " 3 " gives "3rd", while unmatched
     * input such as "10" or "" comes back unchanged and untrimmed.
     */
    private fun getFormattedPeriod(unformattedPeriod: String): String
    {
        val trimmedPeriod = unformattedPeriod.trim().lowercase(Locale.US)
        return when (trimmedPeriod) {
            "1" -> "1st"
            "2" -> "2nd"
            "3" -> "3rd"
            "4", "5", "6", "7", "8", "9" -> "${trimmedPeriod}th"
            else -> unformattedPeriod
        }
    }

    /**
     * Status wins over period type: "periodbreak" with current "2" yields "2nd Period Break", and
     * with no current the trim leaves just "Period Break"; delayed, rescheduled and cancelled give
     * an empty string.
     */
    fun getPeriod(): String
    {
        var period = ""
        // Handle special cases that aren't really periods
        when (match_status?.lowercase(Locale.US)) {
            "complete", "finished" -> return "Final"
            "delayed", "rescheduled", "cancelled" -> return period
            "periodbreak" -> return "${getFormattedPeriod(this.period?.current ?: "")} Period Break".trim()
        }

        when (this.period?.type?.lowercase(Locale.US)) {
            "penaltyshootout" -> return "Penalty"
            "extratime" -> return "Extra Time"
        }

        // Take the period from the period object if it's normal
        period = this.period?.current ?: ""
        period = getFormattedPeriod(period)
        return period
    }

    /**
     * Returns null for each listed status; periodbreak isn't listed, so its clock still shows.
     */
    fun getClockText(): String?
    {
        when (match_status?.lowercase(Locale.US)) {
            "delayed", "rescheduled", "complete", "finished", "cancelled" -> return null
        }
        return getFormattedClock(this.clock)
    }

    private fun getFormattedClock(input: String?): String?
    {
        // A clock with three pieces (ex. 00:12:34) keeps only the first two
        if (input != null)
        {
            try {
                val clock_pieces = input.split(":")
                if (clock_pieces.size == 3) {
                    return "${clock_pieces[0]}:${clock_pieces[1]}"
                }
            }
            catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Null, and any split that isn't exactly three pieces such as "12:34", is returned as
        // given.
        return input
    }
    fun getTeam1Name(): String? = teams?.getOrNull(0)?.team_code
    fun getTeam2Name(): String? = teams?.getOrNull(1)?.team_code

    fun getTeam1Logo(): String? = teams?.getOrNull(0)?.team_logo?.T1?.url
    fun getTeam2Logo(): String? = teams?.getOrNull(1)?.team_logo?.T1?.url

    fun getTeam1Score(): String? {
        val team = teams?.getOrNull(0)
        // Matches by team_number, so scores may be in any order; no match gives null.
        val score = team?.let { t -> scores?.firstOrNull { it.team_number == t.team_number } }
        return score?.score?.toString()
    }
    fun getTeam2Score(): String? {
        val team = teams?.getOrNull(1)
        val score = team?.let { t -> scores?.firstOrNull { it.team_number == t.team_number } }
        return score?.score?.toString()
    }
}
