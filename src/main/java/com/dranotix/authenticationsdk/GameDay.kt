/*
 * Holds game-day settings built from a configuration response; the values are fixed at
 * construction, and the Parcelable form lets them pass between Android components.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
public class GameDay internal constructor(
    public val enabled: Boolean = false,
    public val redirectURL: String? = null,
    public val teamConsumerKey: String? = null
) : Parcelable {

    internal companion object {
        /**
         * Only a case-insensitive "true" enables the feature, while the redirect URL and team key
         * pass through as they are.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): GameDay {
            return GameDay(
                enabled = apigeeResponse.gameDayEnabled.toBoolean(),
                redirectURL = apigeeResponse.gameDayRedirectURL,
                teamConsumerKey = apigeeResponse.teamConsumerKey
            )
        }
    }
}
