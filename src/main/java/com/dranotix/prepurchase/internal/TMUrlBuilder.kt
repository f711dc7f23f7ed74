/*
 * Builds a URL by collecting query parameters in a map through chained add calls, each of which
 * returns the builder, and then appending them to the base URL in build. Several parameters depend
 * on the SDK's current market domain and location market. Those values are read when the add call
 * runs, not when build runs.
 */
package com.dranotix.prepurchase.internal

import android.net.Uri
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.util.Locale

class TMUrlBuilder(private val baseUrl: String) {
    /**
     * This map keeps insertion order, so build writes the parameters in the order they were first
     * added. Adding the same key again replaces its value.
     */
    private val params = mutableMapOf<String, String>()

    fun addLanguageParam(): TMUrlBuilder {
        val language = Locale.getDefault().language
        // The value is the language code, a dash, then the domain name. The domain name is
        // lowercased with the root locale so the result does not change with the device locale.
        val country = PrePurchaseSDK.currentMarketDomain.toString().lowercase(Locale.ROOT)
        val languageCountry = "$language-$country"
        params["language"] = languageCountry
        return this
    }

    fun addInternationalRegionCode(): TMUrlBuilder {
        if (PrePurchaseSDK.currentMarketDomain.isInternational()) {
            // If there is no location market or it has no market id, the id falls back to 0 before
            // the region lookup.
            val marketId = PrePurchaseSDK.locationMarketModel?.marketId?.toInt() ?: 0
            val region = CountrySelectorUtils.getMarketRegion(PrePurchaseSDK.currentMarketDomain, marketId)
            params["region"] = region.toString()
        }
        return this
    }

    fun addHideHeartParam(): TMUrlBuilder {
        params["x-flag-app-favorites"] = "false"
        return this
    }

    fun addHideCountryParam(): TMUrlBuilder {
        params["x-flag-webview-country-picker"] = "false"
        return this
    }

    fun addIgniteClientParam(includeIgniteClient: Boolean): TMUrlBuilder {
        // When the flag is false, nothing is added.
        if (includeIgniteClient) params["ignite"] = "default"
        return this
    }

    fun addGlobalFlag(): TMUrlBuilder {
        params["f_appviewglobal"] = "true"
        return this
    }

    fun addICCPCategoryHPFlag(): TMUrlBuilder {
        if (PrePurchaseSDK.currentMarketDomain.isInternational()) {
            params["f_popularTicketCategories"] = true.toString()
        }
        return this
    }

    fun addICCPCategoryPageFlag(): TMUrlBuilder {
        params["f_appCategoryPage"] = "true"
        return this
    }

    fun build(): String {
        val sb = StringBuilder(baseUrl)
        if (params.isNotEmpty()) {
            // If the base already has a query, the parameters are appended to it. For example,
            // base "/page?a=1" with language "en-us" gives "/page?a=1&language=en-us".
            val separator = if (baseUrl.contains("?")) "&" else "?"
            sb.append(separator)
            // Only values are percent-encoded. Keys are written as they stand.
            sb.append(params.entries.joinToString("&") { (key, value) ->
                "$key=${Uri.encode(value)}"
            })
        }
        return sb.toString()
    }
}
