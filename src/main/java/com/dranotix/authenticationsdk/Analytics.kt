/*
 * Parcelable analytics settings, defaulting to disabled with batch size 30 and time 300.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class Analytics (
    val enabled: Boolean = false,
    val batchSize: Int = 30,
    val batchTime: Int = 300
) : Parcelable {

    companion object {
        /**
         * toBoolean yields true only for "true" in any letter case; batch time stays fixed at 300.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Analytics {
            return Analytics(
                    apigeeResponse.analyticsEnabled.toBoolean(),
                    apigeeResponse.analyticsBatchSize,
                    300
            )
        }
    }
}
