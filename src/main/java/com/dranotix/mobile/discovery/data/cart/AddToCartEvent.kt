/*
 * Holds the nullable WebCart that Gson reads from the cart key.
 */
package com.dranotix.mobile.discovery.data.cart

import com.google.gson.annotations.SerializedName

data class AddToCartEvent(
    @SerializedName("cart")
    val cart: WebCart?
)
