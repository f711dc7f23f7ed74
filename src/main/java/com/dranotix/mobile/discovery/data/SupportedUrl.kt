/*
 * Pairs a host with its path strings read by Gson, and defines equality so instances with equal
 * hosts and the same paths in order are equal.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class SupportedUrl(
        @SerializedName("host")
        val host: String,
        @SerializedName("paths")
        val paths: Array<String>
) {
        // Arrays are compared by content rather than by reference
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as SupportedUrl

                if (host != other.host) return false
                if (!paths.contentEquals(other.paths)) return false

                return true
        }

        override fun hashCode(): Int {
                // A content-based hash keeps equal instances hashing alike, for example as map
                // keys.
                return host.hashCode() * 31 + paths.contentHashCode()
        }
}
