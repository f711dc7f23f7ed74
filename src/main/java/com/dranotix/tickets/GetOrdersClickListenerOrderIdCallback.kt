/*
 * Wraps a string callback so that each encoded order id is passed on unchanged.
 */
package com.dranotix.tickets

internal class GetOrdersClickListenerOrderIdCallback(private val action: (String) -> Unit) :
    (String) -> Unit {
    override fun invoke(encodedOrderId: String) {
        action.invoke(encodedOrderId)
    }
}
