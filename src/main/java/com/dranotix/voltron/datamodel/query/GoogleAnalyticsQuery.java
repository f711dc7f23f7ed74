/*
 * Describes one analytics hit as a flat map of short parameter keys to string values, plus the
 * typed inputs that map was built from. Callers fill the typed values on the Builder, then call
 * build(). build() merges those values with fixed protocol constants, a client id kept in shared
 * preferences, and the host app's label and package name, stores the map with setQueryMap, and
 * finishes with autoBuild(). Products become indexed keys, and custom dimensions become keys made
 * from the "cd" prefix and their number. Both build() and getClientID() need Voltron's application
 * context to exist already.
 */
package com.dranotix.voltron.datamodel.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.dranotix.voltron.Voltron;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Subclasses supply the accessor implementations; instances should come from builder().build(),
 * which fills queryMap.
 */
public abstract class GoogleAnalyticsQuery {

  // Custom dimension keys
  public static final String CUSTOM_DIMENSION_PREFIX = "cd";
  public static final String VENUE_ID_KEY = "cd19";
  public static final String VENUE_NAME_KEY = "cd2";
  public static final String START_DATE_KEY = "cd4";
  public static final String ARTIST_ID_KEY = "cd7";
  public static final String ARTIST_NAME_KEY = "cd6";
  public static final String EVENT_ID_KEY = "cd1";
  public static final String EVENT_NAME_KEY = "cd23";
  public static final String MAJOR_NAME_KEY = "cd13";
  public static final String MINOR_NAME_KEY = "cd14";
  public static final String APPLICATION_NAME_KEY = "an";

  // Product Keys
  public static final String PRODUCT_PREFIX = "pr";
  public static final String PRODUCT_NAME_KEY = "nm";
  public static final String PRODUCT_SKU_KEY = "id";
  /**
   * Shares its text with PRODUCT_PREFIX, so the unit-price key for product 1 comes out as "pr1pr".
   */
  public static final String PRODUCT_UNIT_PRICE_KEY = "pr";
  public static final String PRODUCT_QUANTITY_KEY = "qt";
  public static final String PRODUCT_CATEGORY_KEY = "ca";
  public static final String PRODUCT_VARIANT_KEY = "va";
  public static final String PRODUCT_FEES_KEY = "cm1";
  public static final String PRODUCT_BRAND_KEY = "br";

  /**
   *
   * Account Keys
   */
  public static final String CLIENT_ID_KEY = "cid";
  /**
   * Uses the bare custom-dimension prefix itself as the screen-name key, so it cannot collide with
   * "cd" keys that have a number after them.
   */
  public static final String SCREEN_NAME_KEY = CUSTOM_DIMENSION_PREFIX;
  public static final String APP_VERSION_KEY = "av";

  public static final String TRANSACTION_ID_KEY = "ti";
  public static final String TRANSACTION_AFFILIATION_KEY = "ta";
  public static final String GTV_KEY = "tr";
  public static final String BASE_PRODUCT_TAX_KEY = "tt";
  public static final String BASE_PRODUCT_SHIPPING_FEE_KEY = "ts";
  public static final String CURRENCY_KEY = "cu";

  //Ecommerce
  public static final String PRODUCT_ACTION_KEY = "pa";

  public static final String PROTOCOL_VERSION_KEY = "v";
  public static final String HIT_TYPE_KEY = "t";
  public static final String PROPERTY_KEY = "tid";

  // Application Level Keys
  public static final String CAMPAIGN_NAME_KEY = "cn";
  public static final String CAMPAIGN_SOURCE_KEY = "cs";
  public static final String CAMPAIGN_MEDIUM_KEY = "cm";
  public static final String DATA_SOURCE_KEY = "ds";

  /**
   *
   * Account Values
   */
  public static final String PROTOCOL_VERSION_VALUE = "1";
  public static final String HIT_TYPE_VALUE = "screenview";
  public static final String PRODUCTION_PROPERTY_VALUE = "UA-XXXXXXXX-22";
  public static final String DEV_PROPERTY_VALUE = "UA-XXXXXXXX-21";
  public static final String SCREEN_NAME_VALUE = "Purchase";
  public static final String APPLICATION_NAME_VALUE = "Purchase SDK";
  public static final String PRODUCT_BRAND_VALUE = "Purchase_SDK";
  public static final String DATA_SOURCE_VALUE = "Purchase_SDK";
  public static final String CAMPAIGN_MEDIUM_VALUE = "client";
  public static final String CAMPAIGN_SOURCE_VALUE = "Purchase_SDK";
  public static final String PRODUCT_ACTION_VALUE = "purchase";

