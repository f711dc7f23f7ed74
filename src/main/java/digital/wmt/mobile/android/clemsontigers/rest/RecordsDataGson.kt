package digital.wmt.mobile.android.clemsontigers.rest

/**
 * Envelope whose records field holds the season records.
 */
class RecordsDataGson {
    var records: RecordsGson? = null
}
