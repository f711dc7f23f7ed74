/*
 * Describes one purchase line item: a ticket type with a base price, plus optional fees, tax,
 * quantity, variant and product type.
 */
package com.dranotix.purchase.entity

/**
 * Equality and hashing compare all nine fields, and basePrice is the only one that can never be
 * null.
 */
data class Item(
        val ticketTypeIdentifier: String?,
        val ticketTypeName: String?,
        val basePrice: Double,
        val convenienceFee: Double?,
        val facilityFee: Double?,
        val tax: Double?,
        val quantity: Int?,
        val variant: String?,
        val productType: String?
)
