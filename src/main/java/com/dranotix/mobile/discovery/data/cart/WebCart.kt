/*
 * Gson maps JSON key item to products and total to total; both may be null.
 */
package com.dranotix.mobile.discovery.data.cart

import com.google.gson.annotations.SerializedName
import com.dranotix.mobile.discovery.data.transaction.ProductItem

data class WebCart(
    @SerializedName("item")
    val products: List<ProductItem>?,
    @SerializedName("total")
    val total: Total?
)
