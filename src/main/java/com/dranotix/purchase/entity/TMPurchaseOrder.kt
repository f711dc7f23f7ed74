/*
 * Holds one purchase order as an immutable value: event, attraction, venue and category details,
 * price totals, ordered items, and billing, payment and shipping fields.
 */
package com.dranotix.purchase.entity

import com.dranotix.discoveryapi.models.DiscoveryEvent
import java.util.Date

/**
 * Every property is nullable, so readers must handle any field being absent. Being a data class,
 * equality and hashing compare all fields, including items and discoveryEvent, and copy builds
 * changed instances.
 */
data class TMPurchaseOrder(
    val identifier: String?,
    val date: Date?,
    val discoveryEvent: DiscoveryEvent?,
    val eventIdentifier: String?,
    val eventName: String?,
    val attractionIdentifier: String?,
    val attractionName: String?,
    val venueIdentifier: String?,
    val venueName: String?,
    val majorCategoryName: String?,
    val minorCategoryName: String?,
    val promoterIdentifier: String?,
    val edpType: String?,
    val isResale: Boolean?,
    val ticketQuantity: Int?,
    val currencyCode: String?,
    val basePriceTotal: Double?,
    val shippingTotal: Double?,
    val orderProcessingFeeTotal: Double?,
    val upsellTotal: Double?,
    val voucherDiscountTotal: Double?,
    val taxTotal: Double?,
    val grandTotal: Double?,
    val items: List<Item>?,
    val billingCountry: String?,
    val billingPostalCode: String?,
    val billingStateProvince: String?,
    val paymentMethod: String?,
    val shippingMethod: String?,
    val ticketType: String?
)
