/*
 * Gson model wrapping one suggestion string under the SearchSuggestion key.
 */
package com.dranotix.prepurchase.data

import com.google.gson.annotations.SerializedName

data class SearchSuggestion(@SerializedName("SearchSuggestion")val searchSuggestion:String)
