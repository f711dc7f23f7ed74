/*
 * Pairs a user's mail-or-phone value with that user's cached contact list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class ContactsCache(val userMailOrPhone: String, val contacts: MutableList<ContactCache>)
