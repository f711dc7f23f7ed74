/*
 * Derives a category code string from web URLs, returning null when no known pattern matches. The
 * major variant looks only at the last path segment, while the minor variant scans the whole URL
 * for substrings, so its checks depend on their order.
 */
package com.dranotix.discoveryapi.mapper

import android.net.Uri
import com.dranotix.discoveryapi.ConstantsKt.ARTS_THEATER_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.CONCERT_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.FAMILY_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.MISCELLANEOUS_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORTS_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORT_BASEBALL_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORT_BASKETBALL_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORT_FOOTBALL_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORT_HOCKEY_CATEGORY

class CategoryImageMapper {

    fun fromMajorCategoryUrl(url: String): String? {
        val uri = Uri.parse(url)
        // Only an exact final segment matches: "/music" gives "10001" but "/music/rock" does not,
        // and a URL with no path yields null.
        return when (uri.lastPathSegment) {
            "family", "familiares", "family-tickets", "family-attractions" -> {
                FAMILY_CATEGORY
            }
            "music-tickets", "music", "conciertos", "concerts" -> {
                CONCERT_CATEGORY
            }
            "arts-theater", "arts-theatre-tickets", "teatro-culturales",
            "arts-theatre-comedy" -> {
                ARTS_THEATER_CATEGORY
            }
            "sports-tickets", "deportes", "sport", "sports" -> {
                SPORTS_CATEGORY
            }
            "miscellaneous" -> {
                MISCELLANEOUS_CATEGORY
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
                CONCERT_CATEGORY
            }
            url.contains("arts-theater?classificationId")
                    || url.contains("arts-theatre-and-comedy-rid")
                    || url.contains("arts-and-theater-rid")
                    || url.contains("teatro-y-culturales-rid") -> {
                ARTS_THEATER_CATEGORY
            }
            url.contains("family?classificationId")
                    || url.contains("family-and-attractions-rid")
                    || url.contains("family-rid") || url.contains("familiares-rid") -> {
                FAMILY_CATEGORY
            }
            url.contains("sports?classificationId") || url.contains("sport-rid")
                    || url.contains("sports-rid") || url.contains("deportes-rid") -> {
                // Only sports URLs carrying one of these exact classificationId values get a
                // distinct code. Other sports matches, including every -rid form, fall back to
                // "10004".
                when {
                    url.contains("sports?classificationId=KnvZfZ7vAdE") -> {
                        SPORT_FOOTBALL_CATEGORY
                    }
                    // String.contains is case-sensitive, so this value and the one above, which
                    // differ only in letter case, map to separate codes.
                    url.contains("sports?classificationId=KnvZfZ7vAde") -> {
                        SPORT_BASKETBALL_CATEGORY
                    }
                    url.contains("sports?classificationId=KnvZfZ7vAdv") -> {
                        SPORT_BASEBALL_CATEGORY
                    }
                    url.contains("sports?classificationId=KnvZfZ7vAdI") -> {
                        SPORT_HOCKEY_CATEGORY
                    }
                    else -> {
                        SPORTS_CATEGORY
                    }
                }
            }
            url.contains("especiales-rid") || url.contains("special-rid") -> {
                MISCELLANEOUS_CATEGORY
            }
            else -> null
        }
    }
}
