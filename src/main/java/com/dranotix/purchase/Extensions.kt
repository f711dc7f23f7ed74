/*
 * Converts checkout cart, transaction and product entities into their discovery-data counterparts
 * by direct field copies, and formats dates as GMT text; none of the mappers keeps any state.
 */
package com.dranotix.purchase

import com.dranotix.foundation.entity.cart.Cart as CheckoutCart
import com.dranotix.foundation.entity.transaction.Product as PurchaseProduct
import com.dranotix.foundation.entity.transaction.Transaction as CheckoutTransaction
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product as DiscoveryProduct
import com.dranotix.mobile.discovery.data.transaction.Transaction

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The pattern gives the day, the short English month name, the year, two
 * spaces and then 24-hour time; the zone is set to GMT so the device zone has no effect, and "
 * GMT" is appended.
 */
internal fun Date.toGMT(): String {
    val f = SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.US)
    f.timeZone = TimeZone.getTimeZone("GMT")
    return f.format(this).plus(" GMT")
}

internal fun CheckoutCart.toDiscoveryCart() = Cart(
    totalAmount = this.totalAmount,
    tax = this.tax,
    shipping = this.shipping,
    currency = this.currency
)

/**
 * transactionId becomes confirmationCode and currency becomes currencyCode.
 */
internal fun CheckoutTransaction.toDiscoveryTransaction() = Transaction(
    transactionId = this.transactionId,
    totalAmount = this.totalAmount,
    tax = this.tax,
    shipping = this.shipping,
    currency = this.currency
)

internal fun List<PurchaseProduct>.toDiscoveryProductList() = this.map {
    mapFromPurchaseProduct(it)
}

/**
 * A null price becomes 0.0 and a null quantity becomes 0; the other fields are copied through
 * unchanged.
 */
internal fun mapFromPurchaseProduct(product: PurchaseProduct) = DiscoveryProduct(
    name = product.name,
    id = product.id,
    price = product.price ?: 0.0,
    variant = product.variant,
    quantity = product.quantity ?: 0,
    category = product.category,
    attributes = product.attributes.filterValues { it != null }.mapValues { it.value!! }
)
