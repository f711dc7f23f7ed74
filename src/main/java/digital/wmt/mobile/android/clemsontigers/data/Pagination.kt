package digital.wmt.mobile.android.clemsontigers.data

/**
 * Holds the current page and total page count for one query type and object id.
 */
data class Pagination(
        var query_type: String,
        var object_id: Long,
        var page: Long,
        var totalPages: Long
)
