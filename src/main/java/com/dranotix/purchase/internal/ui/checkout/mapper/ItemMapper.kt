/*
 * Converts two source shapes into the Item list used by purchase orders: Product entries from a
 * transaction, and OrderDataItem entries from parsed order JSON.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.purchase.entity.Item
import com.dranotix.purchase.internal.ui.checkout.entity.OrderDataItem

internal class ItemMapper {
    /**
     * Fees and tax are null because Product carries none. productClass is read from the attributes
     * map by key, so a missing key gives null. An empty list gives an empty list.
     */
    fun createOrderItem(products: List<Product>): List<Item> {
        return products.map {
            Item(
                ticketTypeIdentifier = it.id,
                ticketTypeName = it.name,
                basePrice = it.price,
                convenienceFee = null,
                facilityFee = null,
                tax = null,
                quantity = it.quantity,
                variant = it.variant,
                productType = it.attributes["productInfo.productClass"]
            )
        }
    }

    /**
     * A null list returns null rather than an empty list. A missing basePrice becomes 0.0, and
     * variant and productClass are always null.
     */
    fun createItem(orderItems: List<OrderDataItem>?): List<Item>? {
        return orderItems?.map {
            Item(
                ticketTypeIdentifier = it.ticketTypeID,
                ticketTypeName = it.ticketTypeName,
                basePrice = it.basePrice ?: 0.0,
                convenienceFee = it.convenienceFee,
                facilityFee = it.facilityFee,
                tax = it.tax,
                quantity = it.quantity,
                variant = null,
                productType = null
            )
        }
    }
}
