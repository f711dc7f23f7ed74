/*
 * Holds one checkout order as a flat record that Gson maps to and from JSON, covering totals,
 * currency, billing location, event, venue, category, payment and shipping details plus a nested
 * list of line items. Each property carries an explicit JSON key, so the record and the JSON agree
 * only through those annotation values.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson fills fields by reflection and leaves any absent key
 * null without running Kotlin null checks. Several keys differ from their property names, for
 * example productVariant maps to ticketType and items to orderDataItems, so renaming a property
 * keeps the JSON format while editing an annotation changes it.
 */
data class OrderData(
    @SerializedName("orderID")
    val orderID: String?,

    @SerializedName("isResale")
    val isResale: Boolean?,

    @SerializedName("ticketQuantity")
    val ticketQuantity: Int?,

    @SerializedName("basePriceTotal")
    val baseTotal: Double?,

    @SerializedName("grandTotal")
    val grandTotal: Double?,

    @SerializedName("currencyCode")
    val currencyCode: String?,

    @SerializedName("artistID")
    val artistID: String?,

    @SerializedName("artistName")
    val artistName: String?,

    @SerializedName("billingCountry")
    val billingCountry: String?,

    @SerializedName("billingPostalCode")
    val billingPostalCode: String?,

    @SerializedName("billingStateProvince")
    val billingStateProvince: String?,

    @SerializedName("eventID")
    val eventID: String?,

    @SerializedName("eventName")
    val eventName: String?,

    @SerializedName(value = "majorCategoryID")
    val majorCategoryID: String?,

    @SerializedName("majorCategoryName")
    val majorCategoryName: String?,

    @SerializedName("minorCategoryID")
    val minorCategoryID: String?,

    @SerializedName("minorCategoryName")
    val minorCategoryName: String?,

    @SerializedName("orderDateTime")
    val orderDateTime: String?,

    @SerializedName("orderProcessingFee")
    val orderProcessingFee: Double?,

    @SerializedName("shippingTotal")
    val shippingTotal: Double?,

    @SerializedName("taxTotal")
    val taxTotal: Double?,

    @SerializedName("venueID")
    val venueID: String?,

    @SerializedName("venueName")
    val venueName: String?,

    @SerializedName("promoterID")
    val promoterIdentifier: String?,

    @SerializedName("edpType")
    val edpType: String?,

    @SerializedName("productVariant")
    val ticketType: String?,

    @SerializedName("paymentMethod")
    val paymentMethod: String?,

    @SerializedName("shippingMethod")
    val shippingMethod: String?,

    @SerializedName("items")
    val orderDataItems: List<OrderDataItem>?,
)
