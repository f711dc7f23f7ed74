/* Contact values compared as the backend stores them: both present, equal ignoring case and blanks. */
package com.dranotix.tickets.newarchitecture.assign.common.ui

fun isEqualsTo(first: String?, second: String?): Boolean =
    !first.isNullOrBlank() && !second.isNullOrBlank() &&
        first.trim().equals(second.trim(), ignoreCase = true)
