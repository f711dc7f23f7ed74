/*
 * Room entity mapping rows of the "event" table, keyed by a string id.
 */
package com.dranotix.tickets.newarchitecture.core.database.entity.event

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event")
data class CoreDbEvent(
    @PrimaryKey val id: String,
)
