/*
 * Reports true only when the string contains "fastly-auth" and the SDK is in debug mode.
 */
package com.dranotix.prepurchase.util

import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

internal fun String.isFastlyDebug(): Boolean {
    return this.contains("fastly-auth") && PrePurchaseSDK.isDebug
}
