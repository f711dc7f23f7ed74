package com.dranotix.prepurchase.action;

/**
 * Defines the methods used for discovery related events
 */
public enum TMDiscoveryState {

    /**
     * A response from Deep Linking to tap favoriting
     */
    FavoriteSelected,

    /**
     * Artist is already a favorite
     */
    AlreadyAFavorite,

    /**
     * Adding attraction to favorites
     */
    AddingToFavorites,

    /**
     * Attraction was added to favorites
     */
    AddedToFavorites,

    /**
     * Attraction not a favorite
     */
    NotAFavorite,

    /**
     * Starting discovery webview from normal source
     */
    BrowsingDiscovery,

    /**
     * Viewing an attraction's details page
     */
    BrowsingArtistDetailsPage,

    /**
     * Viewing a venue's details page
     */
    BrowsingVenueDetailsPage,

    /**
     * Discovery opened via deeplink
     */
    BrowsingDeepLink,

    /**
     * Discovery returning a review page
     */
    ReviewPage,

    /**
     * Discovery returning a review page after write a review successfully
     */
    ReviewSuccessPage,

    /**
     * Updating the toolbar text based on page titles
     */
    UpdateTitle,

    /**
     * Navigating to an external URL
     */
    ExternalURL,

    /**
     * Changing the visibility of the toolbar
     */
    ToolbarVisibility,

    /**
     * Changing the visibility of the toolbar's menu icons
     */
    MenuVisibility,

    /**
     * Starting the webview page
     */
    PageStarted,

    /**
     * Intercepting the resource request
     */
    InterceptUrl,

    /**
     * Finishing loading the webview page
     */
    PageFinished,

    /**
     * The webview returned an error
     */
    WebError,

    /**
     * Get the users current location and return to the webview
     */
    GetCurrentLocation,

    /**
     * Tapping the location in the toolbar to change city/state
     */
    OpenLocationSelector,

    /**
     * User session has expired, requesting login again
     */
    LoginRequested,

    /**
     * User is signing out
     */
    SignOut,

    /**
     * Browsing the user search page
     */
    BrowsingSearch,

    /**
     * Browsing to search results in toolbar search view
     */
    BrowsingResults,

    /**
     * Browsing to the major category page from the navbar
     */
    BrowsingMajorCategory,

    /**
     * Browsing to the minor category page from the navbar
     */
    BrowsingMinorCategory,

    /**
     * Browsing to a category page
     */
    BrowsingCategoryPage,

    /**
     * Reload the current page in the webview
     */
    Reload,

    /**
     * Discovery event does nothing
     */
    DoNothing
}
