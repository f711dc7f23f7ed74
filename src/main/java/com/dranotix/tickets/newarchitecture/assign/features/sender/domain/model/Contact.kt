/*
 * info holds the email address or phone number that type names.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

data class Contact(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type,
) {
    enum class Type { MAIL, PHONE }
}
