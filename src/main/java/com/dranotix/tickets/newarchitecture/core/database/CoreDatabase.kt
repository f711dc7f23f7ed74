/* The tickets SDK's own Room database, holding the core tables (events so far). */
package com.dranotix.tickets.newarchitecture.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent

@Database(entities = [CoreDbEvent::class], version = 1, exportSchema = false)
abstract class CoreDatabase : RoomDatabase()
