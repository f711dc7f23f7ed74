/*
 * Suspend block, given a coroutine scope, that asks the view model to load the category page for
 * the string half of the stored selection pair.
 */
package com.dranotix.prepurchase.base

import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel
import kotlinx.coroutines.CoroutineScope

class CategoryPageRequest(
    private val viewModel: DeepLinkViewModel,
    private val selection: Pair<TMDiscoveryState, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getCategoryPage(selection.second)
    }
}
