/*
 * Wraps the optional cart parsed from an add-to-cart JSON payload.
 */
package com.dranotix.foundation.entity.cart

import com.google.gson.annotations.SerializedName

data class AddToCartEvent(
    @SerializedName(value = "cart")
    val cart: WebCart?
)
