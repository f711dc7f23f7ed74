/*
 * Holds total, tax and shipping Doubles and a currency string.
 */
package com.dranotix.mobile.discovery.data.cart

data class Cart(val totalAmount: Double,
                val tax: Double,
                val shipping: Double,
                val currency: String
)
