/*
 * Gson model of a page's transaction; every field is nullable, since its JSON key may be absent.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class WebTransaction(
    @SerializedName(value = "item") val products: List<ProductItem>?,
    @SerializedName(value = "total") val total: Total?,
    @SerializedName(value = "transactionID") val transactionID: String?)
