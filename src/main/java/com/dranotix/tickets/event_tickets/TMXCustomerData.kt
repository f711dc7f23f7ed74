/*
 * The fan a ticket belongs to, as the entry screen shows it: a customer reference number and a
 * display name put together from title, first and last name.
 */
package com.dranotix.tickets.event_tickets

data class TMXCustomerData(
    val customerReferenceNumber: String?,
    val customerDisplayName: CustomerDisplayName?
) {
    data class CustomerDisplayName(val title: String?, val firstName: String?, val lastName: String?) {
        /**
         * The non-empty parts joined by spaces: ("Mr", "John", "Doe") gives "Mr John Doe" and
         * (null, "John", "") gives "John".
         */
        val displayName: String
            get() = listOf(title, firstName, lastName).filterNot { it.isNullOrEmpty() }.joinToString(" ")
    }
}
