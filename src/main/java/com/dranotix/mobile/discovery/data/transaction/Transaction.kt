/*
 * Flat transaction summary with a non-null id, amounts and currency.
 */
package com.dranotix.mobile.discovery.data.transaction

data class Transaction(
    val transactionId: String,
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String)
