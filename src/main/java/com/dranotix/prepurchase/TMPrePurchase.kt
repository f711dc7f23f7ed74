/*
 * Holds the settings for the prepurchase screen and packs them into a Bundle or Intent. Each value
 * goes in under the fully qualified name of its class, so the receiving side reads every value
 * back by that class name. The bundle methods take a website configuration and can also take
 * authentication and country settings. Parcelize generates the Parcelable code that lets this
 * object travel as a Bundle or Intent extra.
 */
package com.dranotix.prepurchase

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.foundation.entity.TMAuthenticationParams
import kotlinx.parcelize.Parcelize

/**
 * Parcelize serialises only the primary-constructor properties. discoveryAPIKey is the only
 * parameter without a default, so every caller must supply it.
 */
@Parcelize
class TMPrePurchase(
    val environment: TMEnvironment = TMEnvironment.Production,
    val useDebugAnalytics: Boolean = false,
    val dismissUponCompletion: Boolean = true,
    @ColorInt val brandColor: Int? = null,
    @DrawableRes
    val brandToolBarActionIcon: Int? = null,
    val discoveryAPIKey: String
) : Parcelable {

    /**
     * Fixes useDebugAnalytics to false and dismissUponCompletion to true, which match the primary
     * defaults, and makes both brand values non-null.
     */
    constructor(
        environment: TMEnvironment,
        @ColorInt brandColor: Int,
        @DrawableRes brandActionIcon: Int,
        discoApiKey: String
    ) : this(environment, false, true, brandColor, brandActionIcon, discoApiKey)

    /**
     * Same as the constructor above, except that brandToolBarActionIcon is always null.
     */
    constructor(
        environment: TMEnvironment,
        @ColorInt brandColor: Int,
        discoApiKey: String
    ) : this(environment, false, true, brandColor, null, discoApiKey)

    /**
     * Because keys are class names, one bundle holds at most one value of each type, and a second
     * put under the same key would replace the first.
     */
    fun getPrePurchaseBundle(tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration): Bundle {
        return bundleOf(
            TMPrePurchase::class.java.name to this,
            TMPrePurchaseWebsiteConfiguration::class.java.name to tmPrePurchaseWebsiteConfiguration
        )
    }

    /*Method to get the bundle with auth config*/
    fun getPrePurchaseBundle(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration,
        tmAuthenticationParams: TMAuthenticationParams,
        countrySelectorConfiguration: TMPrePurchaseCountryConfiguration
    ): Bundle {
        // Four entries keyed as in the two-argument variant, so a reader of the website
        // configuration finds it under the same key either way.
        return bundleOf(
            TMPrePurchase::class.java.name to this,
            TMPrePurchaseWebsiteConfiguration::class.java.name to tmPrePurchaseWebsiteConfiguration,
            TMAuthenticationParams::class.java.name to tmAuthenticationParams,
            TMPrePurchaseCountryConfiguration::class.java.name to countrySelectorConfiguration
        )
    }

    /**
     * The Intent gets no component or action here, only the two extras under the same class-name
     * keys as getPrePurchaseBundle, so the caller must set the target.
     */
    fun getPrePurchaseIntent(tmPurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration): Intent {
        val intent = Intent()
        intent.putExtra(TMPrePurchase::class.java.name, this)
        intent.putExtra(
            TMPrePurchaseWebsiteConfiguration::class.java.name,
            tmPurchaseWebsiteConfiguration
        )
        return intent
    }
}
