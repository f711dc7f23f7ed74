/*
 * Bridges a web-based pre-purchase discovery screen to native listeners, discovery APIs and
 * authentication. The host calls onLoad first. It stores the listeners and the TMDiscoveryAPI, and
 * registers callbacks that push location and market changes into LiveData. Fetch methods look up
 * an attraction, venue or category for PrePurchaseSDK.currentMarketDomain, store the result, and
 * post either the data or an error pair. Token, cookie and login results reach observers through
 * the token, cookiesSet and openLogin streams. PrePurchaseSDK holds the market domain and location
 * payload, which are shared with the rest of the module and changed here from several callbacks.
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

import java.net.URL
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Forwards every MenuDelegate and TMDiscoveryListener member it does not override to the
 * constructor arguments through Kotlin interface delegation. setMenuListeners and
 * setDiscoveryAbstractData are called here without a local definition, so they are reached through
 * this delegation.
 */
class DeepLinkViewModel(
    val savePrepurchaseCookieUseCase: SavePrepurchaseCookieUseCase,
    val timeDuration: TimeDuration,
    val ualPageViewMapper: UALPageViewMapper,
    val ualUserActionMapper: UALUserActionMapper,
    val dataPrePurchaseDataStoreManager: PrePurchaseDataStore,
    val discoveryJsInterface: DiscoveryJsInterface,
    private val menuDelegate: MenuDelegate,
    val tmDiscoveryListener: TMDiscoveryListener,
) : ViewModel(), MenuDelegate by menuDelegate, TMDiscoveryListener by tmDiscoveryListener {

    /**
     * Reads straight from menuDelegate, so whatever setDiscoveryAbstractData stores there is what
     * openEventDetails passes on.
     */
    override fun getDiscoveryAbstractData(): DiscoveryAbstractEntity? {
            return menuDelegate.discoveryAbstractData
        }
    val javascriptInterfaceName = "android"

    /**
     * These references are assigned in onLoad and set back to null in cleanupData. Each call site
     * uses ?., so a call after cleanup does nothing.
     */
    var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    var tmAuthentication: TMAuthentication? = null
    var tmMemberInfo: MemberInfo? = null
    /**
     * Holds the prefixed value from buildUserAgentString. onLoad passes it to setUserAgent, so
     * buildUserAgentString must run before onLoad or an empty agent is sent.
     */
    var userAgentString: String? = null
    var currentPage: TMDiscoveryState? = null
    var showFavoritesState: Boolean = false

    /**
     * API Data Params
     */
    private val _token = MutableLiveData(Pair("", ""))
    /**
     * The first value is the access token and the second is the member's hmacId. It is updated
     * only after member details are fetched successfully.
     */
    val token: LiveData<Pair<String, String>> = _token
    private val _browsingMarket = MutableLiveData<TMMarketDomain?>()
    /**
     * Fed by onLoad, the country-picker callback and updateBrowsingMarket, always from
     * PrePurchaseSDK.currentMarketDomain or the value just written to it.
     */
    val browsingMarket: LiveData<TMMarketDomain?> = _browsingMarket
    private val _locationJSONString = MutableLiveData("")
    /**
     * Carries the Gson JSON of a LocationMarketModel. The same string is also stored in
     * PrePurchaseSDK.currentLocationPayload.
     */
    val locationJSONString: LiveData<String> = _locationJSONString
    /**
     * Set only in onLoad. Calling a fetch method or getCategoryPage earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    var artistEntity: DiscoveryAttraction? = null
    var venueEntity: DiscoveryVenue? = null
    private val categoryPageMutableLiveData = MutableLiveData<SingleLiveDataValue<Category>>()
    private val _countryMarket = MutableLiveData<TMMarketDomain?>(null)
    val countryMarket: LiveData<TMMarketDomain?> = _countryMarket
    private val openLoginMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()
    /**
     * Each error is paired with a DiscoveryAPIError tag so observers can tell which request
     * failed.
     */
    private val errorMutableLiveData = MutableLiveData<Pair<Exception, DiscoveryAPIError>>()
    private val cookiesSetMutableLiveData = MutableLiveData<SingleLiveDataValue<Unit>>()

    val categoryPageLiveData: LiveData<SingleLiveDataValue<Category>> =
        categoryPageMutableLiveData
    val openLoginLiveData: LiveData<SingleLiveDataValue<Unit>> = openLoginMutableLiveData
    val errorLiveData: LiveData<Pair<Exception, DiscoveryAPIError>> = errorMutableLiveData
    val cookiesSetLiveData: LiveData<SingleLiveDataValue<Unit>> = cookiesSetMutableLiveData
    /**
     * Keyed by hostID, falling back to discoveryID. It is emptied in cleanupData.
     */
    val abstractEntityMap = HashMap<String, DiscoveryAbstractEntity>()
    var category: Category? = null
    /**
     * Keyed by page URL. trackCategory keeps the first category seen for a URL.
     */
    val categoryMap = HashMap<String, Category>()


    /**
     * Must run before anything that uses tmDiscoveryAPI. Calling it again replaces all listeners
     * and registers the location and country callbacks again.
     */
    fun onLoad(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener?,
        tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
        tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener?,
        tmAuthentication: TMAuthentication?
    ) {
        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration
        this.tmPrePurchaseNavigationListener = tmPrePurchaseNavigationListener
        this.tmPrePurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        this.tmPrePurchaseWebAnalyticsListener = tmPrePurchaseWebAnalyticsListener
        this.tmPrePurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        this.tmPrePurchaseCountryPickerListener = tmPrePurchaseCountryPickerListener
        setMenuListeners(
            tmPrePurchaseWebsiteConfiguration,
            tmPrePurchaseFavoritesListener,
            tmPrePurchaseUserAnalyticsListener,
            tmPrePurchaseSharingListener
        )
        Timber.i("XXX-DeepLinkViewModel SDK onload() browsing market: ${PrePurchaseSDK.currentMarketDomain}")
        // postValue is used so the browsing market can be published from any thread.
        _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)
        // Registers a callback with the navigation listener. When a location is present, it builds
        // the location model, stores it and its JSON in PrePurchaseSDK, and posts the JSON. A
        // callback without a location changes nothing.
        this.tmPrePurchaseNavigationListener?.updateCurrentLocation {
            it.location?.let {
                val latitude = it.latitude.toString()
                val longitude = it.longitude.toString()
                val countryCode = it.countryCode
                val marketName = it.marketName
                val shortName = it.localizedName
                val marketId = it.marketID
                val localizedName = it.localizedName
                val model = LocationMarketModel(
                    marketName = localizedName,
                    description = shortName,
                    marketId = marketId,
                    name = marketName,
                    latitude = latitude,
                    longitude = longitude,
                    countryCode = countryCode
                )
                // The JSON written here is what the web layer reads through locationJSONString and
                // currentLocationPayload.
                val jsonPayload = Gson().toJson(model)
                PrePurchaseSDK.currentLocationPayload = jsonPayload
                PrePurchaseSDK.locationMarketModel = model
                Timber.i("XXX-DeepLinkViewModel SDK updateCurrentLocation() callback invoked currentLocationPayload: ${PrePurchaseSDK.currentLocationPayload} currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
                // The page-load limit is changed only for the CA market, and only when a location
                // update arrives.
                if (PrePurchaseSDK.currentMarketDomain == TMMarketDomain.CA) {
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.CANADA
                }
                _locationJSONString.postValue(jsonPayload)
            }
        }
        // The picker callback changes the global market and discovery host only when the name
        // differs, ignoring case. It posts the current market either way.
        this.tmPrePurchaseCountryPickerListener?.updateCountryMarket {
            if (!PrePurchaseSDK.currentMarketDomain.name.equals(it.name, ignoreCase = true)) {
                // valueOf is case-sensitive and throws IllegalArgumentException unless it.name
                // exactly matches a TMMarketDomain constant, even though the comparison above
                // ignores case.
                val domain = TMMarketDomain.valueOf(it.name)
                PrePurchaseSDK.currentMarketDomain = domain
                DiscoveryUtils.domain = getDiscoveryHost(domain)
            }
            Timber.i("XXX-DeepLinkViewModel SDK updateCountryMarket()  currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
            _browsingMarket.postValue(PrePurchaseSDK.currentMarketDomain)
        }
        // A null agent, meaning buildUserAgentString was not called, is sent as an empty string.
        tmDiscoveryAPI.setUserAgent(userAgentString.orEmpty())
    }

    /**
     * Forwards to the data store. The per-feature flag lives there, not in this object.
     */
    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>) = dataPrePurchaseDataStoreManager.isNewFeatureInteracted(feature)

    suspend fun setNewFeatureInteracted(key: Preferences.Key<Boolean>) {
        dataPrePurchaseDataStoreManager.setNewFeatureInteracted(key)
    }

    fun getDiscoveryJSInterface(): DiscoveryJsInterface = discoveryJsInterface

    /**
     * Posts to observers first, then writes the global market. Later fetches use the new domain,
     * but it does not update the host the way the country-picker callback does.
     */
    fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        _browsingMarket.postValue(marketDomain)
        PrePurchaseSDK.currentMarketDomain = marketDomain
    }

    /**
     * The lookup accepts a match on either hostID or discoveryID, so both id kinds work. If
     * nothing matches, or the result has no data, an AttractionDetails error is posted.
     */
    suspend fun fetchAttractionData(attractionId: String) {
        val result = tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).getAttractionService().getAttractionDetailsResult(attractionId)
        val attraction =
            result.data?.find { attraction -> attraction.hostID == attractionId || attraction.discoveryID == attractionId }
        attraction?.let {
            // Tags the attraction with the market it was fetched for before storing it and sharing
            // it through the menu delegate. A missing shareURL becomes an empty string.
            it.tmMarketDomain = PrePurchaseSDK.currentMarketDomain
            artistEntity = it
            setDiscoveryAbstractData(it, it.shareURL ?: "")
            Timber.i("Got Attraction Details for AttractionID($attractionId): $artistEntity")
            Timber.i(result.data.toString())
        } ?: showError(Pair(Exception("Could not fetch attraction details."), DiscoveryAPIError.AttractionDetails))
    }

    /**
     * Posts rather than sets, so it can be called from coroutines off the main thread.
     */
    fun showError(error: Pair<Exception, DiscoveryAPIError>) {
        errorMutableLiveData.postValue(error)
    }


    /**
     * Stores result.data only when isSuccess holds. A successful result with null data leaves
     * venueEntity null and posts no error.
     */
    suspend fun fetchVenueData(venueId: String) {
        val result = tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).getVenueService().getVenueDetails(venueId)
        if (result.isSuccess) {
            venueEntity = result.data
            venueEntity?.let {
                setDiscoveryAbstractData(it, it.shareURL ?: "")
                Timber.i("Got Venue Details for VenueID($venueId): $venueEntity")
                Timber.i(result.data.toString())
            }
        } else {
            showError(Pair(Exception("Could not fetch venue details."), DiscoveryAPIError.VenueDetails))
        }
    }

    /**
     * Builds a DiscoveryEvent with an empty first argument and only the id and country code from
     * eventDetail. The current discoveryAbstractData goes with it. This does nothing if no
     * navigation listener is set.
     */
    fun openEventDetails(eventDetail: EventDetail) {
        tmPrePurchaseNavigationListener?.let {
            it.openEventDetailsPage(discoveryAbstractData, DiscoveryEvent("", hostID = eventDetail.eventID, domain = eventDetail.countryCode))
        }
    }

    override fun onCleared() {
        super.onCleared()
        cleanupData()
    }

    /**
     * Returns null if there is no authentication object, the HOST token is null or empty, the
     * detail fetch gives null, or it gives an error. Only a Data result becomes a MemberInfo,
     * built with the token.
     */
    suspend fun getMemberInfo(): MemberInfo? {
        val token = tmAuthentication?.getToken(AuthSource.HOST)
        if (token.isNullOrEmpty()) return null
        val member = tmAuthentication?.fetchUserDetails() ?: return null
        when (member) {
            is Either.Data -> return member.data.toMemberInfo(token)
            is Either.Error -> Timber.e("Error while fetching member details ${member.error.message}")
        }
        return null
    }

    /**
     * Records the start time for timeDuration. onPageComplete must follow for getTime to measure
     * this page; a second start before completion overwrites the first.
     */
    fun onPageStarted(url: URL) {
        timeDuration.setStartTime(Date())
        tmPrePurchaseWebAnalyticsListener?.onLoadingPage(url)
    }

    /**
     * Sets the end time, then reports timeDuration.time for the span since the last
     * onPageStarted.
     */
    fun onPageComplete(url: URL) {
        timeDuration.setEndTime(Date())
        tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(url, timeDuration.time)
    }

    /**
     * Converts the raw key-value map from the page into the listener's page-view model through
     * ualPageViewMapper.
     */
    fun onViewPage(pageView: Map<String, String>) {
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(
            ualPageViewMapper.fromMap(
                pageView
            )
        )
    }

    /**
     * User-action analytics are forwarded only when PrePurchaseSDK.checkIfTmApp(context) returns
     * true; otherwise the action is logged as disabled and dropped.
     */
    fun didPerformAction(action: Map<String, String>, context: Context) {
        if (!PrePurchaseSDK.checkIfTmApp(context)) {
            Timber.i("User Action Analytics Disabled")
            return
        }
        Timber.i("Perform Action: $action")
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(
            ualUserActionMapper.fromMap(
                action
            )
        )
    }

    /**
     * A null or empty URL is ignored, so only errors with a URL reach the analytics listener.
     */
    fun onError(url: String?, error: String) {
        url?.let {
            if (it.isEmpty()) return
            tmPrePurchaseWebAnalyticsListener?.errorOnWebpage(URL(it), Exception(error))
        }
    }

    fun getDiscoveryHost(marketDomain: TMMarketDomain?): String {
        val domain = when (marketDomain) {
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            else -> MarketDomain.NA.domain
        }
        return System.getProperty(PrePurchaseViewModel.WEB_BASE_URL_PROPERTY) ?: "https://$domain"
    }

    /**
     * Fills the default_image string resource with the host for the current market and the venue's
     * discoveryID. If there is no venue, the id argument is null.
     */
    fun getVenueImgSrcURL(context: Context): String {
        return context.getString(
            R.string.default_image,
            getDiscoveryHost(PrePurchaseSDK.currentMarketDomain),
            venueEntity?.discoveryID
        )
    }

    /**
     * Uses hostID if present, else discoveryID, else an empty key. Entities without either id
     * therefore overwrite one another.
     */
    fun setAbstractEntity(abstractEntity: DiscoveryAbstractEntity) {
        val hostId = abstractEntity.hostID ?: abstractEntity.discoveryID ?: ""
        abstractEntityMap[hostId] = abstractEntity
    }

    /**
     * Caches the entity for later getAbstractEntity lookups and also makes it the current data for
     * the menu delegate.
     */
    fun updateCurrentAbstractEntity(abstractEntity: DiscoveryAbstractEntity) {
        setAbstractEntity(abstractEntity)
        setDiscoveryAbstractData(abstractEntity, abstractEntity.shareURL ?: "")
    }

    fun getAbstractEntity(hostId: String): DiscoveryAbstractEntity? {
        return abstractEntityMap[hostId]
    }

    /**
     * Goes through setMarketModel, so the model, the shared payload and locationJSONString are all
     * updated.
     */
    fun postLocationJSON(locationModel: Location) {
        setMarketModel(locationModel)
    }

    /**
     * The stored value is the argument with "TM-Android-Mobile-App/1.0" and a space put in front.
     * The return value is the argument exactly as passed in.
     */
    fun buildUserAgentString(userAgentString: String): String {
        this.userAgentString = "TM-Android-Mobile-App/1.0 $userAgentString"
        return userAgentString
    }

    /**
     * Asks the navigation listener for a location for the current market. The reply goes through
     * setMarketModel.
     */
    fun onRequestCurrentLocation() {
        tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(PrePurchaseSDK.currentMarketDomain) {
            setMarketModel(it)
        }
    }

    /**
     * Accepts a null location. In that case latitude and longitude become the string "null",
     * because toString is called on a null value, and every other field is empty.
     */
    fun setMarketModel(location: Location?) {
        val latitude = location?.latitude.toString()
        val longitude = location?.longitude.toString()
        val country = location?.countryCode.orEmpty()
        val shortName = location?.marketName.orEmpty()
        val marketID = location?.marketID.orEmpty()
        // Both values prefer localizedName and fall back to marketName. For example, with
        // localizedName null and marketName "X", the model's marketName, shortName and name all
        // become "X".
        val marketName = location?.localizedName ?: location?.marketName.orEmpty()
        val localizedName = location?.localizedName ?: location?.marketName.orEmpty()
        val locationMarketModel = LocationMarketModel(
            marketName = localizedName,
            description = marketName,
            marketId = marketID,
            name = shortName,
            latitude = latitude,
            longitude = longitude,
            countryCode = country
        )
        // Stores the model globally before posting, so PrePurchaseSDK already has it when
        // locationJSONString observers run.
        PrePurchaseSDK.locationMarketModel = locationMarketModel
        val jsonPayload = Gson().toJson(locationMarketModel)

        Timber.i("XXX-DeepLinkViewModel onRequestCurrentLocation() invoked jsonPayload: $jsonPayload, currentMarketDomain: ${PrePurchaseSDK.currentMarketDomain}")
        PrePurchaseSDK.currentLocationPayload = jsonPayload
        _locationJSONString.postValue(jsonPayload)
    }

    /**
     * This does nothing if no navigation listener is set. Any selection made comes back through
     * postLocationJSON or onDidUpdateLocation.
     */
    fun onRequestNativeLocationSelector() {
        tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
    }

    /**
     * Reports the location to the listener together with the current market.
     */
    fun onDidUpdateLocation(location: Location) {
        tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(PrePurchaseSDK.currentMarketDomain, location)
    }

    /**
     * Run from onCleared. It drops listeners, authentication, member info, fetched entities and
     * the entity cache. categoryMap, category and the LiveData values are left as they are.
     */
    fun cleanupData() {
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

    /*
    Token Handling
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        // Runs in viewModelScope, so it is cancelled with the view model. The token is published
        // only if the member details arrive; otherwise token keeps its previous pair.
        viewModelScope.launch {
            val token = accessTokenData.hostAccessToken
            val member = tmAuthentication?.fetchUserDetails()?.getOrNull()
            if (member != null) {
                tmMemberInfo = member.toMemberInfo(token)
                _token.postValue(Pair(token, tmMemberInfo?.hmacId.orEmpty()))
            }
        }
    }

    /**
     * Called by getOAuth when a HOST token already exists. It launches its own coroutine and
     * publishes the same token and hmacId pair as onLoginSuccess.
     */
    fun onTokenSuccess(authToken: String) {
        viewModelScope.launch {
            Timber.i("XXX-DeepLinkViewModel onTokenSuccess called")
            val member = tmAuthentication?.fetchUserDetails()?.getOrNull()
            if (member != null) {
                tmMemberInfo = member.toMemberInfo(authToken)
                _token.postValue(Pair(authToken, tmMemberInfo?.hmacId.orEmpty()))
            }
        }
    }

    /**
     * On success, posts a SingleLiveDataValue on cookiesSetLiveData. On failure, posts an error
     * tagged Cookies with the use case's error text.
     */
    fun saveOAuthCookies(
        savePrePurchaseCookieParams: SavePrepurchaseCookieParams
    ) {
        viewModelScope.launch {
            Timber.i("XXX-DeepLinkViewModel saveOAuthCookies called")
            savePrepurchaseCookieUseCase.invoke(savePrePurchaseCookieParams).let {
                if (it.isSuccess) {
                    cookiesSetMutableLiveData.postValue(SingleLiveDataValue(Unit))
                } else {
                    errorMutableLiveData.postValue(Pair(Exception("Cookie Error: ${it.error}"), DiscoveryAPIError.Cookies))
                }
            }
        }
    }

    /**
     * The HOST token decides the path. If there is no authentication object or the token is empty,
     * a login request is posted. Otherwise the token is passed to onTokenSuccess.
     */
    fun getOAuth() {
        viewModelScope.launch {
            Timber.i("XXX-DeepLinkViewModel getOAuth called")

            // Both null and the empty string send the user to login. The token is then read a
            // second time for onTokenSuccess.
            when (tmAuthentication?.getToken(AuthSource.HOST)) {
                null, "" -> openLoginMutableLiveData.postValue(SingleLiveDataValue(Unit))
                else -> onTokenSuccess(tmAuthentication?.getToken(AuthSource.HOST).orEmpty())
            }
        }
    }

    /**
     * Sends a locale built from the device language and the lowercased market. For example,
     * language "en" and market CA give "en-ca".
     */
    suspend fun getCategoryPage(categoryId: String) {
        val languageLocale = Locale.getDefault().language
        val marketDomainLocale = PrePurchaseSDK.currentMarketDomain.toString().lowercase()
        val params = CategoryParams("$languageLocale-$marketDomainLocale", categoryId, PrePurchaseSDK.currentMarketDomain)
        val categoryPage = tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).getCategoryService().getCategoryPage(params)
        if (categoryPage.isSuccess) {
            category = categoryPage.data
            // Uses setValue, not postValue, so the calling coroutine must be on the main thread as
            // LiveData requires.
            categoryPageMutableLiveData.value = SingleLiveDataValue(categoryPage.data)
        } else {
            showError(Pair(Exception("Could not fetch venue details."), DiscoveryAPIError.VenueDetails))
        }
    }

    /**
     * Maps the fixed category ids to drawables. Any id not listed gets the special-events
     * drawable.
     */
    fun getCategoryDrawable(categoryId: String): Int {
        return when (categoryId) {
            CONCERT_CATEGORY -> R.drawable.app_category_concerts
            ARTS_THEATER_CATEGORY -> R.drawable.app_category_arts_theatre
            FAMILY_CATEGORY -> R.drawable.app_category_family
            SPORTS_CATEGORY -> R.drawable.app_category_sports
            MISCELLANEOUS_CATEGORY -> R.drawable.app_category_miscellaneous
            SPORT_FOOTBALL_CATEGORY -> R.drawable.app_football_sport
            SPORT_BASEBALL_CATEGORY -> R.drawable.app_baseball_sport
            SPORT_BASKETBALL_CATEGORY -> R.drawable.app_basketball_sport
            SPORT_HOCKEY_CATEGORY -> R.drawable.app_hockey_sport
            else -> R.drawable.app_category_special_events
        }
    }

    /**
     * Only the first category for a URL is kept, and later calls with the same URL are ignored.
     */
    fun trackCategory(category: Category, url: String) {
        if (!categoryMap.containsKey(url)) categoryMap[url] = category
    }

    /**
     * Returns null for URLs never passed to trackCategory.
     */
    fun getCategory(url: String): Category? {
        return categoryMap[url]
    }

}
