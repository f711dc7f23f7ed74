/*
 * Holds one ticket type's order line as Gson maps it from the named JSON keys; every field is
 * nullable, so an absent key leaves null.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

import com.google.gson.annotations.SerializedName

data class OrderDataItem(
    @SerializedName("basePrice") val basePrice: Double?,
    @SerializedName("convenienceFee") val convenienceFee: Double?,
    @SerializedName("facilityFee") val facilityFee: Double?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("tax") val tax: Double?,
    @SerializedName("ticketTypeID") val ticketTypeID: String?,
    @SerializedName("ticketTypeName") val ticketTypeName: String?
)
