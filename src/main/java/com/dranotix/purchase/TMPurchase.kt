/*
 * Holds the purchase configuration as a Parcelable and packs it, together with a website
 * configuration, into a Bundle or an Intent. Each entry is keyed by its type's fully qualified
 * class name, so any reader must look the values up by those same class names.
 */
package com.dranotix.purchase

import android.content.Intent
import android.os.Bundle

import androidx.annotation.ColorInt
import androidx.core.os.bundleOf

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
class TMPurchase(
    val apiKey: String,
    val environment: TMEnvironment = TMEnvironment.Production,
    val useDebugAnalytics: Boolean = false,
    val disableUFCLoginManagement: Boolean = false,
    val dismissUponCompletion: Boolean = true,
    @ColorInt val brandColor: Int? = null
) : Parcelable {

    /**
     * This secondary constructor fixes debug analytics and login management to false and dismissal
     * to true. It differs from the primary constructor only in requiring a non-null brand colour.
     */
    constructor(
        apiKey: String,
        environment: TMEnvironment,
        @ColorInt brandColor: Int
    ) : this(apiKey, environment, false, false, true, brandColor)

    fun getPurchaseBundle(
        purchaseConfiguration: TMPurchaseWebsiteConfiguration,
        authenticationParams: TMAuthenticationParams
    ): Bundle = bundleOf(
        Pair(TMPurchase::class.java.name, this@TMPurchase),
        Pair(TMPurchaseWebsiteConfiguration::class.java.name, purchaseConfiguration),
        Pair(TMAuthenticationParams::class.java.name, authenticationParams)
    )

    /**
     * Unlike the bundle, the intent carries no authentication params.
     */
    fun getPurchaseIntent(tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration): Intent {
        val intent = Intent()

        intent.putExtra(TMPurchase::class.java.name, this@TMPurchase)
        intent.putExtra(TMPurchaseWebsiteConfiguration::class.java.name, tmPurchaseWebsiteConfiguration)

        return intent
    }
}
