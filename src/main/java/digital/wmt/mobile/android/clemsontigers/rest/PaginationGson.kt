package digital.wmt.mobile.android.clemsontigers.rest

/**
 * Paging state of a list response; both values stay null when the keys are absent.
 */
class PaginationGson {
    var current_page: Long? = null
    var total_pages: Long? = null
}
