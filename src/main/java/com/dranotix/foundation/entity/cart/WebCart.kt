/*
 * Maps cart JSON: the product list is read from key "item", and the totals from "total".
 */
package com.dranotix.foundation.entity.cart

import com.google.gson.annotations.SerializedName
import com.dranotix.foundation.entity.transaction.ProductItem
import com.dranotix.foundation.entity.transaction.Total

data class WebCart(
    @SerializedName(value = "item")
    val products: List<ProductItem>?,
    @SerializedName(value = "total")
    val total: Total?
)
