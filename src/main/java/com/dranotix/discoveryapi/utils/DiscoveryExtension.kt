/*
 * String extension helpers classify web URLs and pull identifiers out of them, using plain
 * substring checks, a digit regex, and URI parsing for the path and query. The venue and
 * attraction checks exclude any URL that matches the search check. The major and minor URL checks
 * look at the path prefix and at whether the query contains classificationId.
 */
package com.dranotix.discoveryapi.utils

import android.net.Uri
import java.net.URI

/**
 * Returns the text after the first match of path, up to the next slash or the end of the string,
 * or null when path is absent; for example "x/venue/123/info".getPathValue("venue/") gives "123".
 */
fun String.getPathValue(path: String): String? {
    val startIndex = indexOf(path)
    if (startIndex == -1) return null
    val endIndex = indexOf('/', startIndex + path.length)
    return if (endIndex == -1) {
        substring(startIndex + path.length)
    } else {
        substring(startIndex + path.length, endIndex)
    }
}

/**
 * The index comes from the trimmed string, and a match returns the trimmed prefix before "?", so
 * "123?a=b" gives "123"; without "?" the receiver is returned untrimmed.
 */
fun String.extractIDFromParameterURL(): String {
    val queryStringIndex = trim().indexOf("?")
    if (queryStringIndex != -1) {
        // remove url with formatting (key=value) string
        return trim().substring(0, queryStringIndex)
    }
    return this
}

infix fun Long?.valueOrDefault(value: Long) = this ?: value

fun String.isVenue(): Boolean = contains("venue/") && !isSearch()

/**
 * "venueartist" counts as an attraction even though it contains no slash.
 */
fun String.isAttraction(): Boolean =  (contains("artist/") || contains("venueartist")) && !isSearch()

fun String.isEvent(): Boolean = contains("event/")

fun String.isSearch(): Boolean = contains("search")

fun String.isReview(): Boolean = contains("review")

/**
 * Any string that passes this check also passes isReview.
 */
fun String.isReviewSuccessful(): Boolean = contains("review/success")

fun String.isReactTab(): Boolean = contains("#")

fun String.isNumeric(): Boolean = Regex("\\d+").matches(this)

/**
 * URI() throws on malformed input, and an opaque URI has a null path, which yields false; the
 * query comes from android.net.Uri, and a missing query becomes empty.
 */
fun String.isMajorUrl(): Boolean = URI(this).run {
    val urlPath = path ?: return@run false
    val params = Uri.parse(this@isMajorUrl).query.orEmpty()
    (false
            or urlPath.startsWith("/discover/")
            or urlPath.startsWith("/category/")
            or urlPath.startsWith("/section/")
            or urlPath.contains("/all-")
            or urlPath.contains("/mehr-")
            ) && !params.contains("classificationId")
}

/**
 * A /discover/ path containing "-cat" with no classificationId passes both this check and
 * isMajorUrl.
 */
fun String.isMinorUrl(): Boolean = URI(this).run {
    val urlPath = path ?: return@run false
    val params = URI(this@isMinorUrl).query.orEmpty()
    (false
            or urlPath.startsWith("/browse/")
            or urlPath.startsWith("/discover/")
            )
            && (
            urlPath.contains("-cat")
                    or params.contains("classificationId")
            )
            && !urlPath.contains("/all-")
}
