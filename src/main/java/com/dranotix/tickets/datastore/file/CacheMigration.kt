/*
 * Moves the files an older SDK version kept elsewhere into the current cache layout.
 */
package com.dranotix.tickets.datastore.file

import android.content.Context

internal interface CacheMigration {
    fun migrate(context: Context)
}
