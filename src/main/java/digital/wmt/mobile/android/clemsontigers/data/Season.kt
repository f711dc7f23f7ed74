/*
 * Holds a season's numeric id and display name, both mutable.
 */
package digital.wmt.mobile.android.clemsontigers.data

data class Season(
        var id: Long,
        var name: String
)
