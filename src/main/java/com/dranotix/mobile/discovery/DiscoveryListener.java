/*
 * Callback contract through which the discovery web view reports navigation, page-load stages,
 * search, location, sign-in, favorites, sharing, supported URLs and errors to an implementer, in
 * addition to the unified web callbacks it inherits.
 */
package com.dranotix.mobile.discovery;

import android.webkit.WebView;

import com.dranotix.mobile.discovery.data.ArraySupportedUrl;
import com.dranotix.prepurchase.data.FavoriteState;
import com.dranotix.prepurchase.data.Location;
import com.dranotix.mobile.discovery.data.Search;
import com.dranotix.mobile.discovery.data.SearchSuggestion;
import com.dranotix.mobile.discovery.unified.UnifiedWebListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DiscoveryListener extends UnifiedWebListener {
    void didDismissSearch();

    void didLaunchExternalUrl(@NotNull String url);

    void didLoadEvent(@NotNull String eventId);

    void didLoadHome(@NotNull String url);

    void didLoadNonHome(@NotNull String url);

    /**
     * Takes the page's Error data (the pre-purchase class, which this module's data.Error names),
     * written in full because the simple name Error would resolve to java.lang.Error.
     */
    void didPresentError(@NotNull com.dranotix.prepurchase.data.Error error);

    void didRequestCurrentLocation();

    void didRequestSignIn();

    void didSearchWith(@NotNull Search search);

    void didSelectSearchSuggestion(@NotNull SearchSuggestion searchSuggestion);

    void didSetSupportedUrls(@NotNull ArraySupportedUrl arraySupportedUrl);

    void didSetTitle(@NotNull String title);

    void didShowSearch();

    void didSignOut();

    void didUpdateCurrentLocation(@NotNull Location location);

    void hideShareButton();

    /**
     * Only this callback receives the WebView and accepts null arguments; the other page callbacks
     * take a non-null string.
     */
    void onPageCommitVisible(@Nullable WebView webView, @Nullable String url);

    void onPageFinished(@NotNull String url);

    void onPageStarted(@NotNull String url);

    void showFavState(@NotNull FavoriteState favoriteState);

    void showShareButton();
}
