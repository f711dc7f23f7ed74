package digital.wmt.mobile.android.clemsontigers.rest

/**
 * current is the period number as text; type marks extra time or a shootout.
 */
class GamePeriodGson {
    var current: String? = null
    var type: String? = null
}
