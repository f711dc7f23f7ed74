/*
 * Holds the settings for one pre-purchase web session as an immutable value that can be passed
 * between Android components as a Parcelable. It carries the entity, the market domain, three
 * toolbar toggles, extra URL parameters, testing keys and optional member and tracking
 * identifiers, and the secondary constructor always forwards to the primary one.
 */
package com.dranotix.prepurchase

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.MemberInfo

import kotlinx.parcelize.Parcelize

/**
 * The generated parcel code covers only primary-constructor properties. Because the maps have no
 * defaults, any call that omits them resolves to the secondary constructor, whose positional order
 * differs: share comes third and search seventh.
 */
@Parcelize
data class TMPrePurchaseWebsiteConfiguration(
    val abstractEntity: DiscoveryAbstractEntity? = null,
    val hostType: TMMarketDomain,
    val showShearchToolbarButton: Boolean = false,
    val showFavoriteToolbarButton: Boolean = false,
    val showShareToolbarButton: Boolean = false,
    val additionalURLParameters: Map<String, String>,
    val internalTestingKeys: Map<String, String>,
    val brandName: String? = null,
    val discreteId: String? = null,
    val cameFromCode: String? = null,
    val memberInfo: MemberInfo? = null,
    val deepLinkPath: String? = null,
): Parcelable {

    // Builds a configuration without URL parameters or testing keys; the favorite button stays hidden.
    constructor(
        abstractEntity: DiscoveryAbstractEntity? = null,
        hostType: TMMarketDomain,
        showShareToolbarButton: Boolean = false,
        brandName: String? = null,
        discreteId: String? = null,
        cameFromCode: String? = null,
        showSearchToolbarButton: Boolean = false,
        memberInfo: MemberInfo? = null,
        deepLinkPath: String? = null,
    ) : this(abstractEntity = abstractEntity, hostType = hostType, showShearchToolbarButton = showSearchToolbarButton, showShareToolbarButton = showShareToolbarButton, additionalURLParameters = emptyMap(), internalTestingKeys = emptyMap(), brandName = brandName, discreteId = discreteId, cameFromCode = cameFromCode, memberInfo = memberInfo, deepLinkPath = deepLinkPath)
}
