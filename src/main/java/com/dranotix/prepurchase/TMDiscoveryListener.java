package com.dranotix.prepurchase;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;

import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.foundation.UnifiedWebListener;
import com.dranotix.prepurchase.action.TMAnalyticsState;
import com.dranotix.prepurchase.action.TMDiscoveryState;
import com.dranotix.prepurchase.data.ArraySupportedUrl;
import com.dranotix.prepurchase.data.EventDetail;
import com.dranotix.prepurchase.data.Location;
import com.dranotix.prepurchase.data.Search;
import com.dranotix.prepurchase.data.SearchSuggestion;
import com.dranotix.promoted.model.PromotedJSON;

import java.util.Map;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is the interface for app to implement the proper callback for the view being displayed in the
 * discovery webView
 */
public interface TMDiscoveryListener extends UnifiedWebListener {
    /**
     * Called when a search is performed
     *
     * @param search: [Search] search name, search radius & current location
     */
    void didSearchWith(@NotNull Search search);

    /**
     * When current location button is selected. Called when wanting to inform a new current location is requested
     */
    void didRequestCurrentLocation();

    /**
     * When native location popup is launched. Called when the user selects a search location
     *
     * @param location[Location]: Returns the [Location] location
     */
    void didUpdateCurrentLocation(@NotNull Location location);

    /**
     * Called when the user wants to change the current location
     */
    void didRequestNativeLocationSelector();

    /**
     * Return the selection of search terms and related location.
     * Called when the user selects a search suggestion
     *
     * @param searchSuggestion: [SearchSuggestion] details about a search suggestion
     */
    void didSelectSearchSuggestion(@NotNull SearchSuggestion searchSuggestion);

    /**
     * Called when the user wants to close the search.
     */
    void didDismissSearch();

    /**
     * Called when the user is signed out
     */
    void didSignOut();

    /**
     * Called when the user wants to sign in
     */
    void didRequestSignIn();

    /**
     * Called when search is being shown
     */
    void didShowSearch();

    /**
     * Called when the page is about to load
     *
     * @param url: url will be passed in.
     */
    void onPageStarted(@NotNull String url);

    /**
     * Called when an external url is loaded through the webView
     *
     * @param url: url will be passed in.
     */
    void didLaunchExternalUrl(@NotNull String url);

    /**
     * Called then the page finished loading
     *
     * @param url: url will be passed in.
     */
    void onPageFinished(@NotNull String url);

    /**
     * Called when the webView throw an error
     *
     * @param view:    [webView] being displayed
     * @param request: [WebResourceRequest]request being displayed by the web resource within the webView
     * @param error:   [WebResourceError]error being received by the web resource within the webView
     */
    void onWebViewError(@Nullable WebView view, @Nullable WebResourceRequest request, @Nullable WebResourceError error);

    /**
     * Called when the page is about to be visible
     *
     * @param view [WebView] being displayed
     * @param url  [String] of the page being visible
     */
    void onPageCommitVisible(@Nullable WebView view, @Nullable String url);

    /**
     * Called when page is finished loading
     *
     * @param page [Uri] of the page being loaded once the page is loaded
     */
    void shouldInterceptURL(@Nullable Uri page);

    /**
     * Returns the [SingleLiveDataValue] live data of an event by its [EventDetail]
     *
     * @return loadEventDetailLiveData @Nullable[LiveData] of an [EventDetail] entity
     */
    @NotNull
    LiveData<SingleLiveDataValue<EventDetail>> getLoadEventDetailLiveData();

    /**
     * Returns the [SingleLiveDataValue] live data of an event by its [SingleLiveDataValue<Location>]
     *
     * @param: [Location]
     */
    @NotNull
    LiveData<SingleLiveDataValue<Location>> getLocationUpdateLiveData();

    /**
     * Returns the [LiveData] for a given web query, eg when an error occurs with the webView
     *  it returns the error message key along with the error code
     *
     * @return webErrorLiveData @Nullable[LiveData]of @NonNull[Pair]: the web error description, web error code
     */
    @NotNull
    LiveData<Pair<String, Integer>> getWebErrorLiveData();

    /**
     * Returns the [SingleLiveDataValue] live data for a local single live value to help prepurchase determine the state
     * of current TM discovery state
     *
     * @return isReadyLiveData @NonNull[LiveData]of @NonNull[DiscoveryState]: the current discoveryState of
     * web view agnostic of promoted Ad
     */
    @NotNull
    LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>> getVisibilityLiveData();

    /**
     * Returns the [SingleLiveDataValue] live data for a local single live value to help prepurchase determine the state
     * of current TM discovery state that is returned from the web
     *
     * @return isReadyLiveData @NonNull[LiveData]of @NonNull[DiscoveryState]: the current discoveryState of
     * web view agnostic of promoted Ad
     */
    @NotNull
    LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>> getDiscoveryStateLiveData();

    /**
     * Returns the [LiveData] (multiple live data for a local single live value to help prepurchase determine the state
     * that is present on what is being analytically tracked before being passed on to [UnifiedAnalyticsListener] interface
     */
    @NotNull
    LiveData<Pair<TMAnalyticsState, Map<String, String>>> getWebAnalyticsLiveData();

    /**
     * Returns the [SingleLiveDataValue] live data [PromotedJSON] value to help prepurchase determine what
     * promotedJSON data to pass to an event
     *
     * @return promotedAdLiveData @NonNull[LiveData]of @NonNull[PromotedJSON]: the current promoted ad @NonNull[PromotedJSON]
     * in its current format
     */
    @NotNull
    LiveData<SingleLiveDataValue<PromotedJSON>> getTmPromotedAdLiveData();

    /**
     * Called when TM promoted ad element is being shown. The web will determine whether or not this should fire
     *
     * @param promotedJSON [PromotedJSON] will be passed in. Once an ad element is shown, it will return the promotedJSON
     * data that is then passed down to the event that is being currently navigating to. Access this data using the [getTmPromotedAdLiveData]
     */
    void onTMPromotedClick(@NotNull PromotedJSON promotedJSON);

    /**
     * Once we trigger an event to load, the approved supported & unsupported URLs are immediately set
     *
     * @param arraySupportedURL [ArraySupportedURL] returned data
     */
    void didSetSupportedUrls(@NotNull ArraySupportedUrl arraySupportedURL);

    /**
     * Once we post a new title of the page top corner will reflect in web
     * @param title [String] title in text
     */
    void didSetTitle(@NotNull String title);

    /**
     * Returns the title [String] for accessibility app. Once we trigger a didLoadHome event, it will
     * save the current page context and return the contextual string to our webView
     *
     * @param url [String] returned data
     */
    void didLoadEvent(@NotNull EventDetail eventDetail);

    void didLoadHome(@NotNull String url);

    /**
     * Returns a boolean [Boolean] for accessibility app. Once we trigger a didLoadNonHome event, it will
     * save the current page context and return the contextual boolean to our webView
     *
     * @param url [String] returned data
     */
    void didLoadNonHome(@NotNull String url);

    /**
     * Returns the dynamic title [String] for accessibility app. Once we trigger a didLoadError event, it will
     * save the current page context and return the contextual boolean to our webView
     *
     * @param error [Error] from the app returned to the webView
     */
    void didPresentError(@NotNull com.dranotix.prepurchase.data.Error error);

}
