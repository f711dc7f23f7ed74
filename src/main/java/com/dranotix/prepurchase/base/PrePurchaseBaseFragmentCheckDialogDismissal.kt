/*
 * Suspending callback that shows the fragment's bottom sheet only when it receives false.
 */
package com.dranotix.prepurchase.base

class PrePurchaseBaseFragmentCheckDialogDismissal(private val fragment: PrePurchaseBaseFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        if (!it) {
            fragment.showBottomSheet()
        }
    }
}
