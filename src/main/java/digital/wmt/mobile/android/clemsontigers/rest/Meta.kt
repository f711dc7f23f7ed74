/*
 * Wraps pagination data, which stays null until assigned.
 */
package digital.wmt.mobile.android.clemsontigers.rest

class Meta {
    var pagination: PaginationGson? = null
}
