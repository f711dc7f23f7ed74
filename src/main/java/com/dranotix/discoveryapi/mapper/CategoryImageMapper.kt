/*
 * Derives a category code string from web URLs, returning null when no known pattern matches. The
 * major variant looks only at the last path segment, while the minor variant scans the whole URL
 * for substrings, so its checks depend on their order.
 */
package com.dranotix.discoveryapi.mapper

import android.net.Uri

class CategoryImageMapper {

    fun fromMajorCategoryUrl(url: String): String? {
        val uri = Uri.parse(url)
        // Only an exact final segment matches: "/music" gives "10001" but "/music/rock" does not,
        // and a URL with no path yields null.
        return when (uri.lastPathSegment) {
            "family", "familiares", "family-tickets", "family-attractions" -> {
                "10003"
            }
            "music-tickets", "music", "conciertos", "concerts" -> {
                "10001"
            }
            "arts-theater", "arts-theatre-tickets", "teatro-culturales",
            "arts-theatre-comedy" -> {
                "10002"
            }
            "sports-tickets", "deportes", "sport", "sports" -> {
                "10004"
            }
            "miscellaneous" -> {
                "10005"
            }
            else -> {
                null
            }
        }
    }

    fun fromMinorCategoryUrl(url: String): String? {
        return when {
            // Branches are tried top to bottom and the first substring hit wins, so a URL
            // containing both a concerts and a sports pattern gets "10001".
            url.contains("concerts?classificationId") || url.contains("music-rid")
                    || url.contains("conciertos-rid") -> {
                "10001"
            }
            url.contains("arts-theater?classificationId")
                    || url.contains("arts-theatre-and-comedy-rid")
                    || url.contains("arts-and-theater-rid")
                    || url.contains("teatro-y-culturales-rid") -> {
                "10002"
            }
            url.contains("family?classificationId")
                    || url.contains("family-and-attractions-rid")
                    || url.contains("family-rid") || url.contains("familiares-rid") -> {
                "10003"
            }
            url.contains("sports?classificationId") || url.contains("sport-rid")
                    || url.contains("sports-rid") || url.contains("deportes-rid") -> {
                // Only sports URLs carrying one of these exact classificationId values get a
                // distinct code. Other sports matches, including every -rid form, fall back to
                // "10004".
                when {
                    url.contains("sports?classificationId=KnvZfZ7vAdE") -> {
                        "10006"
                    }
                    // String.contains is case-sensitive, so this value and the one above, which
                    // differ only in letter case, map to separate codes.
                    url.contains("sports?classificationId=KnvZfZ7vAde") -> {
                        "10008"
                    }
                    url.contains("sports?classificationId=KnvZfZ7vAdv") -> {
                        "10007"
                    }
                    url.contains("sports?classificationId=KnvZfZ7vAdI") -> {
                        "10009"
                    }
                    else -> {
                        "10004"
                    }
                }
            }
            url.contains("especiales-rid") || url.contains("special-rid") -> {
                "10005"
            }
            else -> null
        }
    }
}
