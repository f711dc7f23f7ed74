/*
 * After a login, fetches user details, converts them to member info with the host access token and
 * posts the token with the member's hmac id.
 *
 * Holds the state behind the pre-purchase web discovery screen. onLoad stores the host app's
 * listeners, authentication and discovery API, then wires location and country callbacks that
 * write the chosen market and location JSON into PrePurchaseSDK and publish them through LiveData.
 * The suspend fetchers for attractions, venues and category pages query the discovery API for
 * PrePurchaseSDK.currentMarketDomain, so a market change must land before the fetch it should
 * affect. Login runs from getOAuth or onLoginSuccess into onTokenSuccess and ends in the token
 * LiveData, and cookie saving reports back through one-shot events. Page lifecycle, page-view and
 * user-action callbacks are forwarded to the web analytics listener, and onCleared drops every
 * listener and cached entity.
 */
package com.dranotix.prepurchase.viewmodel

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.category.CategoryParams
import com.dranotix.discoveryapi.ConstantsKt.ARTS_THEATER_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.CONCERT_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.FAMILY_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.MISCELLANEOUS_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORTS_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORT_BASEBALL_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORT_BASKETBALL_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORT_FOOTBALL_CATEGORY
import com.dranotix.discoveryapi.ConstantsKt.SPORT_HOCKEY_CATEGORY
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieUseCase
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.internal.mapper.UALUserActionMapper
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.TimeDuration
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.promoted.model.PromotedJSON

import java.net.URL
import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Menu handling and discovery-listener members are delegated to the injected MenuDelegate and
 * TMDiscoveryListener, so calls such as setMenuListeners and setDiscoveryAbstractData run in those
 * objects. Every listener field starts null and is filled only by onLoad, so each forwarded event
 * is a silent no-op before onLoad and after onCleared.
 */
