/*
 * Turns a GoogleAnalyticsConfiguration into a query map, sends it in the background, and reports
 * the outcome through callbacks. trackData fills a GoogleAnalyticsQuery builder from the
 * configuration's non-blank fields. It then adds the app identifiers straight into the built map
 * and launches a coroutine that sends the map through the shared network service. The coroutine
 * invokes onSuccess with that same map, or onFail. Both callbacks run on an IO dispatcher thread,
 * not on the caller's thread.
 */
package com.dranotix.analytics.google

import com.dranotix.voltron.ResponseHolder
import com.dranotix.voltron.datamodel.query.GoogleAnalyticsQuery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GoogleAnalyticsTracker {
    private val googleAnalyticsNetworkService = GoogleAnalyticsNetworkService.getInstance()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope, so later trackData calls can
     * still launch.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun trackData(
        configuration: GoogleAnalyticsConfiguration,
        onSuccess: (Map<String, String>) -> Unit,
        onFail: () -> Unit
    ) {
        val builder = GoogleAnalyticsQuery.builder()
        // Default app version, overwritten by the later setAppVersion call when clientAppVersion
        // is non-blank.
        builder.setAppVersion("1.0.2")

        if (!configuration.artistName.isNullOrBlank()) {
            builder.setArtistName(configuration.artistName)
        }

        if (!configuration.venueName.isNullOrBlank()) {
            builder.setVenueName(configuration.venueName)
        }

        if (!configuration.productAction.isNullOrBlank()) {
            builder.setProductAction(configuration.productAction)
        }

        if (!configuration.venueId.isNullOrBlank()) {
            builder.setVenueIdentifier(configuration.venueId)
        }

        if (!configuration.artistId.isNullOrBlank()) {
            builder.setArtistIdentifier(configuration.artistId)
        }

        if (!configuration.eventId.isNullOrBlank()) {
            builder.setEventID(configuration.eventId)
        }

        if (!configuration.eventDate.isNullOrBlank()) {
            builder.setStartDate(configuration.eventDate)
        }

        configuration.screenName?.let { builder.setScreenName(it.value) }

        if (!configuration.clientAppVersion.isNullOrBlank()) {
            builder.setAppVersion(configuration.clientAppVersion)
        }

        if (!configuration.transactionId.isNullOrBlank()) {
            builder.setTransactionID(configuration.transactionId)
        }

        configuration.transactionRevenue?.let { builder.setTransactionRevenue(it) }

        // Only a single product is sent, and its currency becomes the query-wide currency code.
        configuration.product?.let { trackedProduct ->
            val product = GoogleAnalyticsQuery.Product.builder()
                .setProductName(trackedProduct.getProductName())
                .setProductID(trackedProduct.getProductId())
                .setQuantity(trackedProduct.getProductQuantity())
                .setFees(trackedProduct.getProductFeeTotal())
                .setTicketType(trackedProduct.ticketType)
                .setUnitPrice(trackedProduct.getProductBasePrice())
                .setMajorCategory(trackedProduct.majorCategory)
                .build()
            builder.setCurrencyCode(trackedProduct.getProductCurrency())
            builder.setProducts(listOf(product))
        }

        val queryMap = builder.build().queryMap()
        // These three keys are put without the null or blank checks applied to the builder fields
        // above.
        queryMap.put("aiid", configuration.clientAppID)
        queryMap.put("aid", configuration.sdkAppID)
        queryMap.put("an", configuration.clientAppName)

        coroutineScope.launch {
            val response: ResponseHolder<Any?>? = googleAnalyticsNetworkService.trackData(queryMap)

            // A null response, as when the service has no API client, counts as a failure just
            // like an unsuccessful one.
            when {
                response?.hasSucceeded() == true -> onSuccess(queryMap)
                else -> onFail()
            }
        }
    }
}
