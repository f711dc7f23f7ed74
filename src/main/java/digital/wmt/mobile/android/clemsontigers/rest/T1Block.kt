package digital.wmt.mobile.android.clemsontigers.rest

/**
 * The T1 logo of a team.
 */
class T1Block {
    var url: String? = null
}
