/*
 * Fetches a remote configuration document from a caller-supplied URL and turns it into one flat
 * record of keys, redirect addresses and feature switches. Retrofit supplies the implementation of
 * the interface, and Moshi's generated adapters parse the JSON body into the nested data classes.
 * The response holds a list of suppression rules, and each rule holds a wrapper around a list of
 * discovery ids. Almost every flag arrives as a nullable string, so whoever reads the response
 * must interpret values and handle nulls.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the concrete implementation of this interface at runtime. Its base URL and JSON
 * converter come from the Retrofit instance that creates it, not from this declaration.
 */
interface ApigeeService {
    /**
     * The path is empty and the argument is marked as the URL, so each call supplies its own full
     * address. A relative value would resolve against the Retrofit base URL. When apiKey is null,
     * Retrofit leaves the apikey query parameter out entirely. Because the function suspends, an
     * HTTP error status throws HttpException and a network failure throws IOException, so the
     * function never returns a partial result.
     */
    @GET
    suspend fun getApigeeKeys(
        @Url url: String,
        @Query("apikey") apiKey: String?
    ): ApigeeResponse

    @JsonClass(generateAdapter = true)
    data class ApigeeResponse(
        @Json(name = "teamConsumerSecret") val teamConsumerSecret: String?,
        @Json(name = "teamConsumerKey") val teamConsumerKey: String?,
        @Json(name = "teamRedirectURL") val teamRedirectURL: String?,
        @Json(name = "teamApiKey") val teamApiKey: String?,
        @Json(name = "teamVenueId") val teamVenueId: String?,
        @Json(name = "teamAttractionId") val teamAttractionId: String?,
        @Json(name = "hostConsumerSecret") val hostConsumerSecret: String?,
        @Json(name = "hostConsumerKey") val hostConsumerKey: String?,
        @Json(name = "hostRedirectURL") val hostRedirectURL: String?,
        @Json(name = "uwdKey") val uwdKey: String?,
        @Json(name = "prefetchEnabled") val prefetchEnabled: String?,
        @Json(name = "analyticsEnabled") val analyticsEnabled: String?,
        @Json(name = "analyticsBatchSize") val analyticsBatchSize: Int = 0,
        @Json(name = "enableBarcodeV2") val enableBarcodeV2: String?,
        @Json(name = "timePool") val timePool: String?,
        @Json(name = "gameDayEnabled") val gameDayEnabled: String?,
        @Json(name = "gameDayRedirectURL") val gameDayRedirectURL: String?,
        @Json(name = "accountSwitchEnabled") val accountSwitchEnabled: String?,
        @Json(name = "brandLogo") val brandLogo: String?,
        @Json(name = "locale") val locale: String?,
        @Json(name = "hostLoginModernAccountsEnabled") val hostLoginModernAccountsEnabled: String?,
        @Json(name = "archticsLoginModernAccountsEnabled") val archticsLoginModernAccountsEnabled: String?,
        @Json(name = "modernAccountsRedirectScheme") val modernAccountsRedirectScheme: String?,
        @Json(name = "mfaHostEnabled") val mfaHostEnabled: String?,
        @Json(name = "mfaArchticsEnabled") val mfaArchticsEnabled: String?,
        @Json(name = "mfaMicroflexEnabled") val mfaMicroflexEnabled: String?,
        @Json(name = "mfaAndroidClientId") val mfaAndroidClientId: String?,
        @Json(name = "mfaBarcodeEnabled") val mfaBarcodeEnabled: String?,
        @Json(name = "modernAccountsScope") val modernAccountsScope: String?,
        @Json(name = "modernAccountsClientId") val modernAccountsClientId: String?,
        @Json(name = "archticsModernAccountsClientId") val archticsModernAccountsClientId: String?,
        @Json(name = "modernAccountsVisualPresets") val modernAccountsVisualPresets: String?,
        @Json(name = "archticsModernAccountsVisualPresets") val archticsModernAccountsVisualPresets: String?,
        @Json(name = "archticsModernAccountsScope") val archticsModernAccountsScope: String?,
        @Json(name = "archticsModernAccountsIntSiteToken") val archticsModernAccountsIntSiteToken: String?,
        @Json(name = "archticsModernAccountsIntegratorId") val archticsModernAccountsIntegratorId: String?,
        @Json(name = "archticsModernAccountsPlacementId") val archticsModernAccountsPlacementId: String?,
        @Json(name = "modernAccountsIntSiteToken") val modernAccountsIntSiteToken: String?,
        @Json(name = "modernAccountsIntegratorId") val modernAccountsIntegratorId: String?,
        @Json(name = "modernAccountsPlacementId") val modernAccountsPlacementId: String?,
        @Json(name = "launchURL") val launchURL: String?,
        @Json(name = "webviewURL") val webviewURL: String?,
        @Json(name = "fanWalletEnabled") val fanWalletEnabled: String?,
        @Json(name = "fanEducationBackgroundColor") val fanEducationBackgroundColor: String?,
        @Json(name = "fanEducationTintColor") val fanEducationTintColor: String?,
        @Json(name = "transferTipEnabled") val transferTipEnabled: String?,
        @Json(name = "resaleTipEnabled") val resaleTipEnabled: String?,
        @Json(name = "disableQuickLogin") val disableQuickLogin: String?,
        @Json(name = "venueNextDisabled") val venueNextDisabled: String?,
        @Json(name = "sportXRConsumerKey") val sportXRConsumerKey: String?,
        @Json(name = "sportXRTenantId") val sportXRTenantId: String?,
        @Json(name = "sportXRRedirectScheme") val sportXRRedirectScheme: String?,
        @Json(name = "sportXRScope") val sportXRScope: String?,
        @Json(name = "externalModulesEnabled") val externalModulesEnabled: String?,
        @Json(name = "androidShowNewTicketsScreen_2_19_0") val androidShowNewTicketsScreen: String?,
        @Json(name = "sportXRCookieName") val sportXRCookieName: String?,
        @Json(name = "googleStartBindingURL") val googleStartBindingURL: String?,
        @Json(name = "googleStartBindingMarket") val googleStartBindingMarket: String?,
        @Json(name = "mfxLoginModernAccountsEnabled") val mfxLoginModernAccountsEnabled: String?,
        @Json(name = "createExternalGuestUser") val createExternalGuestUser: String?,
        @Json(name = "allowTeamToHostSystemExchange") val allowTeamToHostSystemExchange: String?,
        @Json(name = "useICCPFetchTickets") val shouldUseICCPTicketsFetch: String?,
        @Json(name = "venueUnsuppressRuleIdentifier") val venueUnsuppressRuleIdentifier: String?,
        @Json(name = "venueTicketSuppressionRules") val venueSuppressionRules: List<VenueSuppressionRule>?,
        @Json(name = "assignFlowEnabled") val assignFlowEnabled: String?,
        @Json(name = "androidSafetixDeviceBindingFeatureEnabled") val isSafetixDeviceBindingFeatureEnabled: String?,
        @Json(name = "assignFlowLearnMoreURLs") val assignFlowLearnMoreURLs: Map<String, String>?,
        @Json(name = "isTransferEnabled") val isTransferEnabled: String?,
        @Json(name = "upsellAddOnsEnabled") val upsellAddOnsEnabled: String?,
        @Json(name = "forceHostWebTransfer") val forceHostWebTransfer: String?,
        @Json(name = "forceArchticsWebTransfer") val forceArchticsWebTransfer: String?,
        @Json(name = "forceMicroflexWebTransfer") val forceMicroflexWebTransfer: String?
    )

    /**
     * ruleIdentifier is non-null and has no default. If any rule in the list lacks it or sends
     * null, Moshi throws, and that failure aborts parsing of the entire configuration response.
     * The other fields may be absent. Two properties are renamed from their keys: appURL is read
     * into appUrl and venueIds into venueDiscoveryIds.
     */
    @JsonClass(generateAdapter = true)
    data class VenueSuppressionRule(
        @Json(name = "ruleIdentifier") val ruleIdentifier: String,
        @Json(name = "appName") val appName: String?,
        @Json(name = "appURL") val appUrl: String?,
        @Json(name = "venueIds") val venueDiscoveryIds: VenueIds?
    )

    /**
     * Wraps the id list under the JSON key "discovery". A missing key and an explicit null both
     * give a null list. An empty array gives an empty list, so callers must handle null and empty
     * as separate cases.
     */
    @JsonClass(generateAdapter = true)
    data class VenueIds(
        @Json(name = "discovery") val discovery: List<String>?
    )
}
