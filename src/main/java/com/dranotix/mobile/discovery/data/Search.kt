/*
 * Holds one search string that Gson reads from key search.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class Search(
        @SerializedName("search")
        val search : String)