@Suppress("TooManyFunctions", "LargeClass")
class PrePurchaseViewModel(
    private val savePrepurchaseCookieUseCase: SavePrepurchaseCookieUseCase,
    private val timeDuration: TimeDuration,
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper,
    private val dataPrePurchaseDataStoreManager: PrePurchaseDataStore,
    private val discoveryJsInterface: DiscoveryJsInterface,
    menuDelegate: MenuDelegate,
    private val tmDiscoveryListener: TMDiscoveryListener
) : ViewModel(),
    MenuDelegate by menuDelegate,
    TMDiscoveryListener by tmDiscoveryListener {

    companion object {
        /** Setting that replaces the market's web host, e.g. http://127.0.0.1:8768 for a stand-in. */
        const val WEB_BASE_URL_PROPERTY = "tm.prepurchase.webBaseUrl"
    }


    /**
     * The listener references are assigned only in onLoad and set back to null in cleanupData, and
     * every use goes through a safe call.
     */
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    /**
     * With no authentication object, getMemberInfo returns null, onTokenSuccess posts nothing, and
     * getOAuth always posts the open-login event because the token reads as null.
     */
    var tmAuthentication : TMAuthentication? = null
    /**
     * Set by onTokenSuccess from the fetched user details and cleared in cleanupData.
     */
    var tmMemberInfo: MemberInfo? = null
    /**
     * Filled by fetchAttractionData only when an attraction matches the requested id.
     */
    var artistEntity: DiscoveryAttraction? = null
    /**
     * Holds the last category page fetched successfully by getCategoryPage.
     */
    var category: Category? = null
    /**
     * Filled by fetchVenueData on success and read by getVenueImgSrcURL, which formats a null
     * discoveryID when no venue has been loaded.
     */
    var venueEntity: DiscoveryVenue? = null
    var currentPage: TMDiscoveryState? = null
    /**
     * Assigned only in onLoad. Calling a fetch method or getPromotedAdCall before onLoad throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tmDiscoveryAPI : TMDiscoveryAPI


    /**
     * Written by buildUserAgentString and read once in onLoad. It therefore has to be built before
     * onLoad, or the API user agent is set to an empty string.
     */
    private var userAgentString: String? = null
    /**
     * The first element is the access token and the second is the member hmacId, or empty when it
     * is missing. Both start empty until a login succeeds.
     */
    private val _token = MutableLiveData(Pair("", ""))
    val token: LiveData<Pair<String, String>> = _token
    private val _browsingMarket = MutableLiveData<TMMarketDomain?>()
    val browsingMarket: LiveData<TMMarketDomain?> = _browsingMarket
    /**
     * Starts as an empty string rather than null and receives each serialized LocationMarketModel.
     */
    private val _locationJSONString = MutableLiveData<String?>("")
    val locationJSONString: LiveData<String?> = _locationJSONString
    /**
     * Carries the page wrapped as a one-shot value so that a re-subscribing observer does not
     * handle the same page twice.
     */
    private val categoryPageMutableLiveData: MutableLiveData<SingleLiveDataValue<Category>> = MutableLiveData()
    private val _countryMarket = MutableLiveData<TMMarketDomain?>(null)
    var showFavoritesState: Boolean = false

    val countryMarket: LiveData<TMMarketDomain?> = _countryMarket
    /**
     * One-shot events. The open-login event is posted when getOAuth finds no token, and the
     * cookies event when saving cookies succeeds.
     */
    private val openLoginMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()
    val openLoginLiveData: LiveData<SingleLiveDataValue<Unit>> get() = openLoginMutableLiveData
    /**
     * Not wrapped as a one-shot value, so a newly attached observer receives the last error again.
     */
    private val errorMutableLiveData = MutableLiveData<Pair<Exception, DiscoveryAPIError>>()
    val errorLiveData: LiveData<Pair<Exception, DiscoveryAPIError>> get() = errorMutableLiveData
    private val cookiesSetMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()
    val cookiesSetLiveData: LiveData<SingleLiveDataValue<Unit>> get() = cookiesSetMutableLiveData
    val javascriptInterfaceName = "android"
    val discoveryJSInterface: DiscoveryJsInterface get() = discoveryJsInterface


    fun onLoad(
        configuration: TMPrePurchaseWebsiteConfiguration?,
        navigationListener: TMPrePurchaseNavigationListener?,
        webAnalyticsListener: TMPrePurchaseWebAnalyticsListener?,
        userAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        favoritesListener: TMPrePurchaseFavoritesListener?,
        shareListener: TMPrePurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
        countrySelectorListener: TMPrePurchaseCountrySelectorListener?,
        tmAuth: TMAuthentication?
    ) {
        tmPrePurchaseWebsiteConfiguration = configuration
        tmPrePurchaseNavigationListener = navigationListener
        tmPrePurchaseUserAnalyticsListener = userAnalyticsListener
        tmPrePurchaseWebAnalyticsListener = webAnalyticsListener
        tmPrePurchaseFavoritesListener = favoritesListener
        tmAuthentication = tmAuth
        this.tmDiscoveryAPI = tmDiscoveryAPI
        tmPrePurchaseCountryPickerListener = countrySelectorListener
        // Delegated to menuDelegate, which receives the configuration and the listeners its menu
        // actions need.
        setMenuListeners(configuration, favoritesListener, userAnalyticsListener, shareListener)
        Timber.i("XXX-PrePurchaseViewModel SDK onload() browsing market: ${PrePurchaseSDK.currentMarketDomain}")
        // postValue is asynchronous, so observers see the market on the main thread after this
        // method returns.
        _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)
        // The callback only acts when a location is present. A null location leaves the payload
        // and LiveData unchanged.
        tmPrePurchaseNavigationListener?.updateCurrentLocation {
            it.location?.let { loc ->
                val latitude = loc.latitude.toString()
                val longitude = loc.longitude.toString()
                val countryCode = loc.countryCode
                val name = loc.marketName
                val local = loc.localizedName
                val code = loc.marketID
                // The localized name fills both leading fields, the market name goes into
                // marketCode, and the market id goes into marketID.
                val data = LocationMarketModel(loc.localizedName, local, marketId = code, marketName = name, latitude = latitude, longitude = longitude, countryCode = countryCode)
                val json = Gson().toJson(data)
                // Caching the JSON and model in PrePurchaseSDK lets later screens reuse the
                // location without waiting for this callback.
                PrePurchaseSDK.currentLocationPayload = json
                PrePurchaseSDK.locationMarketModel = data
                Timber.i("XXX-PrePurchaseViewModel SDK updateCurrentLocation() callback invoked currentLocationPayload: ${PrePurchaseSDK.currentLocationPayload} currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
                // Only the CA market changes the page-load limit here. Other markets keep whatever
                // limit was set before.
                if (PrePurchaseSDK.currentMarketDomain == TMMarketDomain.CA) {
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.CANADA
                }
                _locationJSONString.postValue(json)
            }

        }
        // The market is switched only when its name differs from the current one, ignoring case.
        // In that case the discovery host is reset to match, so later API calls go to the new
        // market's host.
        tmPrePurchaseCountryPickerListener?.updateCountryMarket { market ->
            PrePurchaseSDK.apply {
                if (!market.name.equals(currentMarketDomain.name, ignoreCase = true)) {
                    // valueOf requires the exact enum constant name and throws
                    // IllegalArgumentException for any other name.
                    currentMarketDomain = TMMarketDomain.valueOf(market.name)
                    DiscoveryUtils.domain = getDiscoveryHost(currentMarketDomain)
                }
                Timber.i("XXX-PrePurchaseViewModel SDK updateCountryMarket()  currentMarketDomain: ${currentMarketDomain}")
                // The browsing market is posted even when nothing changed, so observers are
                // refreshed on every callback.
                _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)
            }

        }
        // Empty when buildUserAgentString has not run yet.
        tmDiscoveryAPI.setUserAgent(userAgentString ?: "")
    }

    /**
     * Emits the stored interaction flag for the given preference key from the data store.
     */
    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>): Flow<Boolean> =
        dataPrePurchaseDataStoreManager.isNewFeatureInteracted(feature)

    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataPrePurchaseDataStoreManager.setNewFeatureInteracted(feature)
    }

    /**
     * Updates the global market at once, while the LiveData value arrives later. Unlike the
     * country-picker callback, it does not change the discovery host.
     */
    fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        _browsingMarket.postValue(marketDomain)
        PrePurchaseSDK.currentMarketDomain = marketDomain
    }

    suspend fun fetchAttractionData(attractionID: String) {
        // The request always targets the current global market, so an earlier updateBrowsingMarket
        // or country change decides which market is queried.
        val artistCall = tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).getAttractionService().getAttractionDetailsResult(attractionID)
        artistCall.data?.let { attractions ->
            val found = attractions.firstOrNull { attraction -> attraction.hostID == attractionID || attraction.discoveryID == attractionID }
            found?.let { attraction ->
                attraction.tmMarketDomain = PrePurchaseSDK.currentMarketDomain
                artistEntity = attraction
                val shareURL = artistEntity?.shareURL ?: ""
                artistEntity?.let { setDiscoveryAbstractData(it, shareURL) }
                Timber.i("Got Attraction Details for AttractionID($attractionID): $artistEntity")
                Timber.i(artistCall.data.toString())
                // Returning here skips the error below. That error is reached when data is null or
                // when no attraction matches the id.
                return
            }
        }
        showError(
            Pair(
                Exception("Could not fetch attraction details."),
                DiscoveryAPIError.AttractionDetails
            )
        )

    }

    private fun showError(error: Pair<Exception, DiscoveryAPIError>) {
        errorMutableLiveData.postValue(error)
    }

    suspend fun fetchVenueData(venueID: String) {
        val venueCall = tmDiscoveryAPI
            .forMarket(PrePurchaseSDK.currentMarketDomain)
            .getVenueService()
            .getVenueDetails(venueID)
        // On failure an error is posted. On success with null data the method returns quietly
        // without posting an error.
        if (venueCall.isSuccess) {
            venueEntity = venueCall.data
            val venue = venueEntity ?: return
            // A missing share URL is passed as an empty string.
            setDiscoveryAbstractData(venue, venue.shareURL ?: "")
            Timber.i("Got Venue Details for VenueID($venueID): $venueEntity")
            Timber.i(venueCall.data.toString())
        } else {
            showError(
                Pair(
                    Exception("Could not fetch venue details."),
                    DiscoveryAPIError.VenueDetails
                )
            )
        }
    }

    fun openEventDetails(eventDetail: EventDetail) {
        // Builds a minimal event holding only the id and country code, together with the abstract
        // data last set through setDiscoveryAbstractData.
        tmPrePurchaseNavigationListener?.openEventDetailsPage(
            getDiscoveryAbstractData(),
            DiscoveryEvent("", hostID = eventDetail.eventID, domain = eventDetail.countryCode)
        )
    }


    override fun onCleared() {
        super.onCleared()
        // Drops host listeners and cached entities so the ViewModel keeps no references into the
        // host app once cleared.
        cleanupData()
    }

    /**
     * Returns null when there is no host token or the user-details fetch fails. A failed fetch is
     * only logged, and the result is not stored in tmMemberInfo.
     */
    suspend fun getMemberInfo(): MemberInfo? {
        var userDetails: MemberInfo? = null
        val token = tmAuthentication?.getToken(AuthSource.HOST)
        if (token.isNullOrEmpty()) return null
        tmAuthentication?.fetchUserDetails()?.let { result ->
            when (result) {
                is Either.Data -> {
                    val info = result.data
                    userDetails = info.toMemberInfo(token)
                }
                is Either.Error -> {
                    val authError = result.error
                    Timber.e("Error while fetching member details " + authError.message)
                }
            }
        }
        return userDetails
    }


    fun onPageStarted(url: URL) {
        // A single TimeDuration is shared, so overlapping page loads overwrite each other's start
        // time. onPageComplete must follow the matching onPageStarted.
        timeDuration.setStartTime(Date())
        tmPrePurchaseWebAnalyticsListener?.onLoadingPage(url)
    }

    fun onPageComplete(url: URL) {
        // The end stamp is taken before getTime, so the reported duration covers this load.
        timeDuration.setEndTime(Date())
        tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(url, timeDuration.time)
    }

    fun onViewPage(pageView: Map<String, String>) {
        // The raw key/value map from the page is converted into a page-view model before it is
        // forwarded.
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(ualPageViewMapper.fromMap(pageView))
    }

    fun didPerformAction(action: Map<String, String>, context: Context) {
        // User-action analytics are only forwarded when PrePurchaseSDK.checkIfTmApp accepts the
        // context.
        if (!PrePurchaseSDK.checkIfTmApp(context)) {
            Timber.i("User Action Analytics Disabled")
            return
        }
        Timber.i("Perform Action: $action")
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(ualUserActionMapper.fromMap(action))
    }

    fun onError(url: String?, error: String) {
        // Errors without a URL are dropped. A non-empty but malformed URL makes the URL
        // constructor throw MalformedURLException.
        if (url.isNullOrEmpty()) return
        tmPrePurchaseWebAnalyticsListener?.errorOnWebpage(URL(url), Exception(error))
    }

    // Unknown or missing markets fall back to the North America host.
    fun getDiscoveryHost(domain: TMMarketDomain?): String {
        // For example, MX maps to MarketDomain.MX.domain, and null maps to the NA domain.
        val host = when (domain) {
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            else -> MarketDomain.NA.domain
        }
        // Only the scheme is added. The result has no trailing slash or path. The setting
        // tm.prepurchase.webBaseUrl points every market at another site (a stand-in).
        return System.getProperty(WEB_BASE_URL_PROPERTY) ?: "https://$host"
    }

    fun getVenueImgSrcURL(context: Context): String {
        // The market from the authentication locale takes precedence. The configuration's host
        // type is used only when the locale does not map to a market, and getDiscoveryHost covers
        // the case where both are null.
        val market = (tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
            ?: tmPrePurchaseWebsiteConfiguration?.hostType)
        val urlVal = getDiscoveryHost(market)
        // The default_image format string receives the host first and the venue discoveryID
        // second.
        return context.getString(
            R.string.default_image,
            urlVal, venueEntity?.discoveryID
        )
    }

    /**
     * Caches entities by id so getAbstractEntity can look them up later. It is cleared in
     * cleanupData.
     */
    private val abstractEntityMap = HashMap<String, DiscoveryAbstractEntity>()
    fun setAbstractEntity(abstractEntity: DiscoveryAbstractEntity) {
        // The hostID is preferred over the discoveryID. Entities with neither id share the empty
        // key and replace each other.
        val uniqueHostID = abstractEntity.hostID ?: abstractEntity.discoveryID ?: ""
        abstractEntityMap[uniqueHostID] = abstractEntity
    }

    fun updateCurrentAbstractEntity(abstractEntity: DiscoveryAbstractEntity) {
        setAbstractEntity(abstractEntity)
        // Caches the entity and also makes it the current abstract data, with an empty share URL
        // when none is set.
        setDiscoveryAbstractData(abstractEntity, abstractEntity.shareURL ?: "")
    }

    fun getAbstractEntity(hostID: String): DiscoveryAbstractEntity? {
        // The lookup uses the same key chosen in setAbstractEntity, so an entity stored under its
        // hostID is not found by its discoveryID.
        return abstractEntityMap[hostID]
    }

    fun postLocationJSON(locationModel: Location) {
        setMarketModel(locationModel)
    }

    fun buildUserAgentString(userAgentString: String): String {
        // Stores the prefixed string with a space between, so an argument of "X" becomes
        // "TM-Android-Mobile-App/1.0 X". The method returns the argument unchanged.
        this.userAgentString = "TM-Android-Mobile-App/1.0 ${userAgentString}"
        return userAgentString
    }

    fun onRequestCurrentLocation() {
        // The navigation listener receives the current market and answers with a location, which
        // goes through setMarketModel.
        tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(PrePurchaseSDK.currentMarketDomain) {
            setMarketModel(it)
        }
    }

    private fun setMarketModel(it: Location?) {
        // For a null location, toString on the null coordinates yields the text "null", while the
        // other fields fall back to empty strings.
        val latitude = it?.latitude.toString()
        val longitude = it?.longitude.toString()
        val countryCode = it?.countryCode ?: ""

        val name = it?.marketName ?: ""
        // The localized name falls back to the market name and then to an empty string.
        val local = it?.localizedName ?: it?.marketName ?: ""
        val code = it?.marketID ?: ""
        // The same local name fills both leading fields, unlike the onLoad callback, which uses
        // localizedName for both.
        val data = LocationMarketModel(
            local,
            local,
            marketName = name,
            marketId = code,
            latitude = latitude,
            longitude = longitude,
            countryCode = countryCode
        )
        // The global model and payload are updated before the LiveData post, so observers read
        // matching SDK state.
        PrePurchaseSDK.locationMarketModel = data
        val jsonPayload = Gson().toJson(data)
        Timber.i("XXX-PrePurchaseViewModel onRequestCurrentLocation() invoked jsonPayload: $jsonPayload, currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
        PrePurchaseSDK.currentLocationPayload = jsonPayload
        _locationJSONString.postValue(jsonPayload)
    }

    fun onRequestNativeLocationSelector() {
        tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
    }

    fun onDidUpdateLocation(location: Location) {
        // Reports the new location together with the market that is current at call time.
        tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(
            PrePurchaseSDK.currentMarketDomain,
            location
        )
    }

    /**
     * Does not clear tmDiscoveryAPI, the category cache or the LiveData values.
     */
    private fun cleanupData() {
        tmPrePurchaseWebAnalyticsListener = null
        tmPrePurchaseUserAnalyticsListener = null
        tmPrePurchaseNavigationListener = null
        tmPrePurchaseWebsiteConfiguration = null
        tmPrePurchaseFavoritesListener = null
        tmPrePurchaseCountryPickerListener = null
        tmAuthentication = null
        tmMemberInfo = null
        artistEntity = null
        venueEntity = null
        abstractEntityMap.clear()
    }

    fun onLoginSuccess(  accessTokenData: AccessTokenData) {
        // Runs in viewModelScope, so the login follow-up is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            val token = accessTokenData.hostAccessToken
            onTokenSuccess(token)
        }
    }

    /**
     * The token is posted only when the user details are fetched. A failed fetch leaves the token
     * LiveData and tmMemberInfo unchanged.
     */
    private fun onTokenSuccess(token: String) {
        viewModelScope.launch {
            Timber.i("XXX-PrePurchaseViewModel onTokenSuccess called")
            tmAuthentication?.fetchUserDetails()?.getOrNull()?.let {
                tmMemberInfo = it.toMemberInfo(token)
                // An empty hmacId is sent when the member info has none.
                _token.postValue(Pair(token, tmMemberInfo?.hmacId ?: ""))
            }
        }
    }

    fun saveOAuthCookies(savePrePurchaseCookieParams: SavePrepurchaseCookieParams) {
        viewModelScope.launch {
            Timber.i("XXX-PrePurchaseViewModel saveOAuthCookies called")
            // Success posts a one-shot cookies event. Failure posts a Cookies error whose message
            // includes the use case's error.
            savePrepurchaseCookieUseCase(savePrePurchaseCookieParams).also {
                if (it.isSuccess) {
                    cookiesSetMutableLiveData.postValue(SingleLiveDataValue(Unit))
                } else {
                    errorMutableLiveData.postValue(
                        Pair(
                            Exception("Cookie Error: ${it.error}"),
                            DiscoveryAPIError.Cookies
                        )
                    )
                }
            }
        }
    }

    fun getOAuth() {
        viewModelScope.launch {
            Timber.i("XXX-PrePurchaseViewModel getOAuth called")
            val token = tmAuthentication?.getToken(AuthSource.HOST)
            // A null or empty host token triggers the login screen. Otherwise the token is read
            // again and passed on to fetch member details.
            if (token.isNullOrEmpty()) {
                openLoginMutableLiveData.postValue(SingleLiveDataValue(Unit))
            } else {
                onTokenSuccess(tmAuthentication?.getToken(AuthSource.HOST) ?: "")
            }

        }
    }

    fun getMarket(
        tmAuth: TMAuthentication?,
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    ): TMMarketDomain {
        // Uses the same precedence as getVenueImgSrcURL: the market from the authentication locale
        // first, then the configuration's host type.
        val localeString =
            tmAuth?.configuration?.base?.localeString
        return localeString.toTMMarketDomain()
            ?: tmPrePurchaseWebsiteConfiguration.hostType
    }

    suspend fun getCategoryPage(id: String) {
        // Combines the device language with the lowercased market, so "en" and CA give "en-ca".
        val locale = java.util.Locale.getDefault().language
        val market =
            "$locale-${PrePurchaseSDK.currentMarketDomain.toString().lowercase(java.util.Locale.ROOT)}"
        val categoryParams = CategoryParams(
            language = market,
            categoryUrl = id,
            market = PrePurchaseSDK.currentMarketDomain
        )
        val categoryCall =
            tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).getCategoryService().getCategoryPage(categoryParams)

        if (categoryCall.isSuccess) {
            category = categoryCall.data
            // setValue must run on the main thread, so this suspend function has to be called from
            // a main-thread coroutine.
            categoryPageMutableLiveData.value = SingleLiveDataValue(categoryCall.data)
        } else {
            // Any unsuccessful call posts this error pair and leaves category unchanged.
            showError(
                Pair(
                    Exception("Could not fetch venue details."),
                    DiscoveryAPIError.VenueDetails
                )
            )
        }
    }

    fun getCategoryDrawable(id: String): Int {
        // Maps known category ids to their drawables. Any id not listed, including empty, falls
        // back to the special-events drawable.
        return when (id) {
            CONCERT_CATEGORY -> R.drawable.app_category_concerts
            SPORT_FOOTBALL_CATEGORY -> R.drawable.app_football_sport
            ARTS_THEATER_CATEGORY -> R.drawable.app_category_arts_theatre
            FAMILY_CATEGORY -> R.drawable.app_category_family
            SPORT_BASEBALL_CATEGORY -> R.drawable.app_baseball_sport
            SPORTS_CATEGORY -> R.drawable.app_category_sports
            SPORT_BASKETBALL_CATEGORY -> R.drawable.app_basketball_sport
            SPORT_HOCKEY_CATEGORY -> R.drawable.app_hockey_sport
            MISCELLANEOUS_CATEGORY -> R.drawable.app_category_miscellaneous
            else -> R.drawable.app_category_special_events
        }
    }

    val categoryPageLiveData: LiveData<SingleLiveDataValue<Category>> get() = categoryPageMutableLiveData
    /**
     * Caches categories by page URL for getCategory lookups.
     */
    private val categoryMap = hashMapOf<String, Category>()
    fun trackCategory(category: Category, url: String) {
        // The first category tracked for a URL is kept, and later calls for the same URL are
        // ignored.
        if (!categoryMap.containsKey(url)) {
            categoryMap[url] = category
        }
    }

    fun getCategory(url: String): Category? {
        return categoryMap[url]
    }

    suspend fun getPromotedAdCall(json: PromotedJSON) {
        // The tracking URL is registered as the promoted-ad link before it is requested. A missing
        // URL becomes an empty string in both calls.
        tmDiscoveryAPI.setTMPromotedAdLink(json.trackingUrl ?: "")
        val call = tmDiscoveryAPI.getPromotedAdService().getPromotedAd(json.trackingUrl ?: "")
        Timber.i("XXX-PrePurchaseViewModel TM Promoted Ad Link: ${json.trackingUrl}")
        // The call's outcome is only logged. Nothing is published to LiveData or to listeners.
        Timber.i("XXX-PrePurchaseViewModel TM Promoted Ad Link is Successful: ${call.isSuccess}  Error Message: ${call.error}")

    }


}
