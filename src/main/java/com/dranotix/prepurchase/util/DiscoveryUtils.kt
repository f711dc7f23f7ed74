/*
 * Helpers for a web view that shows the discovery site. They sort loaded URLs into home, event or
 * other, and build JavaScript call strings that pass member, location and favorite data into the
 * page as JSON. They also decide which host and path pairs the app handles.
 * createSupportedUrlMatcher fills the private supportedMap that doesUrlContainHandledPath reads,
 * so until it runs with a non-empty list no URL counts as handled. encode turns coordinates into a
 * geohash string with the help of getBits, batch and toInt.
 */
package com.dranotix.prepurchase.util

import android.content.UriMatcher
import android.net.Uri
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.prepurchase.data.Coordinates
import com.dranotix.prepurchase.data.FavoriteState
import com.dranotix.prepurchase.data.SupportedUrl
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel
import java.net.URL

object DiscoveryUtils {
    var TM_EXTRA_URL = "TM_EXTRA_URL"
    const val DEVICE_TYPE = "ANDROID"
    var defaultDiscoveryHomeUrl =
        "https://www.dranotix.com/?f_appview=true&f_appview_version=1&lang=en-us"
    var homeUrl = ""
    var isSwitchingCountry = false
    var supportedUriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    var domain = ""

    fun isLoadingHome(url: String): Boolean {
        Log.d(
            "Discovery Utils",
            "This is the discovery Home URL: $homeUrl and the url we want to match: ${url} This is our default URL: $defaultDiscoveryHomeUrl"
        )
        // Only the path is checked, so "/" on any host counts as home; homeUrl and
        // defaultDiscoveryHomeUrl are only logged.
        return isHomePath(Uri.parse(url))
    }

    fun isLoadingNonHome(url: String): Boolean {
        // An exact string comparison with homeUrl, so a trailing query makes a URL non-home; it is
        // not the negation of isLoadingHome, which looks only at the path.
        return !url.equals(homeUrl)
    }

    fun isLoadingEvent(url: String): Boolean {
        if (url.contains("/event/")) {
            return true
        }
        return false
    }

    fun getEventId(url: String): String {
        // Returns everything after the first "/event/", including later segments or a query; if
        // the marker is absent, Kotlin returns the whole url.
        return url.substringAfter("/event/")
    }

    fun getArrayMapFromJsString(json: String): ArrayMap<String, String>? {
        // The anonymous TypeToken keeps the generic type, so Gson builds an ArrayMap of strings;
        // malformed JSON throws JsonSyntaxException.
        return Gson().fromJson(json, object : TypeToken<ArrayMap<String, String>>() {}.type)
    }

