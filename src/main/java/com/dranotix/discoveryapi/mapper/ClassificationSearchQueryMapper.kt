/*
 * Turns DiscoveryClassificationSearchCriteria into an ordered query-parameter map for a
 * classification search. Optional text and collection fields are added only when non-null and
 * non-empty, and collections are joined with commas. size (20 when pageSize is null),
 * includeSpellcheck, locale and domain are always present. Domain, and locale when the criteria
 * give none, are written last from webDomain via DomainMapper and LocaleMapper.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils

import com.dranotix.discoveryapi.ConstantsKt.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.models.DiscoveryClassificationSearchCriteria

class ClassificationSearchQueryMapper(val localeMapper: LocaleMapper,
                                      val domainMapper: DomainMapper) {

    fun fromClassificationSearchModel(searchClassification: DiscoveryClassificationSearchCriteria):
            Map<String, String> {
        // LinkedHashMap keeps keys in insertion order, so parameters iterate in the order they are
        // written below.
        val query: MutableMap<String, String> = LinkedHashMap()

        //Id
        searchClassification.classificationID?.apply {
            if (isNotEmpty()) {
                query["id"] = this
            }
        }

        //Keyword
        searchClassification.keywordsFilter?.apply {
            if (isNotEmpty()) {
                query["keyword"] = this
            }
        }

        //Source
        searchClassification.source?.apply {
            if (isNotEmpty()) {
                // Joins with a bare comma and no spaces, e.g. entries a and b become "a,b".
                query["source"] =
                        TextUtils.join(",", searchClassification.source)
            }
        }

        //Size
        query["size"] =
                (searchClassification.pageSize
                        ?: DEFAULT_PAGE_SIZE).toString()

        //Spell Correction
        query["includeSpellcheck"] =
                if (searchClassification.includeSpellCheckResults == true) {
                    "yes"
                } else {
                    "no"
                }

        //Page
        searchClassification.currentPage?.apply {
            // Added whenever currentPage is non-null, including zero, with no emptiness check like
            // the text fields have.
            query["page"] =
                    searchClassification.currentPage.toString()
        }

        //Sort
        searchClassification.sortMethod?.apply {
            if (isNotEmpty()) {
                query["sort"] =
                        searchClassification.sortMethod.toString()
            }
        }

        //Locale
        searchClassification.locale?.apply {
            if (isNotEmpty()) {
                query["locale"] =
                        TextUtils.join(",", searchClassification.locale)
            }
        }

        //Preferred Country
        searchClassification.preferredCountry?.apply {
            // Same rule as source: skipped when null or empty, otherwise comma-joined.
            if (isNotEmpty()) {
                query["preferredCountry"] =
                        TextUtils.join(",", searchClassification.preferredCountry)
            }
        }

        //Locale
        query["locale"] =
                query["locale"] ?: localeMapper.fromTMMarketDomain(searchClassification.webDomain)

        //Domain
        query["domain"] =
                domainMapper.fromTMMarketDomainList(searchClassification.webDomain)

        return query
    }
}
