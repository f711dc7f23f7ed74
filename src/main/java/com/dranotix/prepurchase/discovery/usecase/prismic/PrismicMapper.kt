/*
 * Turns a Prismic response into a PrismicImage holding two URLs resized to 1024x683, or null when
 * the info module has expired. modifyImageUrl rewrites a URL's query: it replaces w and h, drops
 * one named parameter, and strips "compress," from the result.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.prepurchase.internal.extensions.DateKt.hasImageExpired
import com.dranotix.prismic.model.PrismicImage
import com.dranotix.prismic.model.PrismicResponse

class PrismicMapper {

    fun mapFromPrismicResponse(prismicResponse: PrismicResponse?): PrismicImage? {

        // Expiry is checked before any URL work, so an expired response never produces URLs.
        if (hasImageExpired(prismicResponse?.infoModule?.expiry)) {
            return null
        }

        // A missing source URL is passed as an empty string, so modifyImageUrl's null branch is
        // never taken here.
        val largePrismicImage = modifyImageUrl(prismicResponse?.header?.image?.smallHighRes ?: "",
            1024,
            683)
        val smallPrismicImage = modifyImageUrl(prismicResponse?.header?.image?.largeHighRes ?: "",
            1024,
            683)

        return PrismicImage(largePrismicImage, smallPrismicImage)
    }

    //Modify the existing image URL based on the given highResWidth and highResHeight, and drop the given removeParam.
    fun modifyImageUrl(
        url: String?,
        highResWidth: Int? = null,
        highResHeight: Int? = null,
        removeParam: String? = null
    ): String? {
        if (url == null) {
            return null
        }

        // Split the URL into the base part and the query parameters part
        val urlParts = url.split("?")
        val baseUrl = urlParts[0]
        // With no '?', getOrNull(1) gives an empty list; "a.jpg?w=200&auto=format" gives base
        // "a.jpg" and ["w=200","auto=format"].
        val queryParams = (urlParts.getOrNull(1)?.split("&") ?: emptyList()).toMutableList()

        // Modify the width for the high resolution
        if (highResWidth != null) {
            val newWidth = "w=$highResWidth"
            // Any old width is removed before appending, so the result has one w entry at the end:
            // ["w=200","auto=format"] becomes ["auto=format","w=1024"].
            queryParams.removeAll { param -> param.startsWith("w=") }
            queryParams.add(newWidth)
        }

        // Modify the height for the high resolution
        if (highResHeight != null) {
            val newHeight = "h=$highResHeight"
            queryParams.removeAll { param -> param.startsWith("h=") }
            queryParams.add(newHeight)
        }

        // Remove the given query parameter
        if (removeParam != null) {
            // The match is by the prefix "name=", so a bare flag with no '=' is kept.
            queryParams.removeAll { params -> params.startsWith("$removeParam=") }
        }

        // Reconstruct the modified URL
        return baseUrl + "?" + queryParams.joinToString("&").replace("compress,", "")
    }
}
