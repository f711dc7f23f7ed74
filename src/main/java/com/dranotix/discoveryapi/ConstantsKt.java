/*
 * Collects the string keys, paths, values and numbers that the discovery code shares, all as
 * public compile-time constants with no behaviour. Java inlines static final String and int
 * literals into the classes that read them, so a changed value only reaches callers once they are
 * recompiled. Several constants hold identical text, so equality checks cannot tell them apart.
 */
package com.dranotix.discoveryapi;

import org.jetbrains.annotations.NotNull;

public final class ConstantsKt {
    /**
     * EVENT_ID, ENTITY_ID and ID all hold "id", so they are interchangeable at runtime, and
     * changing one leaves the other two as they were.
     */
    @NotNull
    public static final String EVENT_ID = "id";
    @NotNull
    public static final String ENTITY_ID = "id";
    /**
     * Each path starts and ends with a slash, so appending an id needs no separator: EVENT_PATH +
     * "42" gives "/event/42".
     */
    @NotNull
    public static final String SEARCH_PATH = "/search/";
    @NotNull
    public static final String EVENT_PATH = "/event/";
    @NotNull
    public static final String VENUE_PATH = "/venue/";
    @NotNull
    public static final String ARTIST_PATH = "/artist/";
    @NotNull
    public static final String LANGUAGE_PARAMETER = "language";
    @NotNull
    public static final String PLATFORM_PARAMETER = "X-Tmplatform";
    @NotNull
    public static final String USER_PARAMETER = "user-agent";
    @NotNull
    public static final String IGNITE_CLIENT_PARAM = "ignite";
    @NotNull
    public static final String PLATFORM_GLOBAL_VALUE = "global";
    @NotNull
    public static final String IGNITE_GLOBAL_WEB_PARAM = "f_appviewglobal";
    @NotNull
    public static final String REGION_PARAM = "region";
    @NotNull
    public static final String HIDE_WEB_HEART_ICON_PARAM = "x-flag-app-favorites";
    @NotNull
    public static final String HIDE_WEB_COUNTRY_ICON_PARAM = "x-flag-webview-country-picker";
    @NotNull
    public static final String ICCP_CATEGORY_HOMEPAGE_PARAM = "f_popularTicketCategories";
    @NotNull
    public static final String ICCP_CATEGORY_PAGE_PARAM = "f_appCategoryPage";
    @NotNull
    public static final String DISCOVERY_EXTENSION = "ticketmaster";
    @NotNull
    public static final String TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na";
    @NotNull
    public static final String TM_DEMO_PACKAGE_NAME = "com.dranotix.purchase";
    @NotNull
    public static final String RADIUS = "radius";
    @NotNull
    public static final String UNIT = "unit";
    @NotNull
    public static final String SORT_BY = "sort";
    @NotNull
    public static final String COUNTRY_CODE = "countryCode";
    @NotNull
    public static final String PREFFERRED_COUNTRY = "preferredCountry";
    @NotNull
    public static final String LOCALE = "locale";
    @NotNull
    public static final String MARKET_ID = "marketId";
    @NotNull
    public static final String POSTAL_CODE = "postalCode";
    @NotNull
    public static final String STATE_CODE = "stateCode";
    @NotNull
    public static final String DMA_ID = "dmaId";
    /**
     * The key text ends in DateTime even though the constant names say only DATE.
     */
    @NotNull
    public static final String START_DATE = "startDateTime";
    @NotNull
    public static final String END_DATE = "endDateTime";
    @NotNull
    public static final String INCLUDE_TBA = "includeTBA";
    @NotNull
    public static final String INCLUDE_TBD = "includeTBD";
    @NotNull
    public static final String INCLUDE_TEST = "includeTest";
    /**
     * INCLUDE_SPELL_CHECK maps to "includeSpellcheck", with a lower-case c, so the key text cannot
     * be rebuilt from the constant name.
     */
    @NotNull
    public static final String INCLUDE_SPELL_CHECK = "includeSpellcheck";
    @NotNull
    public static final String SOURCE = "source";
    @NotNull
    public static final String KEYWORD = "keyword";
    @NotNull
    public static final String LATLONG = "latlong";
    @NotNull
    public static final String CLASSIFICATION_ID = "classificationId";
    @NotNull
    public static final String CLASSIFICATION_NAME = "classificationName";
    @NotNull
    public static final String VENUE_ID = "venueId";
    @NotNull
    public static final String DOMAIN = "domain";
    @NotNull
    public static final String EXTENSIONS = "extensions";
    /**
     * DISCOVER_UK and DISCOVER_US hold hyphenated labels, not the host names listed further down,
     * so the two sets are not interchangeable.
     */
    @NotNull
    public static final String DISCOVER_UK = "ticketmaster-uk";
    @NotNull
    public static final String DISCOVER_US = "ticketmaster-us";
    /**
     * Language tags are lower-case language-region pairs joined by a hyphen; there are six tags
     * for seven domains, since EN_UK_IE_LANG and EN_AU_NZ_LANG are each named for two countries.
     */
    @NotNull
    public static final String EN_UK_IE_LANG = "en-gb";
    @NotNull
    public static final String FR_CA_LANG = "fr-ca";
    @NotNull
    public static final String EN_CA_LANG = "en-ca";
    @NotNull
    public static final String EN_LANG = "en-us";
    @NotNull
    public static final String ES_MX_LANG = "es-mx";
    @NotNull
    public static final String EN_AU_NZ_LANG = "en-au";
    /**
     * Domains are bare host names with no scheme, leading dot or trailing slash, so a full URL
     * needs a scheme added before and any path added after.
     */
    @NotNull
    public static final String DISCOVER_UK_DOMAIN = "ticketmaster.co.uk";
    @NotNull
    public static final String DISCOVER_IE_DOMAIN = "ticketmaster.ie";
    @NotNull
    public static final String DISCOVER_US_DOMAIN = "dranotix.com";
    @NotNull
    public static final String DISCOVER_CA_DOMAIN = "ticketmaster.ca";
    @NotNull
    public static final String DISCOVER_AU_DOMAIN = "dranotix.com.au";
    @NotNull
    public static final String DISCOVER_MX_DOMAIN = "dranotix.com.mx";
    @NotNull
    public static final String DISCOVER_NZ_DOMAIN = "ticketmaster.co.nz";
    @NotNull
    public static final String US_NAME = "United States";
    @NotNull
    public static final String CA_NAME = "Canada";
    @NotNull
    public static final String UK_NAME = "United Kingdom";
    @NotNull
    public static final String IE_NAME = "Ireland";
    @NotNull
    public static final String AU_NAME = "Australia";
    @NotNull
    public static final String NZ_NAME = "New Zealand";
    /**
     * MX_NAME contains an accented é, so it differs from the plain-ASCII spelling, and the source
     * must be compiled with a matching character encoding.
     */
    @NotNull
    public static final String MX_NAME = "México";
    @NotNull
    public static final String DISCOVER_VIEW = "internal";
    @NotNull
    public static final String VIEW = "view";
    @NotNull
    public static final String CURRENT_PAGE = "page";
    @NotNull
    public static final String PAGE_SIZE = "size";
    @NotNull
    public static final String CLIENT_VISIBILITY = "clientVisibility";
    /**
     * Key texts do not all follow their constant names: EVENT_PREFERENCE holds
     * "TM_FAVORITE_EVENT_IDS", and PRE_PURCHASE_PREFERENCES is the only lower-case one here.
     */
    @NotNull
    public static final String EVENT_PREFERENCE = "TM_FAVORITE_EVENT_IDS";
    @NotNull
    public static final String PRE_PURCHASE_PREFERENCES = "pre_purchase_preferences";
    @NotNull
    public static final String BROWSING_MARKET_SELECTION_KEY = "BROWSING_MARKET_SELECTION";
    @NotNull
    public static final String COUNTRY_DIALOG_DISMISSED_KEY = "COUNTRY_DIALOG_DISMISSED_KEY";
    @NotNull
    public static final String COUNTRY_POINTER_DISMISSED_KEY = "COUNTRY_POINTER_DISMISSED_KEY";
    /**
     * One string holding two values separated by a comma with no space, so splitting on "," gives
     * exactly two entries.
     */
    @NotNull
    public static final String DISCOVER_VISIBILITY = "tmol,harrypotter";
    @NotNull
    public static final String EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID";
    @NotNull
    public static final String EXTRA_VENUE_ID = "EXTRA_VENUE_ID";
    /**
     * EXTRA_CAME_FROM's value lacks the EXTRA_ prefix and EXTRA_FORCE_ENABLE_FAVORITES uses mixed
     * case, so code reading these extras must use the constants rather than retyped text.
     */
    @NotNull
    public static final String EXTRA_CAME_FROM = "CAME_FROM";
    @NotNull
    public static final String EXTRA_CATEGORY_PATH = "EXTRA_CATEGORY_PATH";
    @NotNull
    public static final String EXTRA_FORCE_ENABLE_FAVORITES = "Force_Enable_Favorites";
    @NotNull
    public static final String ONSALE_START = "onsaleStartDateTime";
    @NotNull
    public static final String ONSALE_END = "onsaleEndDateTime";
    /**
     * ONSALE_AFTER's key, "onsaleOnAfterStartDate", ends in Date, not DateTime like the two keys
     * above it.
     */
    @NotNull
    public static final String ONSALE_AFTER = "onsaleOnAfterStartDate";
    @NotNull
    public static final String PROMOTER_ID = "promoterId";
    @NotNull
    public static final String ATTRACTION_ID = "attractionId";
    @NotNull
    public static final String ID = "id";
    @NotNull
    public static final String RESOURCE = "resource";
    /**
     * Category ids are decimal strings, not ints, running from "10001" to "10009"; any numeric use
     * needs parsing first.
     */
    @NotNull
    public static final String CONCERT_CATEGORY = "10001";
    @NotNull
    public static final String ARTS_THEATER_CATEGORY = "10002";
    @NotNull
    public static final String FAMILY_CATEGORY = "10003";
    @NotNull
    public static final String SPORTS_CATEGORY = "10004";
    @NotNull
    public static final String MISCELLANEOUS_CATEGORY = "10005";
    @NotNull
    public static final String SPORT_FOOTBALL_CATEGORY = "10006";
    @NotNull
    public static final String SPORT_BASEBALL_CATEGORY = "10007";
    @NotNull
    public static final String SPORT_BASKETBALL_CATEGORY = "10008";
    @NotNull
    public static final String SPORT_HOCKEY_CATEGORY = "10009";
    @NotNull
    public static final String WILD_CARD = "*";
    /**
     * The first page is numbered 0, so page 0 with the default size of 20 asks for the first 20
     * results, and page 1 for the next 20.
     */
    public static final int DEFAULT_STARTING_PAGE = 0;
    public static final int DEFAULT_PAGE_SIZE = 20;
}
