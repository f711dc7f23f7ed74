/*
 * Maps a JSON error body to a status code, a description and a list of errors, each error with its
 * fields, code and description. Bad JSON is logged and becomes null instead of an exception.
 */
package com.dranotix.tickets.common

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log

/**
 * Gson reads the errors list from a JSON key with the same name, because it has no SerializedName.
 */
data class ErrorResponse @JvmOverloads constructor(
    @SerializedName("status_code") val statusCode: Double? = null,
    @SerializedName("description") val description: String? = null,
    @JvmField val errors: List<Error> = emptyList()
) {
    data class Error(
        @SerializedName("fields") val fields: List<String>?,
        @SerializedName("error_code") @JvmField var errorCode: Double?,
        @SerializedName("description") @JvmField var description: String?
    )

    companion object {
        @JvmStatic
        fun errorFromJson(response: String?): ErrorResponse? {
            return try {
                // Gson returns null for null or empty input. Only JsonSyntaxException is caught
                // here, so other exceptions reach the caller.
                Gson().fromJson(response, ErrorResponse::class.java)
            } catch (exception: JsonSyntaxException) {
                Log.e("ErrorResponse", "fromJson: " + exception.message)
                null
            }
        }
    }
}
