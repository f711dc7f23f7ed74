/*
 * Hides most of an email local part or a member id for display, keeping a few characters at the
 * ends so the value stays recognisable. Each input length band has its own fixed pattern.
 */
package com.dranotix.tickets.util

object MaskUtil {

    /**
     * Masks the local part of the email address, keeping the domain.
     * @param email The email address to be masked.
     * @return The masked email address, or an empty string if it is not a valid address
     */
    fun maskEmailAddress(email: String): String {
        val emailArray = email.split("@")
        // Exactly one @ is required; none or several give an empty string.
        return if (emailArray.size == 2) {
            val localPart = emailArray.first()
            val domainPart = emailArray.last()
            if (localPart.isEmpty() or domainPart.isEmpty()) return ""
            when {
                localPart.length < 2 -> "*@$domainPart"
                localPart.length < 6 -> "${localPart.first()}***${localPart.last()}@$domainPart"
                else -> localPart.substring(0, 3) + "***" + localPart.substring(localPart.length - 3) + "@" + domainPart
            }
        } else {
            ""
        }
    }

    /**
     * Masks the member ID, checking its composition to determine the appropriate masking.
     * @param memberId The member ID to be masked.
     * @return The masked member ID based on different conditions
     */
    fun maskMemberId(memberId: String): String {
        // For example, 12345 gives ****2345, 12345678 gives 1234****5678 and ab.cde.fg gives
        // ****.cde.****.
        return when {
            memberId.length < 2 -> "****$memberId"
            memberId.length <= 4 -> "****${memberId.substring(memberId.length - 2)}"
            memberId.length < 8 ->
                "****${memberId.substring(memberId.length - 4)}"

            // Reached only from length 8 upward; everything before the first dot and everything
            // after the last dot becomes four stars.
            memberId.contains('.') -> {
                memberId.replaceBefore('.', "****").replaceAfterLast('.', "****")
            }

            else -> {
                memberId.substring(0, 4) + "****" + memberId.substring(memberId.length - 4)
            }
        }
    }
}
