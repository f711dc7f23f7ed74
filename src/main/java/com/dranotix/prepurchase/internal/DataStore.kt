/*
 * The preferences store behind PrePurchaseDataStore: one file per app process, named after the
 * library package.
 */
package com.dranotix.prepurchase.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.dranotix.prepurchase.BuildConfig

private val Context.prePurchaseDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "${BuildConfig.LIBRARY_PACKAGE_NAME}.datastore"
)

internal fun getDataStore(context: Context): DataStore<Preferences> =
    context.applicationContext.prePurchaseDataStore
