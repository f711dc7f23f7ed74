/*
 * Plain record of a completed purchase: ID, amounts and currency code.
 */
package com.dranotix.foundation.entity.transaction

data class Transaction(
    val transactionId: String,
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String)
