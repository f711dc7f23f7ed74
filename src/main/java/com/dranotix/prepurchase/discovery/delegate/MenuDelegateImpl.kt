/*
 * Holds the state behind a discovery page's menu and turns favorite, share and search clicks into
 * LiveData events. The host first calls setMenuListeners to store the configuration and listeners
 * and to derive menu visibility. It then calls setDiscoveryAbstractData to supply the current
 * entity, which every click handler reads. Clicks do nothing until an entity is set, and a feature
 * whose listener is null is skipped. All updates use postValue, so observers receive them later on
 * the main thread.
 */
package com.dranotix.prepurchase.discovery.delegate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMPrePurchaseMenuItem
import com.dranotix.prepurchase.discovery.entity.MenuVisibility
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.viewmodel.mapper.MenuVisibilityMapper
import timber.log.Timber

class MenuDelegateImpl(
    private val menuVisibilityMapper: MenuVisibilityMapper) : MenuDelegate {

    /**
     * Entity of the page currently shown; null until setDiscoveryAbstractData runs, which makes
     * every menu click a no-op.
     */
    private  var discoveryAbstractEntity: DiscoveryAbstractEntity? = null

    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?=null

    /**
     * These stay null until setMenuListeners runs; a null listener silently disables its own
     * feature.
     */
    private var tmPurchaseFavoritesListener:TMPrePurchaseFavoritesListener? = null
    private var tmPurchaseUserAnalyticsListener:TMPrePurchaseUserAnalyticsListener? = null
    private var tmPurchaseSharingListener: TMPrePurchaseSharingListener? = null

    private val favoriteMutableLiveData = MutableLiveData<Boolean>()
    private val shareMutableLiveData = MutableLiveData<String>()
    private val searchMutableLiveData = MutableLiveData<Unit>()
    private val menuVisibilityMutableLiveData = MutableLiveData<Boolean>()
    /**
     * Each entity is wrapped in SingleLiveDataValue before posting, and observers only get the
     * read-only view below.
     */
    private val abstractEntityMutableLiveData = MutableLiveData<SingleLiveDataValue<DiscoveryAbstractEntity>>()
    private val abstractEntityLiveData: LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>> =
        abstractEntityMutableLiveData

    /**
     * Computed in setMenuListeners from the configuration; null before that call.
     */
    private var menuVisibility: MenuVisibility? = null

    private var shareUrl: String = ""

    override fun getMenuVisibilityLiveData(): LiveData<Boolean> {
        return menuVisibilityMutableLiveData
    }

    override fun getAbstractEntityLiveData(): LiveData<SingleLiveDataValue<DiscoveryAbstractEntity>> {
        return abstractEntityLiveData
    }

    /**
     * Publishes the new entity, then its current favorite status. The status is posted only if
     * setMenuListeners has already supplied a favorites listener, so that call must come first.
     */
    override fun setDiscoveryAbstractData(discoveryAbstractEntity: DiscoveryAbstractEntity, url: String) {

        // Posting to a live data
        abstractEntityMutableLiveData.postValue(SingleLiveDataValue(discoveryAbstractEntity))

        // Posting if we are already a favorite
        if(tmPurchaseFavoritesListener != null) {
            favoriteMutableLiveData.postValue(
                tmPurchaseFavoritesListener!!.isAbstractEntityInFavorites(discoveryAbstractEntity)
            )
        }

        // Stored after posting; the click handlers read this field, not the LiveData.
        this.discoveryAbstractEntity = discoveryAbstractEntity

        shareUrl = url
    }

    /**
     * Only posts the flag; the MenuVisibility derived from the configuration is left unchanged.
     */
    override fun updateMenuVisibility(visible: Boolean) {
        menuVisibilityMutableLiveData.postValue(visible)
    }

    /**
     * Returns an empty string unless both an entity and a sharing listener are present; otherwise
     * returns the listener's text for that entity.
     */
    override fun getShareText(): String {
        var shareText = ""

        if (discoveryAbstractEntity != null) {
            if(tmPurchaseSharingListener != null) {
                shareText = tmPurchaseSharingListener!!.getShareTextForArtistOrVenue(discoveryAbstractEntity!!)
            }
        }

        return shareText
    }

    override fun getDiscoveryAbstractData(): DiscoveryAbstractEntity? {
        return discoveryAbstractEntity
    }

    override fun getFavoriteLiveData(): LiveData<Boolean> {
        return favoriteMutableLiveData
    }

    override fun getShareLiveData(): LiveData<String> {
        return shareMutableLiveData
    }

    override fun getSearchLiveData(): LiveData<Unit> {
        return searchMutableLiveData
    }

    override fun getMenuVisibility(): MenuVisibility? {
        return menuVisibility
    }

    /**
     * Replaces all four references at once, so passing null clears a listener set earlier.
     */
    override fun setMenuListeners(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        favoritesListener: TMPrePurchaseFavoritesListener?,
        userAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        sharingListener: TMPrePurchaseSharingListener?
    ) {
        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration
        this.tmPurchaseFavoritesListener = favoritesListener
        this.tmPurchaseUserAnalyticsListener = userAnalyticsListener
        this.tmPurchaseSharingListener = sharingListener

        // Derive the menu visibility from the website configuration
        this.menuVisibility = menuVisibilityMapper.fromPurchaseWebsiteConfiguration(tmPrePurchaseWebsiteConfiguration)
    }

    /**
     * Reports analytics first, then toggles the favorite based on the listener's current answer;
     * the whole method is skipped when no entity is set.
     */
    override fun onFavoriteMenuItemClicked() {
        discoveryAbstractEntity?.let {

            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(it, TMPrePurchaseMenuItem.FavoriteButton)

            // Only if the listener has been set up can the user use favorites
            tmPurchaseFavoritesListener?.let { tmPurchaseFavoritesListener ->

                Timber.i("XXX-MenuDelegateImpl onFavoriteMenuItemClicked favorites listener applied")

                // After a removal, success means the entity is no longer a favorite, so the value
                // is inverted: success posts false, and failure posts true to keep the old state.
                if (tmPurchaseFavoritesListener.isAbstractEntityInFavorites(it)) { // Remove
                    tmPurchaseFavoritesListener.onAbstractEntityRemovedFromFavorites(it) { isSuccess ->
                        favoriteMutableLiveData.postValue(!isSuccess)
                    }
                }
                else { // Add
                    // On the add path, the callback result is posted directly: success posts true,
                    // failure posts false.
                    tmPurchaseFavoritesListener.onAbstractEntityAddedInFavorites(it) { isSuccess ->
                        // Posting if was a success or not
                        favoriteMutableLiveData.postValue(isSuccess)
                    }
                }

            }

        }
    }

    /**
     * Joins the listener's text, two spaces and the entity's shareURL, posts the result for the
     * UI, then reports the click to analytics.
     */
    override fun onShareMenuItemClicked() {
        discoveryAbstractEntity?.let {

            val shareText = (tmPurchaseSharingListener?.getShareTextForArtistOrVenue(it) + "  "+ discoveryAbstractEntity?.shareURL)

            shareMutableLiveData.postValue(shareText)

            tmPurchaseUserAnalyticsListener?.onMenuItemSelected(it, TMPrePurchaseMenuItem.ShareButton)
        }
    }

    /**
     * Emits Unit as a bare signal; observers react to the event alone.
     */
    override fun onSearchItemClicked() {
        searchMutableLiveData.postValue(Unit)
    }
}
