/*
 * Stops the JavaScript interface animation only when loading is true; false or null skips it.
 */
package com.dranotix.purchase.internal.ui.ticket

internal class StopAnimatingIfLoading(private val model: PurchaseViewModel) : () -> Unit {
    override fun invoke() {
        if (model.loadingLiveData.value == true) {
            model.ticketJavaScriptInterface.stopAnimating()
        }
    }
}
