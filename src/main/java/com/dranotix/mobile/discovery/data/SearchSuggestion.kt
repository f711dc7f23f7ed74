/*
 * Gson fills searchSuggestion from the capitalized key SearchSuggestion in JSON.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class SearchSuggestion(
    @SerializedName("SearchSuggestion")
    val searchSuggestion: String
)
