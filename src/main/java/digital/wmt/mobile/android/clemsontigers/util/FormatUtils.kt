/*
 * Turns sport events, dates, times and Firebase Auth exceptions into display strings. Both
 * getEventStatusText overloads follow the same steps. For a finished game (game_state
 * set_game_results) they build a win/loss letter plus a score or result text. Otherwise they show
 * TBA or the start time formatted by getTime. The date helpers build a US-locale DateTimeFormatter
 * on each call, and getShortDate and getDateWithWeekday drop the year when it matches the current
 * year.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.content.Context
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import digital.wmt.mobile.android.clemsontigers.R
import digital.wmt.mobile.android.clemsontigers.data.EventWithCategory
import digital.wmt.mobile.android.clemsontigers.data.SportEvent
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * All members live in the companion object, so callers use FormatUtils.getX without creating an
 * instance.
 */
class FormatUtils {

    companion object {

        /**
         * Reads only the event from the wrapper; the category plays no part in the text.
         */
        fun getEventStatusText(eventWithCategory: EventWithCategory): String {
            val event = eventWithCategory.event
            var status = ""
            // Only this state counts as a played game; any other state, including null, falls to
            // the schedule branch.
            if (event.game_state == "set_game_results") {
                // Null fields become empty strings, so later checks compare with "" instead of
                // null; Locale.US keeps the lowercasing independent of the device language.
                val result = if (event.result != null) event.result!!.trim().lowercase(Locale.US) else ""
                val resultText = if (event.result_text != null) event.result_text!!.trim() else ""
                val homeResult = if (event.home_result != null) event.home_result!!.trim() else ""
                val opponentResult = if (event.opponent_result != null) event.opponent_result!!.trim() else ""

                // An explicit result wins over the scores: result "win" gives W even if the scores
                // say otherwise. Without one, numeric scores decide, e.g. home 24 and opponent 10
                // give W, and a tie gives no letter. A non-numeric score makes toInt throw, and
                // the catch leaves the letter empty.
                var gameResult = try {
                    when {
                        result == "win" -> "W"
                        result == "lose" -> "L"
                        homeResult != "" && opponentResult != "" -> {
                            val homeScore = homeResult.toInt()
                            val opponentScore = opponentResult.toInt()
                            if (homeScore > opponentScore) "W" else if  (homeScore < opponentScore) "L" else ""
                        }
                        else -> ""
                    }
                } catch (e:Exception) {
                    ""
                }
                // Numeric scores are parsed again to normalise them, so "07" and "10" become "7 -
                // 10". If parsing fails, result_text is preferred, else the raw scores are joined
                // by a space, e.g. "3" and "OT" give "3 OT".
                status = if (homeResult != "" && opponentResult != "") {
                    try {
                        "${homeResult.toInt()} - ${opponentResult.toInt()}"
                    } catch (e: Exception) {
                        if (resultText == "") "$homeResult $opponentResult".trim() else resultText
                    }
                } else {
                    // With either score missing, only result_text can fill the status.
                    if (resultText != "") resultText else ""
                }
                // Joining with a space and trimming at return drops the gap when either part is
                // empty, e.g. W and 24 - 10 give "W 24 - 10", while no letter and no score give an
                // empty string.
                status = "$gameResult $status"
            } else {
                // is_tba is compared with true, so a null flag counts as not TBA; TBA wins over a
                // set time, and with neither the status is empty.
                status = if (event.is_tba == true) {
                    "TBA"
                } else if (event.time != null) {
                    getTime(event.time!!)
                } else {
                    ""
                }
            }
            return status.trim()
        }

        /**
         * Same rules and outputs as the overload above, taking the SportEvent itself instead of a
         * wrapper.
         */
        fun getEventStatusText(event: SportEvent): String {
            var status = ""
            if (event.game_state == "set_game_results") {
                val result = if (event.result != null) event.result!!.trim().lowercase(Locale.US) else ""
                val resultText = if (event.result_text != null) event.result_text!!.trim() else ""
                val homeResult = if (event.home_result != null) event.home_result!!.trim() else ""
                val opponentResult = if (event.opponent_result != null) event.opponent_result!!.trim() else ""

                var gameResult = try {
                    when {
                        result == "win" -> "W"
                        result == "lose" -> "L"
                        homeResult != "" && opponentResult != "" -> {
                            val homeScore = homeResult.toInt()
                            val opponentScore = opponentResult.toInt()
                            if (homeScore > opponentScore) "W" else if  (homeScore < opponentScore) "L" else ""
                        }
                        else -> ""
                    }
                } catch (e:Exception) {
                    ""
                }
                status = if (homeResult != "" && opponentResult != "") {
                    try {
                        "${homeResult.toInt()} - ${opponentResult.toInt()}"
                    } catch (e: Exception) {
                        if (resultText == "") "$homeResult $opponentResult".trim() else resultText
                    }
                } else {
                    if (resultText != "") resultText else ""
                }
                status = "$gameResult $status"
            } else {
                status = if (event.is_tba == true) {
                    "TBA"
                } else if (event.time != null) {
                    getTime(event.time!!)
                } else {
                    ""
                }
            }
            return status.trim()
        }

        /**
         * Abbreviated month, unpadded day and four-digit year, always with English month names.
         */
        fun getDate(date: LocalDate): String {
            val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
            return formatter.format(date)
        }

        /**
         * Relative age for feed items: under a minute shows Just now, under an hour shows minutes,
         * and under 24 hours shows whole hours, e.g. 90 minutes ago gives 1h. Older items fall
         * back to getShortDate. until truncates, so 59 seconds counts as 0 minutes.
         */
        fun getTwitDateTime(date: LocalDateTime): String {
            val nowDate = LocalDateTime.now()
            val hours = date.until(nowDate, ChronoUnit.HOURS)
            return if (hours < 24) {
                val minutes = date.until(nowDate, ChronoUnit.MINUTES)
                if (minutes == 0L) {
                    "Just now"
                } else if (minutes < 60) {
                    "$minutes min"
                } else {
                    "${hours}h"
                }
            } else {
                getShortDate(date)
            }
        }

        fun getShortDate(date: LocalDateTime): String {
            val nowDate = LocalDate.now()
            // The year is left out only when it equals the current year from the device clock.
            val formatter = if (date.year == nowDate.year) DateTimeFormatter.ofPattern("MMM d", Locale.US) else DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
            return formatter.format(date)
        }

        fun getDateWithWeekday(date: LocalDate): String {
            val nowDate = LocalDate.now()
            // Full weekday and month names, with the same year rule as getShortDate but based on a
            // LocalDate.
            val formatter = if (date.year == nowDate.year) DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US) else DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)
            return  formatter.format(date)
        }
        fun getFullDate(date: LocalDate): String {
            val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)
            return  formatter.format(date)
        }

        fun getTime(time: LocalTime): String {
            // 12-hour clock with an unpadded hour and the AM/PM marker joined directly, e.g. 19:05
            // formats as 7:05PM.
            val formatter = DateTimeFormatter.ofPattern("h:mma", Locale.US)
            return formatter.format(time)
        }

        fun getDateForQuery(date: LocalDate): String {
            // Zero-padded, fixed-width year-month-day form that does not depend on locale and
            // matches ISO-8601 dates.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
            return formatter.format(date)
        }

        fun getAuthUserFriendlyMessage(e: Exception, context: Context?=null): String {
            // Without a Context the fallback is an English literal instead of the string resource.
            val defaultMessage = context?.getString(R.string.unknown_error) ?: "Unknown error"
            // Only the four listed Firebase Auth subtypes pass their own message through, and a
            // null message falls back to the default. Any other Firebase Auth exception and any
            // non-Firebase exception get the default.
            return if (e is FirebaseAuthException) {
                when (e) {
                    is FirebaseAuthWeakPasswordException -> {
                        e.message ?: defaultMessage
                    }
                    is FirebaseAuthInvalidCredentialsException -> {
                        e.message ?: defaultMessage
                    }
                    is FirebaseAuthUserCollisionException -> {
                        // User with the same email address already exists
                        e.message ?: defaultMessage
                    }
                    is FirebaseAuthInvalidUserException -> {
                        e.message ?: defaultMessage
                    }
                    else -> {
                        defaultMessage
                    }
                }
            } else {
                defaultMessage
            }
        }
    }
}
