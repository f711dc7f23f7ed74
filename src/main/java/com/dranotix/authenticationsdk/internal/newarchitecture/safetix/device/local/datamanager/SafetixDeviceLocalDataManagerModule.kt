/*
 * Koin module of the device key store on disk: one Preferences DataStore file for the device key
 * record and the SafetixDeviceKeyDataStore over it, served as the key local data source.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal const val SAFETIX_DEVICE_DATA_STORE_NAME = "safetix_device_key"

val safetixDeviceLocalDataManagerModule = module {
    // One DataStore per file in the process: Koin's single keeps it so.
    single<DataStore<Preferences>> {
        val context: Context = get()
        PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile(SAFETIX_DEVICE_DATA_STORE_NAME) }
        )
    }
    singleOf(::SafetixDeviceKeyDataStore).bind<SafetixDeviceKeyLocalDataSource>()
}
