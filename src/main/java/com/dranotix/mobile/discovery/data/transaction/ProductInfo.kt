/*
 * Gson model for a product's identity: id, display name and variant, each possibly absent.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class ProductInfo(
    @SerializedName("productID")
    val productID: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productVariant")
    val productVariant: String?
)
