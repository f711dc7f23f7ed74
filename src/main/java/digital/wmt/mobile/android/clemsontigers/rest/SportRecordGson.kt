package digital.wmt.mobile.android.clemsontigers.rest

/**
 * One record line, e.g. title "Overall" with 10 wins and 4 loses.
 */
class SportRecordGson {
    var title: String? = null
    var wins: Int? = null
    var loses: Int? = null
}
