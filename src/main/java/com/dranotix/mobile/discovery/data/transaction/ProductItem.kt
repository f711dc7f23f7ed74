/*
 * Gson model for one line item; nested objects may be null, while a missing quantity reads as 0.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class ProductItem(
    @SerializedName("category")
    val category: Category?,
    @SerializedName("price")
    val price: Price?,
    @SerializedName("productInfo")
    val productInfo: ProductInfo?,
    @SerializedName("quantity")
    val quantity: Int
)
