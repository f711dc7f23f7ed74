package com.dranotix.purchase.entity

/**
 * Data class of ICCPItem
 */
data class ICCPItem(
    val basePrice: Double,
    val convenienceFee: Double,
    val facilityFee: Double,
    val quantity: Int,
    val tax: Double,
    val ticketTypeID: String,
    val ticketTypeName: String
)
