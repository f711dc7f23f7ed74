/*
 * Gson cart totals model: total, shipping and tax as doubles, plus a nullable currency string.
 */
package com.dranotix.prepurchase.data.cart

import com.google.gson.annotations.SerializedName

data class Total(
    @SerializedName("cartTotal")
    val cartTotal: Double,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("shipping")
    val shipping: Double,
    @SerializedName("tax")
    val tax: Double
)
