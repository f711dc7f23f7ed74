/*
 * Suspending block that logs the selected promoted ad, then passes it to the fragment's view model
 * through getPromotedAdCall, so the log always comes first.
 */
package com.dranotix.prepurchase.base

import com.dranotix.promoted.model.PromotedJSON

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class PrePurchaseBaseFragmentPromotedAdLauncher(private val promotedJson: PromotedJSON, private val fragment: PrePurchaseBaseFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.i("XXX-PrePurchaseBaseFragment SDK Selected promoted Ad Link: $promotedJson")
        fragment.viewModel.getPromotedAdCall(promotedJson)
    }
}
