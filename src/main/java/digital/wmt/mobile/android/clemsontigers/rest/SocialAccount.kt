package digital.wmt.mobile.android.clemsontigers.rest

/**
 * Account that published a post; stored embedded in Feed as published_by_link/_account.
 */
data class SocialAccount(
    var link: String? = null,
    var account: String? = null
)
