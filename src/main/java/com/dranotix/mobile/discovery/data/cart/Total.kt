/*
 * Gson fills cartTotal, shipping and tax as Doubles and a nullable currency from same-named keys.
 */
package com.dranotix.mobile.discovery.data.cart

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
