/*
 * Suspend callback that asks the fragment to show its bottom sheet only when passed false; true
 * does nothing.
 */
package com.dranotix.prepurchase.base

internal class DialogDismissalCheck internal constructor(
    private val fragment: PrePurchaseDeepLinkFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        if (!it) {
            this.fragment.showBottomSheet()
        }
    }
}
