/*
 * Maps totals: a nullable currency plus shipping, tax and overall amounts.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class Total(
    @SerializedName(value = "currency")
    val currency: String?,
    @SerializedName(value = "shipping")
    val shipping: Double,
    @SerializedName(value = "tax")
    val tax: Double,
    @SerializedName(value = "cartTotal", alternate = ["transactionTotal"])
    val transactionTotal: Double
)
