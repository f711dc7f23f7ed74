/*
 * Defines a parcelable open base class whose nullable properties, all defaulting to null, are
 * overridden by subclasses and forwarded to this constructor.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

/**
 * tmMarketDomain is the only var, so it is the one property that can be set after construction.
 */
@Parcelize
open class DiscoveryAbstractEntity(
    open val discoveryID: String? = null,
    open val hostID: String? = null,
    open val name: String? = null,
    open val isActive: Boolean? = null,
    open val isDiscoverable: Boolean? = null,
    open val type: String? = null,
    open val prismicImage: String? = null,
    open val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    open val shareURL: String? = null,
    open var tmMarketDomain: TMMarketDomain? = null
) : Parcelable
