/*
 * Wraps a sport event, its links and sport name; page bounds default to null, and the header and
 * footer flags default to false and can be changed later.
 */
package digital.wmt.mobile.android.clemsontigers.data

import digital.wmt.mobile.android.clemsontigers.rest.MobileLink

data class PagedEventSport(
        val event: SportEvent,
        val mobileLinks: List<MobileLink>?,
        val sportName: String,
        val pageTo: Int? = null,
        val pageFrom: Int? = null,
        var hasHeader: Boolean = false,
        var hasFooter: Boolean = false
)
