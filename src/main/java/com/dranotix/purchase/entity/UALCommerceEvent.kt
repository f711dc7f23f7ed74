/*
 * Immutable holder for a commerce event: a type tag plus optional cart, transaction and ICCP data,
 * products and string attributes. Not a data class, so equality is by reference.
 */
package com.dranotix.purchase.entity

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

class UALCommerceEvent(
    val eventType: EventType,
    val currency: String?,
    val cart: Cart?,
    val transactionData: Transaction?,
    val iccpTransaction: ICCPTransaction?,
    val productList: List<Product>,
    val customAttributes: Map<String, String>
){
    /**
     * Nothing here ties an EventType value to which nullable field must be set.
     */
    enum class EventType{
        Transaction,
        ICCPTransaction,
        AddToCart
    }
}
