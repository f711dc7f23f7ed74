package com.dranotix.prepurchase.internal

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Stores two dismissal flags and the chosen browsing market, and exposes each as a flow that emits
 * again only when the stored value changes.
 */
class PrePurchaseDataStore(context: Context) {
    private val dataStore = getDataStore(context)

    companion object {
        const val DEFAULT_BOOLEAN = false
        val COUNTRY_DIALOG_KEY_BOOLEAN = booleanPreferencesKey("COUNTRY_DIALOG_DISMISSED_KEY")
        val COUNTRY_POINTER_KEY_BOOLEAN = booleanPreferencesKey("COUNTRY_POINTER_DISMISSED_KEY")
        private val BROWSING_MARKET_KEY_STRING = stringPreferencesKey("BROWSING_MARKET_SELECTION")
        // This default is read once, when the companion object is first initialised, so a later
        // change of the SDK's current market is not picked up here.
        private val DEFAULT_STRING = PrePurchaseSDK.currentMarketDomain.name
    }

    val currentBrowsingMarket: Flow<String> = dataStore.data.catch {
        // An IOException on read becomes empty preferences, so the flow falls back to the default
        // instead of failing; any other error is rethrown.
        if (it is IOException) {
            emit(emptyPreferences())
        } else {
            throw it
        }
    }.map {
        it[BROWSING_MARKET_KEY_STRING] ?: DEFAULT_STRING
    }.distinctUntilChanged()

    fun isNewFeatureInteracted(
        feature: Preferences.Key<Boolean>
    ): Flow<Boolean> =
        dataStore.data
            .catch {
                if (it is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw it
                }
            }
            .map {
                // A key that was never set reads as false, so a feature counts as not interacted
                // with until setNewFeatureInteracted writes true.
                it[feature] ?: DEFAULT_BOOLEAN
            }
            .distinctUntilChanged()

    /**
     * This only ever writes true, and nothing in this class clears the flag again.
     */
    suspend fun setNewFeatureInteracted(key: Preferences.Key<Boolean>) {
        dataStore.edit {
            it[key] = true
        }
    }

    suspend fun setBrowsingMarket(domain: TMMarketDomain) {
        dataStore.edit {
            // This stores the enum name, which currentBrowsingMarket then emits as a plain string.
            it[BROWSING_MARKET_KEY_STRING] = domain.name
        }
    }
}
