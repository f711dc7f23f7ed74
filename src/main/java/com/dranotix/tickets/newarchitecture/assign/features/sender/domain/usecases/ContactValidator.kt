/*
 * Checks a contact typed in step 3: not empty, an email or phone number by the given patterns,
 * and not the owner's own contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import java.util.regex.Pattern

class ContactValidator(
    private val ownerContact: String,
    private val emailPattern: Pattern,
    private val phonePattern: Pattern,
) {
    /** Null when the contact may be used. */
    fun validate(contact: Contact): ContactErrorType? {
        val info = contact.info.trim()
        return when {
            info.isEmpty() -> ContactErrorType.EMPTY
            contact.type == Contact.Type.MAIL && !emailPattern.matcher(info).matches() -> ContactErrorType.INVALID_MAIL
            contact.type == Contact.Type.PHONE && !phonePattern.matcher(info).matches() -> ContactErrorType.INVALID_PHONE
            info.equals(ownerContact.trim(), ignoreCase = true) -> ContactErrorType.OWNER_CONTACT
            else -> null
        }
    }

    enum class ContactErrorType { EMPTY, INVALID_MAIL, INVALID_PHONE, OWNER_CONTACT }
}
