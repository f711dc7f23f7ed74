/*
 * Maps product info JSON; the id, name and variant use identically named keys and may be null.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class ProductInfo(
    @SerializedName(value = "productID")
    val productID: String?,

    @SerializedName(value = "productName")
    val productName: String?,

    @SerializedName(value = "productVariant")
    val productVariant: String?
)
