/*
 * Suspend callback that shows the fragment's country pointer only when passed false; a true
 * argument leaves the screen unchanged.
 */
package com.dranotix.prepurchase.base

internal class PointerDismissalCheck internal constructor(
    private val fragment: PrePurchaseDeepLinkFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        if (!it) {
            this.fragment.showCountryPointer()
        }
    }
}
