/*
 * Deserializes order JSON into OrderData with a default Gson made by GsonBuilder on each call.
 * Malformed JSON makes Gson throw rather than return null.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.google.gson.GsonBuilder
import com.dranotix.purchase.internal.ui.checkout.entity.OrderData

internal class OrderDataMapper {
    internal fun parseOrder(orderJson: String): OrderData {
        val gsonBuilder = GsonBuilder()
        val gson = gsonBuilder.create()
        return gson.fromJson<OrderData>(
            orderJson,
            OrderData::class.java
        )
    }
}
