/*
 * Tips shown to fans on the tickets screens and their colors.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the four constructor properties into the parcel. The defaults give a
 * FanEducation with both tips off and no colors, and TMApigeeConfig uses that when it is given
 * none.
 */
@Parcelize
class FanEducation(
    val transferTipEnabled: Boolean = false,
    val resaleTipEnabled: Boolean = false,
    val hexBackgroundColor: String? = null,
    val hexTintColor: String? = null
) : Parcelable {
    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): FanEducation {
            // Each tip turns on only when the server sends "true" in any letter case. Both colors
            // are copied as the server's text, without checks.
            return FanEducation(
                transferTipEnabled = apigeeResponse.transferTipEnabled.toBoolean(),
                resaleTipEnabled = apigeeResponse.resaleTipEnabled.toBoolean(),
                hexBackgroundColor = apigeeResponse.fanEducationBackgroundColor,
                hexTintColor = apigeeResponse.fanEducationTintColor
            )
        }
    }
}
