/*
 * Keeps a list of one item type per file in the app's files folder, through TmxObjectDataStorage
 * (the list is written as an ArrayList). The item class is kept so a read that finds items of
 * another type gives null rather than a list of the wrong type.
 */
package com.dranotix.tickets.datastore

import android.content.Context

class TmxListDataStorage<T>(context: Context, private val itemClass: Class<T>) {

    private val storage = TmxObjectDataStorage<ArrayList<*>>(context)

    fun getLatestKnownDataFromLocalFile(fileName: String): List<T>? {
        val list = storage.getLatestKnownDataFromLocalFile(fileName) ?: return null
        if (list.any { it != null && !itemClass.isInstance(it) }) return null
        @Suppress("UNCHECKED_CAST")
        return list as List<T>
    }

    fun storeLatestDataToLocalFile(data: List<T>?, fileName: String): Boolean =
        storage.storeLatestDataToLocalFile(data?.let { ArrayList(it) }, fileName)

    fun deleteFile(fileName: String): Boolean = storage.deleteFile(fileName)
}
