/*
 * Gson model for a transaction's money totals: a currency code plus shipping, tax and overall
 * total as doubles.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class Total(
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("shipping")
    val shipping: Double,
    @SerializedName("tax")
    val tax: Double,
    @SerializedName("transactionTotal")
    val transactionTotal: Double
)
