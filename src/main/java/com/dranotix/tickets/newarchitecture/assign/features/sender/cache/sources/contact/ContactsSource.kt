/*
 * Keeps one user's contact list in memory: it is loaded once from the prefs manager at
 * construction, and the whole cache is written back after every add.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

class ContactsSource(
    val currentUser: String,
    private val prefsManager: ContactsPrefsManager
) {
    private var contactsByUser: ContactsCache

    init {
        val jsonStr = prefsManager.getContactsJson()
        // A missing or empty stored string starts a new empty cache instead of being parsed.
        contactsByUser = if (!jsonStr.isNullOrEmpty()) {
            prefsManager.getContactsFromJson(jsonStr)
        } else {
            ContactsCache(
                currentUser,
                mutableListOf()
            )
        }
    }

    fun add(contact: ContactCache) {
        // Newest contacts go to index 0, and duplicates are not checked.
        contactsByUser.contacts.add(0, contact)
        prefsManager.storeContact(contactsByUser)
    }

    fun get(): List<ContactCache> {
        // Returns the live list, so later adds show up in it.
        return contactsByUser.contacts
    }
}