  /**
   * Key under which the persisted client id is stored in the PREF_NAME preferences file.
   */
  public static final String GOOGLE_ANALYTICS_CLIENT_ID = "GoogleAnalytics-UUID";
  public static final String PREF_NAME = "GoogleAnalytics";


  public abstract Map<String, String> queryMap();

  @Nullable
  public abstract List<Product> products();

  @Nullable
  public abstract String transactionID();

  @Nullable
  public abstract String transactionAffiliation();

  @Nullable
  public abstract Double transactionRevenue();

  @Nullable
  public abstract Double baseProductTax();

  @Nullable
  public abstract Double baseProductShippingFee();

  @Nullable
  public abstract String screenName();

  @Nullable
  public abstract String productAction();

  @Nullable
  public abstract Map<Integer, String> customDimensionsMap();

  @Nullable
  public abstract String currencyCode();

  @Nullable
  public abstract String appVersion();

  @Nullable
  public abstract String artistName();

  @Nullable
  public abstract String artistIdentifier();

  @Nullable
  public abstract String eventName();

  @Nullable
  public abstract String venueName();

  @Nullable
  public abstract String venueIdentifier();

  @Nullable
  public abstract String startDate();

  @Nullable
  public abstract String majorCategoryName();

  @Nullable
  public abstract String minorCategoryName();

  @Nullable
  public abstract Boolean isTestEvent();

  @Nullable
  public abstract Boolean isSettingCampaignValues();

  @Nullable
  public abstract String eventID();


  /**
   * Callers should finish with build() rather than autoBuild(), because only build() assembles the
   * query map.
   */
  public static Builder builder() {
    return new AutoValue_GoogleAnalyticsQuery.Builder();
  }

