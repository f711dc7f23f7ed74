/*
 * The list of supported URLs a discovery page hands to the app (appviewSetSupportedURLs), read by
 * Gson from the key supportedURLs.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

class ArraySupportedUrl(
        @SerializedName("supportedURLs")
        val supportedUrl: Array<SupportedUrl>)
