/*
 * Gson model grouping six SportRecordGson entries: overall, conference, home, away, neutral and
 * streak.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class RecordsGson {
    var overall: SportRecordGson? = null
    var conference: SportRecordGson? = null
    var home: SportRecordGson? = null
    var away: SportRecordGson? = null
    var neutral: SportRecordGson? = null
    var streak: SportRecordGson? = null
}
