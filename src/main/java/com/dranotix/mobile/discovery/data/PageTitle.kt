/*
 * Gson maps the JSON key localizedTitle onto the title property.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class PageTitle(
        @SerializedName("localizedTitle")
        val title : String)
