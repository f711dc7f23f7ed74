/*
 * Gson wrapper whose single optional transaction key holds the web transaction payload.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class TransactionEvent(
    @SerializedName("transaction")
    val transaction: WebTransaction?
)
