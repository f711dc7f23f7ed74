/*
 * Holds process-wide mutable state for the pre-purchase flow in a singleton: market domain, member
 * info, auth token, location listener, and page-load and screen flags. launchPrePurchaseSDK packs
 * the two configuration objects into an Intent and starts the given activity. The language
 * parameter and the API domain are both derived from currentMarketDomain, so they change whenever
 * it is reassigned. destroyPrePurchase clears only the listener, member info and token.
 */
package com.dranotix.prepurchase.viewmodel

import android.content.Context
import android.content.Intent

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.utils.updateMemberInfo
import com.dranotix.prepurchase.LocationUpdate
import com.dranotix.prepurchase.TMPrePurchase
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.internal.LocationMarketModel

import java.util.Locale

internal object PrePurchaseSDK {

    var wasOneTrustInitialized: Boolean = false

    var pageLoadCount: Int = 0

    var pageLoadCountLimit = DiscoveryWebPageLoads.DEFAULT

    var isDebug: Boolean = false

    var currentMarketDomain = TMMarketDomain.US

    private var mMemberInfo: MemberInfo? = null

    fun getMemberInfo(): MemberInfo? = mMemberInfo

    fun setMemberInfo(memberInfo: MemberInfo?) {
        mMemberInfo = memberInfo
    }

    public fun getLanguageParam(): String {
        // Joins the default locale's language with the lowercased market name, e.g. language "en"
        // with a domain whose toString gives "UK" yields "en-uk".
        return "${Locale.getDefault().language}-${currentMarketDomain.toString().lowercase()}"
    }

    var currentLocationPayload: String? = null

    private var authToken: String? = null

    private var locationListener: LocationUpdate? = null

    fun getLocationlistener(): LocationUpdate? = locationListener

    var isForced: Boolean = false

    var isDiscoveryHomeScreen: Boolean = false

    var launchingNonDiscoveryHomeScreen: Boolean = false

    var locationMarketModel: LocationMarketModel? = null

    fun launchPrePurchaseSDK(context: Context, tmPrePurchase: TMPrePurchase, tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration, activity: Class<*>) {

        val intent = Intent(context, activity).apply {

            // Extras are keyed by fully qualified class name, so the receiving activity must read
            // them back with the same keys.
            putExtra(TMPrePurchase::class.java.name, tmPrePurchase)

            putExtra(
                TMPrePurchaseWebsiteConfiguration::class.java.name,
                tmPrePurchaseWebsiteConfiguration
            )

            // The two flags are distinct bits, so adding them equals OR-ing them; NEW_TASK lets a
            // non-Activity context start the activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        context.startActivity(intent)
    }

    internal fun setAuthToken(token: String?) {
        authToken = token
        // The token is also applied to any stored member info; when member info is null, only the
        // token is kept.
        mMemberInfo?.updateMemberInfo(token)
    }

    internal fun checkIfTmApp(context: Context): Boolean {
        return "com.dranotix.mobile.android.na".equals(context.applicationInfo.packageName, ignoreCase = true)
                || "com.dranotix.purchase".equals(context.applicationInfo.packageName, ignoreCase = true)
    }

    internal fun getDiscoveryAPIDomain(): String {

       // UK and IE share one domain, and every other market falls back to the second.
       return when(PrePurchaseSDK.currentMarketDomain){
            TMMarketDomain.UK, TMMarketDomain.IE ->"ticketmaster-uk"
           else ->            "ticketmaster-us"

        }
    }

    /**
     * Matching ignores case; unknown or empty input gives US, e.g. "GB" maps to US because only
     * "uk" is recognised.
     */
    public fun getMarketDomain(country: String): TMMarketDomain =
        when (country.lowercase()) {
            "au" -> TMMarketDomain.AU
            "ca" -> TMMarketDomain.CA
            "ie" -> TMMarketDomain.IE
            "mx" -> TMMarketDomain.MX
            "nz" -> TMMarketDomain.NZ
            "uk" -> TMMarketDomain.UK
            else -> TMMarketDomain.US
        }

    /**
     * Counters, flags, currentMarketDomain and locationMarketModel keep their values across this
     * call.
     */
    fun destroyPrePurchase() {
        locationListener = null
        mMemberInfo = null
        authToken = null
    }

    public fun registerLocationListener(listener: LocationUpdate) {
        // Only one listener is held; registering again replaces the previous one.
        locationListener = listener
    }

}
