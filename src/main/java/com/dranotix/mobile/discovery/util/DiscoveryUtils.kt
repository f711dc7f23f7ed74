/*
 * Helpers for a web view that hosts a web app: they classify URLs against a stored home URL,
 * domain and UriMatcher, and build the JavaScript call strings and key=value strings that carry
 * member, location and favorite data to the page. All state sits in mutable companion fields that
 * every caller shares, so homeUrl and domain must be set first. createSupportedUrlMatcher must
 * also run before URLs are checked, because the matcher registers paths under whatever domain
 * holds at that moment. encode turns a coordinate into a short base-32 string by repeatedly
 * halving each range, interleaving the resulting bits and reading them in groups of five.
 */
package com.dranotix.mobile.discovery.util

import android.content.UriMatcher
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.mobile.discovery.data.SupportedUrl
import java.net.URL

class DiscoveryUtils {
    companion object {
        var TM_EXTRA_URL = "TM_EXTRA_URL"

        /**
         * Determine if we are currently loading the home url or not.
         *
         * @param url
         * @return true if loading the home url, false if not
         */
        fun isLoadingHome(url: String): Boolean {
            // This is an exact string comparison, so a trailing slash or query string makes a URL
            // count as non-home. While homeUrl is still empty, only an empty url matches.
            return url == homeUrl
        }

        /**
         * Determine if we are currently loading a non-home url or not.
         *
         * @param url
         * @return true if loading a non-home url, false if not
         */
        fun isLoadingNonHome(url: String): Boolean {
            return url != homeUrl
        }

        /**
         * Determine if we are currently loading an event url or not.
         *
         * @param url
         * @return true if loading an event url, false if not
         */
        fun isLoadingEvent(url: String): Boolean {
            // This is a plain substring test anywhere in the URL, including the host and query,
            // not a parsed path check.
            return url.contains("/event/")
        }

        /**
         * Get the event id string from the url.
         *
         * @param url
         * @return event identifier of current URL
         */
        fun getEventId(url: String): String {
            // Everything after the first "/event/" is returned, including any later path segments
            // or query. If the marker is missing, substringAfter returns the whole url.
            return url.substringAfter("/event/")
        }

        /**
         * Converts the javascript event parameter string into an ArrayMap.
         *
         * @param json - JS object provided by the web. Example:
         *
         * {@code "{"eventsecurityid":"vvTfZh3nKqUoRoD76g5O","eventid":"989128C64A25C40C","eventmoduleid":"1122"}"
         *
         */
        fun getArrayMapFromJsString(json: String): ArrayMap<String, String>? {
            // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds
            // an ArrayMap of strings rather than a default map type. The result is nullable
            // because Gson may produce null instead of a map.
            return Gson().fromJson(json, object : TypeToken<ArrayMap<String, String>>() {}.type)
        }

        /**
         * Returns the javascript string for caching the member registration params.
         *
         * @return the javascript function with member registration params containing
         * email, firstName, lastName, memberId, hmacId and accessToken
         */
        fun getMemberJsFunctionString(email: String, firstName: String, lastName: String,
                                      memberId: String, hmacId: String, accessToken: String,
                                      deviceId: String, countryCode: String): String {
            val gson = Gson()
            val registrationValues = getMemberMap(email, firstName, lastName, memberId, hmacId,
                    accessToken, deviceId, countryCode)
            // The JSON object is wrapped in single quotes, so the page's appviewDidSignIn function
            // receives it as one string argument and must parse it itself.
            return "appviewDidSignIn" +
                    "(\'${gson.toJson(registrationValues)}\')"
        }

        /**
         * Returns a map containing the member registration parameters. This map
         * will be converted into JSON when sent to the web.
         *
         * @param email - member email address string
         * @param firstName - member first name
         * @param lastName - member last name
         * @param memberId - member id
         * @param hmacId - member hmac id
         * @param accessToken - token used for user authentication
         * @param deviceId - device id
         * @param countryCode - country code string
         */
        fun getMemberMap(email: String, firstName: String, lastName: String,
                         memberId: String, hmacId: String, accessToken: String,
                         deviceId: String, countryCode: String): Map<String, String> {
            // The keys "memberID" and "hmacID" are spelled differently from the parameter names,
            // and deviceType is always the constant DEVICE_TYPE rather than a caller-supplied
            // value.
            return mapOf(
                    "email" to email,
                    "firstName" to firstName,
                    "lastName" to lastName,
                    "memberID" to memberId,
                    "hmacID" to hmacId,
                    "accessToken" to accessToken,
                    "deviceId" to deviceId,
                    "deviceType" to DEVICE_TYPE,
                    "countryCode" to countryCode)
        }

        /**
         * Returns a string representation of the MemberInfo object.
         *
         * @param memberInfo - Object containing values to be stored
         * @return a string with specific formatting. The string will be formatted as follows:
         * "email=<memberInfo.email>;firstName=<memberInfo.firstName>;lastName=<memberInfo.lastName>;
         * memberID=<memberInfo.memberId>;hmacID=<memberInfo.hmacId>;countryCode=<memberInfo.countryCode>;"
         */
        fun getMemberValuesString(memberInfo: MemberInfo): String {
            // Unlike getMemberMap, this string carries no accessToken, deviceId or deviceType.
            // Every pair, including the last, ends with ";".
            return "email" + "=" + memberInfo.email +
                    ";" + "firstName" +
                    "=" + memberInfo.firstName + ";" +
                    "lastName" + "=" + memberInfo.lastName +
                    ";" + "memberID" + "=" +
                    memberInfo.memberId + ";" + "hmacID" +
                    "=" + memberInfo.hmacId + ";" +
                    "countryCode" + "=" + memberInfo.countryCode +
                    ";"
        }

        /**
         * Get the JavaScript string for caching location.
         *
         * @param latitude
         * @param longitude
         * @return string with specific formatting. This string will have the following structure:
         * appviewLocationDidChange('{"latitude":40.59..,"longitude":120.34...}')
         */
        fun getLocationJsString(latitude: Double, longitude: Double): String {
            val gson = Gson()
            val locationMap = getLocationMap(latitude, longitude)
            // Gson writes the two entries in insertion order, giving
            // {"latitude":...,"longitude":...}, because mapOf keeps the order of its pairs.
            return "appviewLocationDidChange" +
                    "(\'${gson.toJson(locationMap)}\')"
        }

        /*
        * Get the JavaScript string for Denied User Location.
        *
        * @param errorString
        * @return string with specific formatting. This string will have the following structure:
        * appviewLocationDidChange('<errorString>')
        */
        fun getLocationDeniedJsString(errorString: String): String {
            // The error text is inserted raw between single quotes, without JSON encoding, so the
            // page receives the same function name either with a JSON string or with this plain
            // text.
            return "appviewLocationDidChange" +
                    "(\'${errorString}\')"
        }

        /**
         * Get JS command & current favorite state, that gets passed to the web
         * when the user taps the favorite button in the native app.
         * @param favoriteState
         * @return string with specific formatting. This string will have the following structure:
         * appviewUserClickedFav('<favoriteState as JSON>')
         */
        fun getFavoriteJsString(favoriteState: FavoriteState): String {
            val gson = Gson()
            return "appviewUserClickedFav" +
                    "(\'${gson.toJson(favoriteState)}\')"
        }

        /**
         * Get a map with latitude and longitude.
         *
         * @param latitude
         * @param longitude
         * @return Map<String, Double> containing latitude and longitude
         */
        fun getLocationMap(latitude: Double, longitude: Double): Map<String, Double> {
            return mapOf(
                    "latitude" to latitude,
                    "longitude" to longitude
            )
        }

        /**
         * Get the location values string.
         *
         * @param coordinates
         * latitude & longitude based on the user's location
         * @return HTML string in specific format. The string will be in the following format:
         * {@code latitude=24.95343434;longitude=-55.11473434;}
         */
        fun getLocationValuesString(coordinates: Coordinates): String {
            // Both doubles use Kotlin's default Double-to-string conversion, so the digits and any
            // exponent form follow that conversion, not a fixed format.
            return "latitude" + "=" + coordinates.latitude +
                    ";" + "longitude" + "=" +
                    coordinates.longitude + ";"
        }

        /**
         * Checks if PATH contains support url.
         *
         * @param uri
         * @return true if url is supported; otherwise false
         */
        fun doesUrlContainHandledPath(uri: Uri): Boolean {
            // By De Morgan this returns true if any one of three conditions holds: the matcher
            // recognises the URI, the last path segment contains "distil_identify_cookie", or the
            // path is exactly "/" on the configured domain (an authority, as the matcher's). It
            // returns false only when all three fail.
            if ((supportedUriMatcher.match(uri) != DISCO_SUPPORTED_PATH)
                    && (!(uri.lastPathSegment != null && uri.lastPathSegment!!.contains("distil_identify_cookie"))
                            && !(uri.path == "/" && uri.authority == domain))) {
                return false
            }
            return true
        }

        /**
         * Helper method to set the supported uri matcher
         * @param supportedUrls
         */
        fun createSupportedUrlMatcher(supportedUrls: Array<SupportedUrl>) {
            // With an empty array the loop would add nothing anyway, so this return only skips the
            // loop. Repeated calls keep adding paths to the same matcher and never clear earlier
            // ones.
            if (supportedUrls.size == 0) {
                return
            }
            for (url in supportedUrls) {
                for (path in url.paths) {
                    // Every path is registered under the current domain, so URIs on any other host
                    // never match. If domain is still empty when this runs, the paths are
                    // registered under an empty authority.
                    supportedUriMatcher.addURI(domain, path, DISCO_SUPPORTED_PATH)
                }
            }
        }

        /**
         * Helper method to check if url contains supportedPath.
         *
         * @param destinationUrl
         * @return true for if url contains supportedPath
         */
        fun doesSupportPath(destinationUrl: URL, supportedRegexPath: String): Boolean {
            val path = destinationUrl.path
            return doesSupportPath(path, supportedRegexPath)
        }

        @VisibleForTesting
        fun doesSupportPath(urlPath: String, supportedRegexPath: String): Boolean {
            val regex = Regex(supportedRegexPath)
            // Regex.matches must cover the whole path, not just a part of it. The cookie check is
            // a separate substring test that lets such a path through even when the pattern fails.
            return regex.matches(urlPath) || urlPath.contains("distil_identify_cookie")
        }

        /**
         * length is the number of output characters. Each axis gets length*5/2 bits, with
         * longitude taking the extra bit when length*5 is odd; for length 4 that is 10 latitude
         * and 10 longitude bits, 20 in all, which form
         * four 5-bit groups and four characters. The range bounds are ±90 for latitude and ±180
         * for longitude.
         */
        fun encode(latitude: Double, longitude: Double, length: Int): String {
            val base32Codes = charArrayOf(
                '0',
                '1',
                '2',
                '3',
                '4',
                '5',
                '6',
                '7',
                '8',
                '9',
                'b',
                'c',
                'd',
                'e',
                'f',
                'g',
                'h',
                'j',
                'k',
                'm',
                'n',
                'p',
                'q',
                'r',
                's',
                't',
                'u',
                'v',
                'w',
                'x',
                'y',
                'z'
            )

            // Interleave longitude and latitude bits, then map each 5-bit group to a base32 character
            val lonBits = getBits(longitude, -180.0, 180.0, length + 1)
            val latBits = getBits(latitude, -90.0, 90.0, length)
            return (0 until length * 5)
                .map { if (it % 2 == 0) lonBits[it / 2] else latBits[it / 2] }
                .batch(5)
                .map { bits ->
                    bits.toBooleanArray().toInt()
                }
                .map { base32Codes[it] }
                .toCharArray()
                .let { String(it) }
        }

        /**
         * Each step halves the current range and records whether value lies in the upper half. For
         * 40.0 in [-90, 90]: mid 0 gives true and start becomes 0, mid 45 gives false and end
         * becomes 45, mid 22.5 gives true. A value equal to mid counts as upper.
         */
        fun getBits(value: Double, rangeStart: Double, rangeEnd: Double, precision: Int): BooleanArray {
            var start = rangeStart
            var end = rangeEnd
            return (0..(precision * 5 / 2) - 1).map {
                val mid = (start + end) / 2
                val bit = (value >= mid).also { b ->
                    start = if (b) mid else start
                    end = if (b) end else mid
                }
                bit
            }.toBooleanArray()
        }

        /**
         * Elements are grouped by index/size. groupBy keeps first-seen key order, so the groups
         * stay in sequence. The last group is shorter when the count is not a multiple of size.
         */
        fun <T> Iterable<T>.batch(size: Int): List<List<T>> {
            return this.withIndex()
                .groupBy { it.index / size }
                .map { group -> group.value.map { it.value } }
        }

        /**
         * The bits are read most-significant first: [true, false, true, true, false] shifts in to
         * 0b10110 = 22. Five bits give 0..31, which always fits the 32-entry table in encode.
         */
        fun BooleanArray.toInt(): Int {
            var output = 0
            for (b in this) {
                output = output shl 1 or (if (b) 1 else 0)
            }
            return output
        }

        var homeUrl: String = ""

        var domain: String = ""

        /**
         * -1 is the code reported for the root node, and it is the value match returns when
         * nothing was registered for a URI.
         */
        var supportedUriMatcher: UriMatcher = UriMatcher(-1)

        var isSwitchingCountry: Boolean = false

        /**
         * This is the code that createSupportedUrlMatcher stores for every path and that
         * doesUrlContainHandledPath compares match results against.
         */
        const val DISCO_SUPPORTED_PATH = 1
        const val DEVICE_TYPE = "ANDROID"
    }
}
