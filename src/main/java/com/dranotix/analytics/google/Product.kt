/*
 * Holds one product's optional fields, with getters that turn a missing value into zero or an
 * empty string so callers never handle null.
 */
package com.dranotix.analytics.google

data class Product(
    val name: String?,
    val id: String?,
    val currency: String?,
    val quantity: Int?,
    val feeTotal: Double?,
    val basePrice: Double?,
    val majorCategory: String?,
    val ticketType: String?
) {

    fun getProductQuantity() = quantity ?: 0

    fun getProductFeeTotal() = feeTotal ?: 0.0

    fun getProductBasePrice() = basePrice ?: 0.0

    fun getProductCurrency() = currency ?: ""

    fun getProductId() = id ?: ""

    fun getProductName() = name ?: ""
}
