/*
 * Builds a TMPurchaseOrder from one of two sources. The first is a Transaction with its products
 * and a flat map of dotted attribute keys. The second is an OrderData parsed from JSON. Both
 * overloads attach the given DiscoveryEvent and hand line items to ItemMapper, using a different
 * method for each source. The first derives money totals from the transaction and reads most
 * descriptive fields from the map. The second copies fields one-to-one. Fields that a source
 * cannot supply are set to null.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.internal.extension.toDate
import com.dranotix.purchase.internal.ui.checkout.entity.OrderData

internal class TMPurchaseOrderMapper(private val itemMapper: ItemMapper) {
    fun createOrder(
        transaction: Transaction,
        products: List<Product>,
        orderAttributes: Map<String, String>,
        discoveryEvent: DiscoveryEvent
    ): TMPurchaseOrder {
        val shipping = transaction.shipping
        val tax = transaction.tax
        // The base total is what remains of the total after tax and shipping are taken out. For
        // example, a total of 120.0 with tax 10.0 and shipping 5.0 gives 105.0.
        val baseTotal = transaction.totalAmount - tax - shipping

        // Map lookups give null for absent keys, and those nulls go straight into the order
        // without defaults.
        val majorCategoryName =
            orderAttributes["digitalData.page.category.primaryCategory"]
        val minorCategoryName =
            orderAttributes["digitalData.page.category.subCategory1"]
        val promoterIdentifier = orderAttributes["digitalData.page.pageInfo.promoterID"]
        // This is the same shipping value that was already subtracted in baseTotal.
        val shippingTotal = transaction.shipping
        val eventId = orderAttributes["digitalData.page.attributes.eventID"]
        val eventName = orderAttributes["digitalData.page.attributes.eventName"]
        val artistId = orderAttributes["digitalData.page.attributes.artistID"]
        val artistName = orderAttributes["digitalData.page.attributes.artistName"]
        val venueId = orderAttributes["digitalData.page.attributes.venueID"]
        val venueName = orderAttributes["digitalData.page.attributes.venueName"]
        val edpType = orderAttributes["digitalData.page.pageInfo.edpType"]
        val paymentMethod = orderAttributes["digitalData.transaction.total.paymentMethod"]
        val shippingMethod = orderAttributes["digitalData.transaction.total.shippingMethod"]
        // The ticket type is read from the first transaction item's variant key only.
        val ticketType = orderAttributes["digitalData.transaction.item[0].productInfo.productVariant"]
        // An absent flag defaults to "false". String.toBoolean is true only for "true" in any
        // letter case, so values such as "yes" or "1" become false.
        val resaleValue = orderAttributes["digitalData.transaction.attributes.isResale"] ?: "false"
        val orderDateTimeValue = orderAttributes["digitalData.transaction.attributes.orderDateTime"]
        // A missing or non-numeric quantity becomes 0. For example, "2" gives 2 and "two" gives 0.
        val ticketQuantityValue =
            orderAttributes["digitalData.transaction.total.ticketQuantity"]?.toIntOrNull() ?: 0
        // Unlike quantity, an absent or unparseable upsell or voucher value stays null instead of
        // defaulting to zero.
        val upsellTotalValue = orderAttributes["digitalData.transaction.total.upsellTotal"]?.toDoubleOrNull()
        val voucherDiscountValue = orderAttributes["digitalData.transaction.total.voucherDiscount"]?.toDoubleOrNull()
        // The grand total is the raw transaction total, so it equals baseTotal + tax + shipping up
        // to floating-point rounding.
        val grandTotal = transaction.totalAmount
        val items = itemMapper.createOrderItem(products)
        val currencyCode = transaction.currency

        // Processing fee and billing fields are null because this path has no source for them.
        // Upsell, voucher and tax are filled only on this path.
        return TMPurchaseOrder(
            identifier = transaction.transactionId,
            date = orderDateTimeValue?.toDate("MM/dd/yyyy hh:mm:ss a"),
            discoveryEvent = discoveryEvent,
            eventIdentifier = eventId,
            eventName = eventName,
            attractionIdentifier = artistId,
            attractionName = artistName,
            venueIdentifier = venueId,
            venueName = venueName,
            majorCategoryName = majorCategoryName,
            minorCategoryName = minorCategoryName,
            promoterIdentifier = promoterIdentifier,
            edpType = edpType,
            isResale = resaleValue.toBoolean(),
            ticketQuantity = ticketQuantityValue,
            currencyCode = currencyCode,
            basePriceTotal = baseTotal,
            shippingTotal = shippingTotal,
            orderProcessingFeeTotal = null,
            upsellTotal = upsellTotalValue,
            voucherDiscountTotal = voucherDiscountValue,
            taxTotal = tax,
            grandTotal = grandTotal,
            items = items,
            billingCountry = null,
            billingPostalCode = null,
            billingStateProvince = null,
            paymentMethod = paymentMethod,
            shippingMethod = shippingMethod,
            ticketType = ticketType
        )
    }

    /**
     * This path leaves upsellTotal, voucherDiscount and tax null. It builds items from
     * orderDataItems, so the item list is null when that field is absent. The date string is
     * parsed with the same pattern as the first overload.
     */
    fun createOrder(orderData: OrderData, discoveryEvent: DiscoveryEvent) = TMPurchaseOrder(
        identifier = orderData.orderID,
        date = orderData.orderDateTime?.toDate("MM/dd/yyyy hh:mm:ss a") ,
        discoveryEvent = discoveryEvent,
        eventIdentifier = orderData.eventID,
        eventName = orderData.eventName,
        attractionIdentifier = orderData.artistID,
        attractionName = orderData.artistName,
        venueIdentifier = orderData.venueID,
        venueName = orderData.venueName,
        majorCategoryName = orderData.majorCategoryName,
        minorCategoryName = orderData.minorCategoryName,
        promoterIdentifier = orderData.promoterIdentifier,
        edpType = orderData.edpType,
        isResale = orderData.isResale,
        ticketQuantity = orderData.ticketQuantity,
        currencyCode = orderData.currencyCode,
        basePriceTotal = orderData.baseTotal,
        shippingTotal = orderData.shippingTotal,
        orderProcessingFeeTotal = orderData.orderProcessingFee,
        upsellTotal = null,
        voucherDiscountTotal = null,
        taxTotal = null,
        grandTotal = orderData.grandTotal,
        items = itemMapper.createItem(orderData.orderDataItems),
        billingCountry = orderData.billingCountry,
        billingPostalCode = orderData.billingPostalCode,
        billingStateProvince = orderData.billingStateProvince,
        paymentMethod = orderData.paymentMethod,
        shippingMethod = orderData.shippingMethod,
        ticketType = orderData.ticketType
    )
}
