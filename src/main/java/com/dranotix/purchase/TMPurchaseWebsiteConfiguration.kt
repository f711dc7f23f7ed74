/*
 * Holds the launch settings for a purchase flow as an immutable data class: a required event ID
 * and market domain, six display flags that default to false, two string maps of extra URL
 * parameters and testing keys, and four optional identifiers that default to null. @Parcelize
 * generates the Parcelable implementation from the primary constructor's properties, so every
 * value, maps included, can be written to and restored from a Parcel. Because it is a data class,
 * equals, hashCode and copy cover all fourteen properties, so two instances differ if any single
 * map entry differs.
 */
package com.dranotix.purchase

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.parcelize.Parcelize

/**
 * A parcelable object that defines a variety of configuration and launch
 * parameters for the Purchase SDK.
 * @property eventId The event ID of the event to purchase tickets to.
 * @property brandName The brand name being used to launch the Purchase SDK.
 * @property hostType The TicketMaster domain of where to launch the Purchase SDK from.
 * @property showNFLBranding Specifies if the Purchase SDK should display NFL branding.
 * @property showResaleSoftLanding Specifies if the Purchase SDK should display resale
 * information if available.
 * @property showResaleMessageBanner Specifies if the Purchase SDK should display a
 * header banner displaying resale information.
 * @property showInfoToolbarButton Specifies if the Purchase SDK should display an info button
 * in the toolbar.
 * @property showCalendarToolbarButton Specifies if the Purchase SDK should display a
 * calendar button in the toolbar.
 * @property showShareToolbarButton Specifies if the Purchase SDK should display a
 * share button in the toolbar.
 * @property additionalURLParameters A dictionary with key value pairs to be used as additional URL
 * parameters for the Purchase SDK.
 * @property internalTestingKeys A dictionary with key value pairs that allow for internal testing
 * of the Purchase SDK.
 * @property attractionId The optional Attraction ID for when you want an additional way to identify the
 * specific event.
 * @property discreteId The optional discrete string of data passed along by the Purchase SDK.
 * @property cameFromCode The optional came-from code passed along by the Purchase SDK.
 */

@Parcelize
data class TMPurchaseWebsiteConfiguration(
        val eventId: String,
        val hostType: TMMarketDomain,
        val showNFLBranding: Boolean = false,
        val showResaleSoftLanding: Boolean = false, // will show reseller information if available
        val showResaleMessageBanner: Boolean = false,
        val showInfoToolbarButton: Boolean = false,
        val showCalendarToolbarButton: Boolean = false,
        val showShareToolbarButton: Boolean = false,
        val additionalURLParameters: Map<String, String>,
        val internalTestingKeys: Map<String, String>,
        val attractionId: String? = null,
        val brandName: String? = null,
        val discreteId: String? = null,
        val cameFromCode: String? = null,
        val isSearch: Boolean = false,
        val allowAffirmPayment: Boolean = false,
        val allowAuthenticatedUserPostalCodePrepopulated: Boolean = false,
        val useBottomSheetEventDetail: Boolean = false,
        val displayBuyButton: Boolean = false
) : Parcelable {
    /**
     * Lets callers leave out the two maps, which the primary constructor requires because they
     * have no defaults, and fills both with emptyMap(). A call naming only eventId and hostType
     * therefore resolves here, while passing either map selects the primary constructor.
     * Positional order differs between the two: the ninth argument is attractionId here but
     * additionalURLParameters in the primary, so a positional String in that slot lands here. An
     * instance built this way equals one built by the primary constructor with two empty maps and
     * the same other values.
     */
    constructor(
            eventId: String,
            hostType: TMMarketDomain,
            showNFLBranding: Boolean = false,
            showResaleSoftLanding: Boolean = false, //Will show reseller information if available
            showResaleMessageBanner: Boolean = false,
            showInfoToolbarButton: Boolean = false,
            showCalendarToolbarButton: Boolean = false,
            showShareToolbarButton: Boolean = false,
            attractionId: String? = null,
            brandName: String? = null,
            discreteId: String? = null,
            cameFromCode: String? = null,
            isSearch: Boolean = false,
            allowAffirmPayment: Boolean = false,
            allowAuthenticatedUserPostalCodePrepopulated: Boolean = false,
            useBottomSheetEventDetail: Boolean = false,
            displayBuyButton: Boolean = false
    ) : this(
            eventId = eventId,
            hostType = hostType,
            showNFLBranding = showNFLBranding,
            showResaleSoftLanding = showResaleSoftLanding,
            showResaleMessageBanner = showResaleMessageBanner,
            showInfoToolbarButton = showInfoToolbarButton,
            showCalendarToolbarButton = showCalendarToolbarButton,
            showShareToolbarButton = showShareToolbarButton,
            additionalURLParameters = emptyMap(),
            internalTestingKeys = emptyMap(),
            attractionId = attractionId,
            brandName = brandName,
            discreteId = discreteId,
            cameFromCode = cameFromCode,
            isSearch = isSearch,
            allowAffirmPayment = allowAffirmPayment,
            allowAuthenticatedUserPostalCodePrepopulated = allowAuthenticatedUserPostalCodePrepopulated,
            useBottomSheetEventDetail = useBottomSheetEventDetail,
            displayBuyButton = displayBuyButton
    )
}
