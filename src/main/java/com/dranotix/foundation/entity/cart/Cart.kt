/*
 * Holds a cart's total, tax, shipping and currency as plain amounts.
 */
package com.dranotix.foundation.entity.cart

data class Cart(
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String
)
