/*
 * Stores one user's contact cache in the private "ContactsPrefs" SharedPreferences file as Gson
 * JSON, keyed by the user string, so each user keeps a separate entry. Reading takes two steps:
 * getContactsJson fetches the raw string, or null when nothing is stored, and getContactsFromJson
 * parses it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

class ContactsPrefsManagerImpl(
    context: Context,
    private val currentUser: String
) : ContactsPrefsManager {
    private val sharedPreferences: SharedPreferences
            = context.getSharedPreferences("ContactsPrefs", Context.MODE_PRIVATE)

    override fun getContactsJson(): String? {
        return sharedPreferences.getString(currentUser, null)
    }

    override fun getContactsFromJson(jsonStr: String): ContactsCache {
        return Gson().fromJson(jsonStr, object : TypeToken<ContactsCache>() {}.type)
    }

    override fun storeContact(contacts: ContactsCache) {
        sharedPreferences.edit().apply {
            // Each store replaces the whole entry for this user, and apply() writes it to disk in
            // the background.
            putString(currentUser, Gson().toJson(contacts))
            apply()
        }
    }
}
