/*
 * Gson wrapper that reads the "transaction" key of a page event.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class TransactionEvent(@SerializedName(value = "transaction") val transaction: WebTransaction?)
