/*
 * Converts discovery-layer cart, transaction and product types into foundation entity types and
 * wraps them in UALCommerceEvent. fromParams combines the three converters for cart and
 * transaction events. fromICCPTransaction builds an event whose only payload is the ICCP object.
 * The aliased imports keep apart the two Cart, Product and Transaction types that share names.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.mobile.discovery.data.cart.Cart as TicketmasterCart
import com.dranotix.foundation.entity.transaction.Product as TransactionProduct
import com.dranotix.foundation.entity.transaction.Transaction as TransactionEntity
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.ICCPTransaction
import com.dranotix.purchase.entity.UALCommerceEvent

internal class UALCommerceEventMapper {

    fun fromParams(
        eventType: UALCommerceEvent.EventType,
        cart: TicketmasterCart?,
        products: List<Product>,
        transaction: Transaction?,
        customAttributes: Map<String, String>
    ): UALCommerceEvent {
        // The currency comes from the cart first and falls back to the transaction; if both are
        // null, the event has no currency. The slot that fromICCPTransaction fills with its ICCP
        // object is always null here.
        return UALCommerceEvent(
            eventType,
            cart?.currency ?: transaction?.currency,
            fromCart(cart),
            fromTransaction(transaction),
            null,
            fromProductList(products),
            customAttributes
        )
    }

    /**
     * A null cart maps to null. Fields are passed by position, so their order must match the Cart
     * constructor.
     */
    fun fromCart(cart: TicketmasterCart?): Cart? {
        return cart?.let {
            Cart(
                it.totalAmount,
                it.tax,
                it.shipping,
                it.currency
            )
        }
    }

    fun fromTransaction(transaction: Transaction?): TransactionEntity? {
        return transaction?.let {
            TransactionEntity(
                it.transactionId,
                it.totalAmount,
                it.tax,
                it.shipping,
                it.currency
            )
        }
    }

    /**
     * The sixth constructor argument is always null, and the attributes map is passed on as given.
     * An empty product list yields an empty list.
     */
    fun fromProductList(products: List<Product>): List<TransactionProduct> {
        return products.map {
            TransactionProduct(
                it.name,
                it.id,
                it.price,
                it.quantity,
                it.category,
                null,
                it.variant,
                it.attributes
            )
        }
    }

    /**
     * Cart and transaction are null and the product list and attributes are empty, so only the
     * currency and the ICCP object carry data.
     */
    internal fun fromICCPTransaction(iccpTransaction: ICCPTransaction): UALCommerceEvent {
        return UALCommerceEvent(
            UALCommerceEvent.EventType.ICCPTransaction,
            iccpTransaction.currencyCode,
            null,
            null,
            iccpTransaction,
            listOf(),
            mapOf()
        )
    }
}
