package com.dranotix.purchase.entity

import com.google.gson.annotations.SerializedName

/**
 * Data class of ICCPTransaction
 */
data class ICCPTransaction(
    val artistID: String,
    val artistName: String,
    val basePriceTotal: Double,
    val billingCountry: String,
    val billingPostalCode: String,
    val billingStateProvince: String,
    val currencyCode: String,
    val edpType: String,
    val eventID: String,
    val eventName: String,
    @SerializedName("eventOnsaleDateTime")
    val eventOnSaleDateTime: String,
    val grandTotal: Double,
    val isResale: Boolean,
    val majorCategoryID: String,
    val majorCategoryName: String,
    val minorCategoryID: String,
    val minorCategoryName: String,
    val orderDateTime: String,
    val orderID: String,
    val orderProcessingFee: Double,
    val paymentMethod: String,
    val promoterID: String,
    val shippingMethod: String,
    @SerializedName("items")
    val iccpItemList: List<ICCPItem>
)