  /**
   * Returns the Google Analytics client id, creating and storing a new one the first time
   * it is requested.
   *
   * @return : string representation of the clientID
   */
  public static String getClientID() {
    // Reads the stored id from private shared preferences.
    Context appContext = Voltron.getAppContext();
    SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREF_NAME,
        Context.MODE_PRIVATE);
    String clientID = sharedPreferences.getString(GOOGLE_ANALYTICS_CLIENT_ID, null);
    // On the first call, and after app data is cleared, a random UUID is generated and persisted.
    // Every later call returns that same id.
    if (clientID == null) {
      clientID = UUID.randomUUID().toString();
      final SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(GOOGLE_ANALYTICS_CLIENT_ID, clientID);
      // apply() writes asynchronously, so the new id is returned at once even before it reaches
      // disk.
      editor.apply();
    }
    return clientID;
  }

  /**
   * Line-item values; each one is written under "pr" plus its 1-based list position inside
   * GoogleAnalyticsQuery.Builder.build().
   */
  public abstract static class Product {
    public abstract String productName();

    public abstract String productID();

    public abstract Double unitPrice();

    public abstract Integer quantity();

    public abstract String majorCategory();

    public abstract String ticketType();

    public abstract Double fees();

    /**
     * The returned builder's build() throws IllegalStateException unless all seven values are set.
     */
    public static Builder builder() {
      return new AutoValue_GoogleAnalyticsQuery_Product.Builder();
    }

    public abstract static class Builder {
      public abstract Builder setProductName(String productName);

      public abstract Builder setProductID(String productID);

      public abstract Builder setUnitPrice(Double unitPrice);

      public abstract Builder setQuantity(Integer quantity);

      public abstract Builder setMajorCategory(String majorCategory);

      public abstract Builder setTicketType(String ticketType);

      public abstract Builder setFees(Double fees);

      public abstract Product build();
    }
  }

  /**
   * The getters declared here read back values already set on this builder. build() uses them to
   * assemble the query map before it calls autoBuild().
   */
  public abstract static class Builder {

    public abstract Builder setTransactionID(String transactionID);

    public abstract Builder setProductAction(String productAction);

    public abstract Builder setScreenName(String screenName);

    public abstract Builder setTransactionAffiliation(String transactionAffiliation);

    public abstract Builder setTransactionRevenue(Double transactionRevenue);

    public abstract Builder setBaseProductTax(Double baseProductTax);

    public abstract Builder setBaseProductShippingFee(Double baseProductShippingFee);

    public abstract Builder setProducts(List<Product> products);

    public abstract Builder setCurrencyCode(String currencyCode);

    public abstract Builder setCustomDimensionsMap(Map<Integer, String> dimensionsMap);

    public abstract Builder setAppVersion(String appVersion);

    public abstract Builder setArtistName(String artistName);

    public abstract Builder setArtistIdentifier(String artistIdentifier);

    public abstract Builder setEventName(String eventName);

    public abstract Builder setVenueName(String venueName);

    public abstract Builder setVenueIdentifier(String venueIdentifier);

    public abstract Builder setStartDate(String startDate);

    public abstract Builder setMajorCategoryName(String majorCategoryName);

    public abstract Builder setMinorCategoryName(String minorCategoryName);

    public abstract Builder setQueryMap(Map<String, String> map);

    public abstract Builder setIsTestEvent(Boolean isTestEvent);

    public abstract Boolean isTestEvent();

    public abstract Builder setIsSettingCampaignValues(Boolean isSettingCampaignValues);

    public abstract Boolean isSettingCampaignValues();

    public abstract Map<Integer, String> customDimensionsMap();

    public abstract String transactionID();

    public abstract Double transactionRevenue();

    public abstract Double baseProductTax();

    public abstract Double baseProductShippingFee();

    public abstract List<Product> products();

    public abstract String productAction();

    public abstract String screenName();

    public abstract String appVersion();

    public abstract String transactionAffiliation();

    public abstract String currencyCode();

    public abstract String eventName();

    public abstract String venueName();

    public abstract Builder setEventID(String eventID);

    /**
     * Creates the instance from the values set so far; build() calls setQueryMap first so queryMap
     * is never missing.
     */
    public abstract GoogleAnalyticsQuery autoBuild();

    public abstract String eventID();

    public abstract String artistIdentifier();
    public abstract String artistName();
    public abstract String venueIdentifier();
    public abstract String startDate();
    public abstract String majorCategoryName();
    public abstract String minorCategoryName();

    /**
     * Each call starts from a new map, so calling build() again recomputes every entry from the
     * builder's current values. It also reads the client id and the app's package information.
     */
    public GoogleAnalyticsQuery build() {
      Map<String, String> queryMap = new HashMap<>();
      // Set protocol version key
      queryMap.put(PROTOCOL_VERSION_KEY, PROTOCOL_VERSION_VALUE);

      if (productAction() != null) {
        queryMap.put(PRODUCT_ACTION_KEY, productAction());
      }

      //Set hit type key
      queryMap.put(HIT_TYPE_KEY, HIT_TYPE_VALUE);

      // Set data source key
      queryMap.put(DATA_SOURCE_KEY, DATA_SOURCE_VALUE);

      // If screen name key is set
      if (screenName() != null) {
        // For example, setScreenName("Checkout") yields the entry "cd" -> "Checkout".
        queryMap.put(SCREEN_NAME_KEY, screenName());
      }

      if (appVersion() != null) {
        queryMap.put(APP_VERSION_KEY, appVersion());
      }

      // Set application name
      queryMap.put(APPLICATION_NAME_KEY, APPLICATION_NAME_VALUE);

      // Set client ID
      queryMap.put(CLIENT_ID_KEY, getClientID());

      // Get application name
      Context context = Voltron.getAppContext();
      // The application label is used for the campaign name and for the default transaction
      // affiliation.
      PackageManager packageManager = context.getPackageManager();
      String applicationName;
      // getApplicationLabel is called twice; "Unknown" is used only when it returns null.
      if (packageManager.getApplicationLabel(context.getApplicationInfo()) != null) {
        applicationName = packageManager.getApplicationLabel(context.getApplicationInfo())
            .toString();
      } else {
        applicationName = "Unknown";
      }

      // If campaign values are requested
      if (isSettingCampaignValues() != null && isSettingCampaignValues()) {
        // For example, a label "Tickets" with package "a.b" gives the campaign name "Tickets_a.b".
        queryMap.put(CAMPAIGN_NAME_KEY, applicationName + "_" + context.getPackageName());
        queryMap.put(CAMPAIGN_SOURCE_KEY, CAMPAIGN_SOURCE_VALUE);
        queryMap.put(CAMPAIGN_MEDIUM_KEY, CAMPAIGN_MEDIUM_VALUE);
      }
      // Always written as a default; a non-null transactionAffiliation() overwrites it further
      // down, so that later step has to stay after this one.
      queryMap.put(TRANSACTION_AFFILIATION_KEY, applicationName + "_" + context.getPackageName());

      // Test events go to the dev property
      if (isTestEvent() != null && isTestEvent()) {
        // A null isTestEvent counts as false and selects the production property.
        queryMap.put(PROPERTY_KEY, DEV_PROPERTY_VALUE);
      } else {
        queryMap.put(PROPERTY_KEY, PRODUCTION_PROPERTY_VALUE);
      }

      // Seting the transactionID
      if (transactionID() != null) {
        queryMap.put(TRANSACTION_ID_KEY, transactionID());
      }

      //Setting GTV
      if (transactionRevenue() != null) {
        // Double.toString output, so 12.5 is sent as "12.5" and 10 as "10.0".
        queryMap.put(GTV_KEY, transactionRevenue().toString());
      }

      //Setting TAX
      if (baseProductTax() != null) {
        queryMap.put(BASE_PRODUCT_TAX_KEY, baseProductTax().toString());
      }

      // Setting the shipping fee
      if (baseProductShippingFee() != null) {
        queryMap.put(BASE_PRODUCT_SHIPPING_FEE_KEY, baseProductShippingFee().toString());
      }

      // Products are numbered from 1. For the first product the keys are pr1nm, pr1id, pr1br,
      // pr1pr, pr1qt, pr1cm1, pr1ca and pr1va.
      if (products() != null && products().size() > 0) {
        for (int i = 1; i <= products().size(); i++) {
          Product product = products().get(i - 1);
          // Name, id and brand are written for every product. The other five values are skipped
          // when null; build() on a Product never produces nulls, but other Product
          // implementations might.
          queryMap.put(PRODUCT_PREFIX + String.valueOf(i) + PRODUCT_NAME_KEY, product.productName
              ());
          queryMap.put(PRODUCT_PREFIX + String.valueOf(i) + PRODUCT_SKU_KEY, product.productID());
          queryMap.put(PRODUCT_PREFIX + String.valueOf(i) + PRODUCT_BRAND_KEY,
              PRODUCT_BRAND_VALUE);
          if (product.unitPrice() != null) {
            queryMap.put(PRODUCT_PREFIX + String.valueOf(i) + PRODUCT_UNIT_PRICE_KEY,
                product.unitPrice().toString());
          }
          if (product.quantity() != null) {
            queryMap.put(PRODUCT_PREFIX + String.valueOf(i) + PRODUCT_QUANTITY_KEY,
                product.quantity().toString());
          }
          if (product.fees() != null) {
            queryMap.put(PRODUCT_PREFIX + String.valueOf(i) + PRODUCT_FEES_KEY,
                product.fees().toString());
          }
          if (product.majorCategory() != null) {
            queryMap.put(PRODUCT_PREFIX + String.valueOf(i) + PRODUCT_CATEGORY_KEY,
                product.majorCategory());
          }
          if (product.ticketType() != null) {
            queryMap.put(PRODUCT_PREFIX + String.valueOf(i) + PRODUCT_VARIANT_KEY,
                product.ticketType());
          }
        }
      }

      // Each non-null entry becomes "cd" plus its integer key, so 5 -> "x" becomes cd5=x. Null
      // values are skipped, not sent as empty strings.
      if (customDimensionsMap() != null) {
        for (Map.Entry<Integer, String> entry : customDimensionsMap().entrySet()) {
          if (entry.getValue() != null) {
            queryMap.put(CUSTOM_DIMENSION_PREFIX + entry.getKey(), entry.getValue());
          }
        }
      }

      if (currencyCode() != null) {
        queryMap.put(CURRENCY_KEY, currencyCode());
      }

      if (transactionAffiliation() != null) {
        // Placed after the default affiliation entry so an explicit value takes precedence over
        // the app-name default.
        queryMap.put(TRANSACTION_AFFILIATION_KEY, transactionAffiliation());
      }

      if (eventID() != null) {
        // The event, artist, venue, date and category fields are written after the custom
        // dimensions. If a dimension uses the same number, these fields win; for example, an
        // eventID replaces a dimension with key 1.
        queryMap.put(EVENT_ID_KEY, eventID());
      }

      if (eventName() != null) {
        queryMap.put(EVENT_NAME_KEY , eventName());
      }

      if (artistIdentifier() != null) {
        queryMap.put(ARTIST_ID_KEY , artistIdentifier());
      }

      if (artistName() != null) {
        queryMap.put(ARTIST_NAME_KEY , artistName());
      }

      if (venueIdentifier() != null) {
        queryMap.put(VENUE_ID_KEY , venueIdentifier());
      }

      if (venueName() != null) {
        queryMap.put(VENUE_NAME_KEY , venueName());
      }

      if (startDate() != null) {
        queryMap.put(START_DATE_KEY, startDate());
      }

      if (majorCategoryName() != null) {
        queryMap.put(MAJOR_NAME_KEY, majorCategoryName());
      }

      if (minorCategoryName() != null) {
        queryMap.put(MINOR_NAME_KEY, minorCategoryName());
      }

      // The map has to be set before autoBuild() so the built instance's queryMap() returns it.
      setQueryMap(queryMap);
      return autoBuild();
    }
  }
}
