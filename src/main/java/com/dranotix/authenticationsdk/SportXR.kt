/*
 * Holds the SportXR login settings read from the configuration response and passes them between
 * components as a Parcelable.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class SportXR(
    val consumerKey: String? = null,
    val redirectScheme: String? = null,
    val tenantId: String? = null,
    val scope: String? = null,
    val cookieName: String? = null,
    val clientName: String? = null
) : Parcelable {

    companion object {

        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): SportXR {
            return SportXR(
                consumerKey = apigeeResponse.sportXRConsumerKey,
                redirectScheme = apigeeResponse.sportXRRedirectScheme + "://login",
                tenantId = apigeeResponse.sportXRTenantId,
                scope = apigeeResponse.sportXRScope,
                cookieName = apigeeResponse.sportXRCookieName,
                // Client name is the tenant id without its "tenant:" prefix.
                clientName = apigeeResponse.sportXRTenantId?.replace("tenant:", "") ?: ""
            )
        }
    }

    /**
     * Returns 0 since the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
