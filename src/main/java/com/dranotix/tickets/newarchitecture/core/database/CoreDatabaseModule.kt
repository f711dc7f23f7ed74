/* Koin module giving the one CoreDatabase of the process, stored as tickets_core.db. */
package com.dranotix.tickets.newarchitecture.core.database

import android.content.Context
import androidx.room.Room
import org.koin.core.module.Module
import org.koin.dsl.module

fun getCoreDatabaseModule(): Module = module {
    single {
        Room.databaseBuilder(get<Context>(), CoreDatabase::class.java, "tickets_core.db").build()
    }
}
