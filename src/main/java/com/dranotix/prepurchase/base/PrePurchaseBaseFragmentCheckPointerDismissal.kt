/*
 * Suspending callback showing the fragment's country pointer only when passed false; true does
 * nothing.
 */
package com.dranotix.prepurchase.base

class PrePurchaseBaseFragmentCheckPointerDismissal(private val fragment: PrePurchaseBaseFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        if (!it) {
            fragment.showCountryPointer()
        }
    }
}
