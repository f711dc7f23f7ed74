package digital.wmt.mobile.android.clemsontigers.data

/**
 * Menu entry; only link is required, the others default to null, 0 or false.
 */
data class AppMenuItem(
    var link: String,
    var title: String? = null,
    var icon_url: String? = null,
    var position: Int? = 0,
    var flag: Boolean? = false
)
