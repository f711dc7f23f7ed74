/*
 * The sales block of an event in the discovery API's event details: the public sale and the
 * presales.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName

data class SalesResponse(
    @SerializedName("public")
    val publicSales: PublicSalesResponse? = null,
    @SerializedName("presales")
    val preSalesDateRangeList: List<PublicSalesResponse>? = null
)
