/*
 * Builds the query map for a classification details request, deriving both locale and domain from
 * the criteria's webDomain through the injected mappers. LinkedHashMap keeps locale before domain
 * when iterated.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassificationDetailsCriteria

class ClassificationDetailsQueryMapper(val localeMapper: LocaleMapper,
                                       val domainMapper: DomainMapper) {

    fun fromClassificationDetailsModel(searchClassification: DiscoveryClassificationDetailsCriteria):
            Map<String, String> {
        val query: MutableMap<String, String> = LinkedHashMap()
        query["locale"] =
                localeMapper.fromTMMarketDomain(searchClassification.webDomain)
        query["domain"] =
                domainMapper.fromTMMarketDomainList(searchClassification.webDomain)

        return query
    }
}
