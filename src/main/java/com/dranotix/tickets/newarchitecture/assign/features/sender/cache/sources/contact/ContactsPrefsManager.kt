/*
 * Stores the recent contacts and gives them back as a JSON string, which getContactsFromJson
 * parses into ContactsCache.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

interface ContactsPrefsManager {
    fun getContactsJson(): String?
    fun getContactsFromJson(jsonStr: String): ContactsCache
    fun storeContact(contacts: ContactsCache)
}
