/*
 * Keeps one Serializable object per file in the app's files folder (Java serialization), for the
 * SDK's caches: prefetched ticket responses, alert messages, transfer histories. Reads give null
 * when the file is missing or unreadable; writes report success. deleteAllFiles() drops every
 * cache file the SDK wrote (the ".ser" and ".dat" files), as logout needs.
 */
package com.dranotix.tickets.datastore

import android.content.Context
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

open class TmxObjectDataStorage<T>(context: Context) {

    protected val context: Context = context.applicationContext

    protected fun fileOf(fileName: String): File = File(context.filesDir, fileName)

    @Suppress("UNCHECKED_CAST")
    fun getLatestKnownDataFromLocalFile(fileName: String): T? {
        val file = fileOf(fileName)
        if (!file.exists()) return null
        return try {
            file.inputStream().buffered().use { ObjectInputStream(it).readObject() as T }
        } catch (e: IOException) {
            Log.e(TAG, "cannot read $fileName: ${e.message}")
            null
        } catch (e: ClassNotFoundException) {
            Log.e(TAG, "cannot read $fileName: ${e.message}")
            null
        } catch (e: ClassCastException) {
            Log.e(TAG, "cannot read $fileName: ${e.message}")
            null
        }
    }

    fun storeLatestDataToLocalFile(data: T?, fileName: String): Boolean {
        if (data != null && data !is Serializable) return false
        val file = fileOf(fileName)
        val temp = File(file.parentFile, "$fileName.tmp")
        return try {
            ObjectOutputStream(temp.outputStream().buffered()).use { it.writeObject(data) }
            temp.renameTo(file) || (file.delete() && temp.renameTo(file))
        } catch (e: IOException) {
            Log.e(TAG, "cannot write $fileName: ${e.message}")
            temp.delete()
            false
        }
    }

    fun deleteFile(fileName: String): Boolean = fileOf(fileName).delete()

    fun deleteFile(directory: String, fileName: String): Boolean = File(directory, fileName).delete()

    fun deleteAllFiles() {
        context.filesDir.listFiles()?.filter { it.isFile && (it.name.endsWith(".ser") || it.name.endsWith(".dat")) }
            ?.forEach { it.delete() }
    }

    companion object {
        private const val TAG = "TmxObjectDataStorage"
    }
}