    fun getMemberJsFunctionString(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        accessToken: String,
        deviceId: String,
        countryCode: String
    ): String {
        // The member JSON is wrapped in single quotes as one string argument to the page's
        // appviewDidSignIn function.
        return "appviewDidSignIn('${
            Gson().toJson(getMemberMap(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode))
        }')"
    }

    fun getMemberMap(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        accessToken: String,
        deviceId: String,
        countryCode: String
    ): Map<String, String> {
        // deviceType is always DEVICE_TYPE; every other value is passed through unchanged under
        // the key spelled here.
        return mapOf(
            Pair("email", email),
            Pair("firstName", firstName),
            Pair("lastName", lastName),
            Pair("memberID", memberId),
            Pair("hmacID", hmacId),
            Pair("accessToken", accessToken),
            Pair("deviceId", deviceId),
            Pair("deviceType", DEVICE_TYPE),
            Pair("countryCode", countryCode)
        )
    }

    fun getMemberValuesString(memberInfo: MemberInfo): String {
        // Semicolon-terminated key=value pairs; unlike getMemberMap, this carries no accessToken,
        // deviceId or deviceType.
        return "email=${memberInfo.email};" +
                "firstName=${memberInfo.firstName};" +
                "lastName=${memberInfo.lastName};" +
                "memberID=${memberInfo.memberId};" +
                "hmacID=${memberInfo.hmacId};" +
                "countryCode=${memberInfo.countryCode};"
    }

    fun getLocationJsString(lat: Double, lng: Double): String {
        return "appviewLocationDidChange('${Gson().toJson(getLocationMap(lat, lng))}')"
    }

    fun getLocationDeniedJsString(errorString: String): String {
        // The error text goes in raw, not as JSON, to the same page function that receives a
        // successful location.
        return "appviewLocationDidChange('$errorString')"
    }

    fun getFavoriteJsString(favoriteState: FavoriteState): String {
        return "appviewUserClickedFav('${Gson().toJson(favoriteState)}')"
    }

    fun getLocationMap(lat: Double, lng: Double): Map<String, Double> {
        return mapOf(Pair("latitude", lat), Pair("longitude", lng))
    }

    fun getLocationValuesString(coordinates: Coordinates): String {
        return "latitude=${coordinates.latitude};longitude=${coordinates.longitude};"
    }

    fun doesUrlContainHandledPath(uri: Uri): Boolean{
        // A URI with no host or no path is never handled.
        val host = uri.host ?: return false
        val path = uri.path ?: return false
        // Hosts that createSupportedUrlMatcher never registered return false.
        val stepPaths = supportedMap[host] ?: return false

        // a host without paths matches nothing
        if (stepPaths.isEmpty()){
            return false
        }
        return stepPaths.any { isPathMatch(path, it) }
    }

    fun isHomePath(uri: Uri): Boolean{
        val host = uri.host ?: return false
        val path = uri.path ?: return false
        return path == "/"
    }

    fun isPathMatch(urlPath: String, supportedPath: String): Boolean {
        // Splitting keeps empty segments, so "/event/123" gives ["", "event", "123"].
        val urlParts: List<String> = urlPath.trim(*charArrayOf()).split("/")
        val supportedParts: List<String> = supportedPath.trim(*charArrayOf()).split("/")

        if (urlParts.size != supportedParts.size) {
            return false
        }

        return urlParts.zip(supportedParts)
            .all { (url, supported) -> supported == "*" || url == supported }
    }

    private val supportedMap = hashMapOf<String, HashSet<String>>()

    fun createSupportedUrlMatcher(supportedUrls: MutableList<SupportedUrl>) {
        if (supportedUrls.isEmpty())return
        // the site that tm.prepurchase.webBaseUrl names (a stand-in) is matched like the hosts listed
        val webHost = System.getProperty(PrePurchaseViewModel.WEB_BASE_URL_PROPERTY)?.let { Uri.parse(it).host }

        // Paths accumulate across calls and are never removed. The web base host gets each entry's
        // paths, so it ends up with the union of all of them.
        supportedUrls.flatMap { supportedUrl ->
            (supportedUrl.host + listOfNotNull(webHost)).map { host ->
                supportedMap.computeIfAbsent(host) { hashSetOf() }.addAll(supportedUrl.paths)
            }
        }
    }

    fun doesSupportPath(destinationUrl: URL, supportedRegexPath: String): Boolean{
        val urlPath = destinationUrl.path
        return doesSupportPath(urlPath, supportedRegexPath)
    }

    // Separate function so we can test this
    @VisibleForTesting
    fun doesSupportPath(urlPath: String, supportedRegexPath: String): Boolean{
        // matches requires the regex to cover the whole path, not just a substring.
        return supportedRegexPath.toRegex().matches(urlPath) || //The path matches the regex, or...
                urlPath.contains("distil_identify_cookie") //The path contains a hard coded special string
    }

    fun encode(latitude: Double, longitude: Double, precision: Int): String {
        // Each five-bit chunk, read high bit first, indexes this table; 10100 is 20, which gives
        // 'n'.
        val base32CodeAlphabet = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
            'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u',
            'v', 'w', 'x', 'y', 'z'
        )

        // For precision 5, latitude gets 5*5/2 = 12 bits and longitude 6*5/2 = 15, enough for the
        // 13 even and 12 odd positions among 25.
        val latPrecision = getBits(latitude, -90.0, 90.0, precision)
        val lonPrecision = getBits(longitude, -180.0, 180.0, precision + 1)

        // interleave longitude and latitude bits (longitude takes the extra bit when precision*5
        // is odd), then take them five at a time
        return String(
            batch((0 until precision * 5).map { if (it % 2 == 0) lonPrecision[it / 2] else latPrecision[it / 2] }, 5)
                .map { chunk -> chunk.toBooleanArray().toInt() }
                .map { base32CodeAlphabet[it] }
                .toCharArray()
        )
    }



    fun getBits(value: Double, minRange: Double, maxRange: Double, iterationCode: Int): BooleanArray {
        var min = minRange
        var max = maxRange
        return (0 until iterationCode * 5 / 2).map {
            // Each step halves the range and records which half holds the value; 45 in -90..90
            // gives true (45 ≥ 0), then true (45 ≥ 45).
            val mid: Double = (min + max) / 2
            val isUpperHalf = value >= mid
            if (isUpperHalf)
                min = mid
            else
                max = mid
            isUpperHalf
        }.toBooleanArray()
    }

    fun <T> batch(iterable: Iterable<T>, size: Int): List<List<T>> {
        // Consecutive runs of size elements; the last list is shorter when the count isn't a
        // multiple of size.
        return iterable.withIndex()
            .groupBy { it.index / size }
            .values
            .map { v -> v.map { it.value } }
    }

    fun BooleanArray.toInt(): Int {
        var num: Int = 0
        for (b in this) {
            // The first element becomes the highest bit, so [true, false, true, false, false]
            // yields 20.
            num = num shl 1 or (if (b) 1 else 0)
        }
        return num
    }
}
