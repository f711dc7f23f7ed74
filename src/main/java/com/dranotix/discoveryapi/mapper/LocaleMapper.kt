/*
 * Builds one comma-separated locale string from a list of market domains. It starts with the
 * device's default language, then adds each market's locales in order, and ends with "en-us" and a
 * "*" wildcard.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import java.util.Locale

class LocaleMapper {

    private val auNzLanguageList = listOf("en-au")
    private val ukIeLanguageList = listOf("en-gb")
    private val mxLanguageList = listOf("en-us", "es-mx")
    private val caLanguageList = listOf("en-ca", "fr-ca")
    private val naLanguageList = listOf("en-us")

    /**
     * mutableSetOf keeps insertion order and drops repeats. For example, default "fr" with [CA,
     * MX] gives "fr,en-ca,fr-ca,en-us,es-mx,*", since the later "en-us" stays in its first place.
     * A null or empty list gives "fr,en-us,*".
     */
    fun fromTMMarketDomain(tmMarketDomain: List<TMMarketDomain>?): String {
        val defaultLocaleLanguage = Locale.getDefault().language
        val localeList = mutableListOf<String>()
        val localeSet = mutableSetOf<String>()
        tmMarketDomain?.forEach {
            localeList.addAll(
                when (it) {
                    TMMarketDomain.AU, TMMarketDomain.NZ -> auNzLanguageList
                    TMMarketDomain.UK, TMMarketDomain.IE -> ukIeLanguageList
                    TMMarketDomain.CA -> caLanguageList
                    TMMarketDomain.MX -> mxLanguageList
                    else -> naLanguageList
                }
            )
        }
        localeSet.add(defaultLocaleLanguage)
        localeSet.addAll(localeList)
        localeSet.add("en-us")
        localeSet.add("*")
        return localeSet.joinToString(",")
    }
}
