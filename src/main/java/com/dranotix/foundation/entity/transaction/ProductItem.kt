/*
 * Maps one line item, nesting optional category, price and product info objects beside a non-null
 * integer quantity.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class ProductItem(
    @SerializedName(value = "category")
    val category: Category?,
    @SerializedName(value = "price")
    val price: Price?,
    @SerializedName(value = "productInfo")
    val productInfo: ProductInfo?,
    @SerializedName(value = "quantity")
    val quantity: Int
)
