/*
 * Suspending block that asks the view model for a category page keyed by the string half of a
 * (TMDiscoveryState, String) pair.
 */
package com.dranotix.prepurchase.base

import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope

class PrePurchaseBaseFragmentCategoryPageLoader(private val model: PrePurchaseViewModel, private val pair: Pair<TMDiscoveryState, String>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.getCategoryPage(pair.second)
    }
}
