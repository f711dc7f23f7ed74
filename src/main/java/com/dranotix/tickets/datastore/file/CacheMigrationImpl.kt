/*
 * Runs a one-time copy of the app's files into the SDK cache directory, gated by an integer
 * version kept in a SharedPreferences file named after the package. migrate reads that version and
 * calls migrateToVersionOne only when it is zero or absent. That method copies the files and then
 * stores version 1, so later calls skip the copy.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.io.IOException

internal class CacheMigrationImpl : CacheMigration {

    /**
     * Copies all files from the app's files dir into the SDK cache dir
     * when no cache version has been stored yet.
     */
    override fun migrate(context: Context) {
        val sharedPreferences = context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )

        val oldCacheVersion = sharedPreferences.getInt("psdk_cache_version", 0)

        // A key that was never written reads as the default 0, so a fresh install also takes this
        // branch.
        if (oldCacheVersion == 0) {
            migrateToVersionOne(context, sharedPreferences)
        }
    }

    fun migrateToVersionOne(context: Context, preferences: SharedPreferences) {
        val fileHelper = FileHelperImpl(context)
        val source = context.filesDir.path
        val destination = fileHelper.getPSDKCachePath()

        val sourceFile = File(source)
        val destinationFile = File(destination)
        try {
            fileHelper.copyDirectory(sourceFile, destinationFile)
        } catch (e: IOException) {
            // A copy failure is only printed. The version below is still written, so the copy is
            // not tried again.
            e.printStackTrace()
        }

        val editor = preferences.edit()
        editor.putInt("psdk_cache_version", 1)
        // apply commits the change asynchronously and reports no error.
        editor.apply()
    }
}
