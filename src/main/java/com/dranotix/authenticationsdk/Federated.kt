/*
 * Keys of the federated (e-mail and password) sign-in: the team's (archtics) and the host's
 * consumer key, secret and redirect URL. Sent to the federated login screen as the
 * "FEDERATED_PARAMS_EXTRA_KEY" extra.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class Federated(
    val archtics: FederatedData? = null,
    val host: FederatedData? = null,
    val locale: String? = null
) : Parcelable {

    @Parcelize
    class FederatedData(
        val consumerKey: String? = null,
        val consumerSecret: String? = null,
        val redirectURL: String? = null
    ) : Parcelable

    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Federated {
            return Federated(
                archtics = FederatedData(
                    apigeeResponse.teamConsumerKey,
                    apigeeResponse.teamConsumerSecret,
                    apigeeResponse.teamRedirectURL
                ),
                host = FederatedData(
                    apigeeResponse.hostConsumerKey,
                    apigeeResponse.hostConsumerSecret,
                    apigeeResponse.hostRedirectURL
                ),
                locale = apigeeResponse.locale
            )
        }
    }
}
