/* The signed-in member as the assign feature sees it. */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

data class CurrentUser(
    val firstName: String,
    val lastName: String?,
    val phone: String?,
    val email: String?,
) {
    /** The account key for per-user storage: the email if set, else the phone, else empty. */
    val mailOrPhone: String
        get() = email?.takeIf { it.isNotBlank() } ?: phone?.takeIf { it.isNotBlank() } ?: ""
}
