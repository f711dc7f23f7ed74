/*
 * Registers the Koin definitions that build the Discovery mapper graph, with
 * DiscoveryAPIResponseMapper at the top, EventMapper below it, and attraction, venue and leaf
 * mappers beneath that. Every entry is a factory, so each request builds a new instance and
 * nothing is shared between the mappers or kept between calls.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryAPIResponseMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryDateRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPromoterMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import org.koin.dsl.module

/**
 * Koin resolves definitions only when get() runs, so their order inside this block doesn't matter,
 * but a missing definition fails at that point.
 */
val useCaseMapperModule = module {
    factory {
        // The untyped get() takes its type from EventListMapper's constructor parameter, so a
        // matching definition must be registered in a loaded module.
        EventListMapper(get())
    }

    factory {
        // One EventMapper builds about a dozen objects, because AttractionMapper and VenueMapper
        // each get their own image and legacy-id mappers.
        EventMapper(
            get<AttractionMapper>(),
            get<VenueMapper>(),
            get<DiscoveryImageMetadataMapper>(),
            get<DiscoveryClassificationMapper>(),
            get<DiscoveryDateRangeMapper>(),
            get<DiscoveryPriceRangeMapper>(),
            get<DiscoveryPromoterMapper>(),
            get<LegacyIdMapper>()
        )
    }

    factory {
        AttractionMapper(
            get<DiscoveryClassificationMapper>(),
            get<DiscoveryImageMetadataMapper>(),
            get<LegacyIdMapper>()
        )
    }

    factory {
        VenueMapper(
            get<DiscoveryImageMetadataMapper>(),
            get<LegacyIdMapper>()
        )
    }

    factory {
        DiscoveryDateRangeMapper()
    }

    factory {
        DiscoveryImageMetadataMapper()
    }

    factory {
        DiscoveryPriceRangeMapper()
    }

    factory {
        DiscoveryPromoterMapper()
    }

    factory {
        DiscoveryClassificationItemMapper()
    }

    factory {
        // This mapper depends on the item-level factory below.
        DiscoveryClassificationMapper(get<DiscoveryClassificationItemMapper>())
    }

    factory {
        LegacyIdMapper()
    }

    factory {
        // Its LegacyIdMapper is a separate instance from the one inside EventMapper.
        DiscoveryAPIResponseMapper(
            get<LegacyIdMapper>(),
            get<EventMapper>()
        )
    }

    // The two query mappers take no dependencies.
    factory {
        AttractionSearchQueryMapper()
    }

    factory {
        AttractionDetailsQueryMapper()
    }
}
