/*
 * Holds a fixed set of tracking values for a GoogleAnalyticsQuery: twenty-two optional properties
 * and one required queryMap, all set once in the constructor. Values are gathered in the nested
 * mutable Builder, either from scratch or copied from an existing query. autoBuild checks that
 * queryMap is present before it calls the private constructor, which is the only way an instance
 * is made. equals and hashCode cover every property, with null matching only null, so two queries
 * built from the same values compare equal and hash alike. Lists and maps pass through by
 * reference at every step, so later changes to them show through every holder.
 */
package com.dranotix.voltron.datamodel.query;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Concrete value class behind GoogleAnalyticsQuery. Each property is a public final field paired
 * with an accessor that returns the field unchanged. No property except queryMap is validated, so
 * any combination of nulls is a legal instance.
 */
public final class AutoValue_GoogleAnalyticsQuery extends GoogleAnalyticsQuery {
    @Nullable
    public final Boolean isSettingCampaignValues;

    @Nullable
    public final String screenName;

    @Nullable
    public final String appVersion;

    @Nullable
    public final String productAction;

    @Nullable
    public final String transactionID;

    /**
     * Boxed so that null, meaning not set, stays distinct from 0.0. Comparison goes through
     * Double.equals, so NaN equals NaN while 0.0 and -0.0 are treated as different values.
     */
    @Nullable
    public final Double transactionRevenue;

    @Nullable
    public final Double baseProductTax;

    @Nullable
    public final Double baseProductShippingFee;

    @Nullable
    public final String currencyCode;

    @Nullable
    public final String transactionAffiliation;

    /**
     * Held by reference, not copied. Equality follows List.equals, which compares elements
     * pairwise in order, so the same products in a different order make the queries unequal.
     */
    @Nullable
    public final List<GoogleAnalyticsQuery.Product> products;

    /**
     * Keyed by Integer. Equality follows Map.equals, which ignores iteration order but needs the
     * same key set with equal values.
     */
    @Nullable
    public final Map<Integer, String> customDimensionsMap;

    @Nullable
    public final Boolean isTestEvent;

    @Nullable
    public final String eventID;

    @Nullable
    public final String eventName;

    @Nullable
    public final String artistIdentifier;

    @Nullable
    public final String artistName;

    @Nullable
    public final String venueIdentifier;

    @Nullable
    public final String venueName;

    @Nullable
    public final String startDate;

    @Nullable
    public final String majorCategoryName;

    @Nullable
    public final String minorCategoryName;

    public final Map<String, String> queryMap;

    /**
     * Private, so only code in this file can call it, and its one caller is Builder.autoBuild. It
     * stores each argument as given, with no checks and no copies. Twenty of the parameters are
     * String or Boolean in a long run, so two values swapped at a call site would still compile;
     * the call in autoBuild must keep this exact order.
     */
    private AutoValue_GoogleAnalyticsQuery(
            @Nullable Boolean isSettingCampaignValues,
            @Nullable String screenName,
            @Nullable String appVersion,
            @Nullable String productAction,
            @Nullable String transactionID,
            @Nullable Double transactionRevenue,
            @Nullable Double baseProductTax,
            @Nullable Double baseProductShippingFee,
            @Nullable String currencyCode,
            @Nullable String transactionAffiliation,
            @Nullable List<GoogleAnalyticsQuery.Product> products,
            @Nullable Map<Integer, String> customDimensionsMap,
            @Nullable Boolean isTestEvent,
            @Nullable String eventID,
            @Nullable String eventName,
            @Nullable String artistIdentifier,
            @Nullable String artistName,
            @Nullable String venueIdentifier,
            @Nullable String venueName,
            @Nullable String startDate,
            @Nullable String majorCategoryName,
            @Nullable String minorCategoryName,
            Map<String, String> queryMap) {
        this.isSettingCampaignValues = isSettingCampaignValues;
        this.screenName = screenName;
        this.appVersion = appVersion;
        this.productAction = productAction;
        this.transactionID = transactionID;
        this.transactionRevenue = transactionRevenue;
        this.baseProductTax = baseProductTax;
        this.baseProductShippingFee = baseProductShippingFee;
        this.currencyCode = currencyCode;
        this.transactionAffiliation = transactionAffiliation;
        this.products = products;
        this.customDimensionsMap = customDimensionsMap;
        this.isTestEvent = isTestEvent;
        this.eventID = eventID;
        this.eventName = eventName;
        this.artistIdentifier = artistIdentifier;
        this.artistName = artistName;
        this.venueIdentifier = venueIdentifier;
        this.venueName = venueName;
        this.startDate = startDate;
        this.majorCategoryName = majorCategoryName;
        this.minorCategoryName = minorCategoryName;
        this.queryMap = queryMap;
    }

    /**
     * Every accessor below returns the stored field directly. A returned list or map is the same
     * object the instance holds, so changing it changes this query's equality and hash.
     */
    @Nullable
    @Override
    public Boolean isSettingCampaignValues() {
        return isSettingCampaignValues;
    }

    @Nullable
    @Override
    public String screenName() {
        return screenName;
    }

    @Nullable
    @Override
    public String appVersion() {
        return appVersion;
    }

    @Nullable
    @Override
    public String productAction() {
        return productAction;
    }

    @Nullable
    @Override
    public String transactionID() {
        return transactionID;
    }

    @Nullable
    @Override
    public Double transactionRevenue() {
        return transactionRevenue;
    }

    @Nullable
    @Override
    public Double baseProductTax() {
        return baseProductTax;
    }

    @Nullable
    @Override
    public Double baseProductShippingFee() {
        return baseProductShippingFee;
    }

    @Nullable
    @Override
    public String currencyCode() {
        return currencyCode;
    }

    @Nullable
    @Override
    public String transactionAffiliation() {
        return transactionAffiliation;
    }

    @Nullable
    @Override
    public List<GoogleAnalyticsQuery.Product> products() {
        return products;
    }

    @Nullable
    @Override
    public Map<Integer, String> customDimensionsMap() {
        return customDimensionsMap;
    }

    @Nullable
    @Override
    public Boolean isTestEvent() {
        return isTestEvent;
    }

    @Nullable
    @Override
    public String eventID() {
        return eventID;
    }

    @Nullable
    @Override
    public String eventName() {
        return eventName;
    }

    @Nullable
    @Override
    public String artistIdentifier() {
        return artistIdentifier;
    }

    @Nullable
    @Override
    public String artistName() {
        return artistName;
    }

    @Nullable
    @Override
    public String venueIdentifier() {
        return venueIdentifier;
    }

    @Nullable
    @Override
    public String venueName() {
        return venueName;
    }

    @Nullable
    @Override
    public String startDate() {
        return startDate;
    }

    @Nullable
    @Override
    public String majorCategoryName() {
        return majorCategoryName;
    }

    @Nullable
    @Override
    public String minorCategoryName() {
        return minorCategoryName;
    }

    @Override
    public Map<String, String> queryMap() {
        return queryMap;
    }

    /**
     * Lists every property in declaration order as name=value, separated by ", ". Unset properties
     * print as null, and products and the two maps print through their own toString.
     */
    @Override
    public String toString() {
        return "GoogleAnalyticsQuery{"
                + "isSettingCampaignValues=" + isSettingCampaignValues + ", "
                + "screenName=" + screenName + ", "
                + "appVersion=" + appVersion + ", "
                + "productAction=" + productAction + ", "
                + "transactionID=" + transactionID + ", "
                + "transactionRevenue=" + transactionRevenue + ", "
                + "baseProductTax=" + baseProductTax + ", "
                + "baseProductShippingFee=" + baseProductShippingFee + ", "
                + "currencyCode=" + currencyCode + ", "
                + "transactionAffiliation=" + transactionAffiliation + ", "
                + "products=" + products + ", "
                + "customDimensionsMap=" + customDimensionsMap + ", "
                + "isTestEvent=" + isTestEvent + ", "
                + "eventID=" + eventID + ", "
                + "eventName=" + eventName + ", "
                + "artistIdentifier=" + artistIdentifier + ", "
                + "artistName=" + artistName + ", "
                + "venueIdentifier=" + venueIdentifier + ", "
                + "venueName=" + venueName + ", "
                + "startDate=" + startDate + ", "
                + "majorCategoryName=" + majorCategoryName + ", "
                + "minorCategoryName=" + minorCategoryName + ", "
                + "queryMap=" + queryMap
                + "}";
    }

    /**
     * Two queries are equal only when all twenty-three properties match, which keeps it consistent
     * with hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check is against the abstract type, not this class, so any GoogleAnalyticsQuery
        // whose accessors return equal values counts as equal. The other side is read through its
        // accessors rather than its fields.
        if (o instanceof GoogleAnalyticsQuery) {
            GoogleAnalyticsQuery that = (GoogleAnalyticsQuery) o;
            // For each nullable property, a null here matches only a null on the other side;
            // otherwise the value's own equals decides. The && chain stops at the first mismatch,
            // and queryMap comes last with no null guard because it is never null here.
            return ((this.isSettingCampaignValues == null) ? (that.isSettingCampaignValues() == null) : this.isSettingCampaignValues.equals(that.isSettingCampaignValues()))
                    && ((this.screenName == null) ? (that.screenName() == null) : this.screenName.equals(that.screenName()))
                    && ((this.appVersion == null) ? (that.appVersion() == null) : this.appVersion.equals(that.appVersion()))
                    && ((this.productAction == null) ? (that.productAction() == null) : this.productAction.equals(that.productAction()))
                    && ((this.transactionID == null) ? (that.transactionID() == null) : this.transactionID.equals(that.transactionID()))
                    && ((this.transactionRevenue == null) ? (that.transactionRevenue() == null) : this.transactionRevenue.equals(that.transactionRevenue()))
                    && ((this.baseProductTax == null) ? (that.baseProductTax() == null) : this.baseProductTax.equals(that.baseProductTax()))
                    && ((this.baseProductShippingFee == null) ? (that.baseProductShippingFee() == null) : this.baseProductShippingFee.equals(that.baseProductShippingFee()))
                    && ((this.currencyCode == null) ? (that.currencyCode() == null) : this.currencyCode.equals(that.currencyCode()))
                    && ((this.transactionAffiliation == null) ? (that.transactionAffiliation() == null) : this.transactionAffiliation.equals(that.transactionAffiliation()))
                    && ((this.products == null) ? (that.products() == null) : this.products.equals(that.products()))
                    && ((this.customDimensionsMap == null) ? (that.customDimensionsMap() == null) : this.customDimensionsMap.equals(that.customDimensionsMap()))
                    && ((this.isTestEvent == null) ? (that.isTestEvent() == null) : this.isTestEvent.equals(that.isTestEvent()))
                    && ((this.eventID == null) ? (that.eventID() == null) : this.eventID.equals(that.eventID()))
                    && ((this.eventName == null) ? (that.eventName() == null) : this.eventName.equals(that.eventName()))
                    && ((this.artistIdentifier == null) ? (that.artistIdentifier() == null) : this.artistIdentifier.equals(that.artistIdentifier()))
                    && ((this.artistName == null) ? (that.artistName() == null) : this.artistName.equals(that.artistName()))
                    && ((this.venueIdentifier == null) ? (that.venueIdentifier() == null) : this.venueIdentifier.equals(that.venueIdentifier()))
                    && ((this.venueName == null) ? (that.venueName() == null) : this.venueName.equals(that.venueName()))
                    && ((this.startDate == null) ? (that.startDate() == null) : this.startDate.equals(that.startDate()))
                    && ((this.majorCategoryName == null) ? (that.majorCategoryName() == null) : this.majorCategoryName.equals(that.majorCategoryName()))
                    && ((this.minorCategoryName == null) ? (that.minorCategoryName() == null) : this.minorCategoryName.equals(that.minorCategoryName()))
                    && (this.queryMap.equals(that.queryMap()));
        }
        // Reached for null as well as for objects of other types, since instanceof is false for
        // null.
        return false;
    }

    /**
     * Folds each property into h$ in the same order that equals compares them: multiply by
     * 1000003, then XOR in the property's hash. Arithmetic wraps silently in 32-bit int.
     */
    @Override
    public int hashCode() {
        // Example: with isSettingCampaignValues null, the first round gives 1 * 1000003 = 1000003,
        // then XOR 0 leaves 1000003. The next multiply already overflows and wraps.
        int h$ = 1;
        h$ *= 1000003;
        // A null property adds 0, the same as a value whose hash is 0. The two cases can collide
        // in hash but are still told apart by equals.
        h$ ^= (isSettingCampaignValues == null) ? 0 : this.isSettingCampaignValues.hashCode();
        h$ *= 1000003;
        h$ ^= (screenName == null) ? 0 : this.screenName.hashCode();
        h$ *= 1000003;
        h$ ^= (appVersion == null) ? 0 : this.appVersion.hashCode();
        h$ *= 1000003;
        h$ ^= (productAction == null) ? 0 : this.productAction.hashCode();
        h$ *= 1000003;
        h$ ^= (transactionID == null) ? 0 : this.transactionID.hashCode();
        h$ *= 1000003;
        h$ ^= (transactionRevenue == null) ? 0 : this.transactionRevenue.hashCode();
        h$ *= 1000003;
        h$ ^= (baseProductTax == null) ? 0 : this.baseProductTax.hashCode();
        h$ *= 1000003;
        h$ ^= (baseProductShippingFee == null) ? 0 : this.baseProductShippingFee.hashCode();
        h$ *= 1000003;
        h$ ^= (currencyCode == null) ? 0 : this.currencyCode.hashCode();
        h$ *= 1000003;
        h$ ^= (transactionAffiliation == null) ? 0 : this.transactionAffiliation.hashCode();
        h$ *= 1000003;
        h$ ^= (products == null) ? 0 : this.products.hashCode();
        h$ *= 1000003;
        h$ ^= (customDimensionsMap == null) ? 0 : this.customDimensionsMap.hashCode();
        h$ *= 1000003;
        h$ ^= (isTestEvent == null) ? 0 : this.isTestEvent.hashCode();
        h$ *= 1000003;
        h$ ^= (eventID == null) ? 0 : this.eventID.hashCode();
        h$ *= 1000003;
        h$ ^= (eventName == null) ? 0 : this.eventName.hashCode();
        h$ *= 1000003;
        h$ ^= (artistIdentifier == null) ? 0 : this.artistIdentifier.hashCode();
        h$ *= 1000003;
        h$ ^= (artistName == null) ? 0 : this.artistName.hashCode();
        h$ *= 1000003;
        h$ ^= (venueIdentifier == null) ? 0 : this.venueIdentifier.hashCode();
        h$ *= 1000003;
        h$ ^= (venueName == null) ? 0 : this.venueName.hashCode();
        h$ *= 1000003;
        h$ ^= (startDate == null) ? 0 : this.startDate.hashCode();
        h$ *= 1000003;
        h$ ^= (majorCategoryName == null) ? 0 : this.majorCategoryName.hashCode();
        h$ *= 1000003;
        h$ ^= (minorCategoryName == null) ? 0 : this.minorCategoryName.hashCode();
        h$ *= 1000003;
        // No null guard is needed, because autoBuild guarantees queryMap is set.
        h$ ^= this.queryMap.hashCode();
        return h$;
    }

    /**
     * Mutable accumulator for one query. Its public fields can be set directly or through the
     * chained setters. autoBuild may be called again and again; each call makes a new instance
     * from the current values, and those instances share the same list and map references.
     */
    public static final class Builder extends GoogleAnalyticsQuery.Builder {
        public Boolean isSettingCampaignValues;
        public String screenName;
        public String appVersion;
        public String productAction;
        public String transactionID;
        public Double transactionRevenue;
        public Double baseProductTax;
        public Double baseProductShippingFee;
        public String currencyCode;
        public String transactionAffiliation;
        public List<GoogleAnalyticsQuery.Product> products;
        public Map<Integer, String> customDimensionsMap;
        public Boolean isTestEvent;
        public String eventID;
        public String eventName;
        public String artistIdentifier;
        public String artistName;
        public String venueIdentifier;
        public String venueName;
        public String startDate;
        public String majorCategoryName;
        public String minorCategoryName;
        public Map<String, String> queryMap;

        /**
         * Starts with every property null. autoBuild therefore throws until setQueryMap, or a
         * direct write to queryMap, supplies a non-null map.
         */
        public Builder() {
        }

        /**
         * Copies each property through source's accessors into the matching field. source must not
         * be null, since the first accessor call would fail. Lists and maps are shared with source
         * rather than duplicated, so changes made through the builder's references also change
         * source.
         */
        public Builder(GoogleAnalyticsQuery source) {
            this.isSettingCampaignValues = source.isSettingCampaignValues();
            this.screenName = source.screenName();
            this.appVersion = source.appVersion();
            this.productAction = source.productAction();
            this.transactionID = source.transactionID();
            this.transactionRevenue = source.transactionRevenue();
            this.baseProductTax = source.baseProductTax();
            this.baseProductShippingFee = source.baseProductShippingFee();
            this.currencyCode = source.currencyCode();
            this.transactionAffiliation = source.transactionAffiliation();
            this.products = source.products();
            this.customDimensionsMap = source.customDimensionsMap();
            this.isTestEvent = source.isTestEvent();
            this.eventID = source.eventID();
            this.eventName = source.eventName();
            this.artistIdentifier = source.artistIdentifier();
            this.artistName = source.artistName();
            this.venueIdentifier = source.venueIdentifier();
            this.venueName = source.venueName();
            this.startDate = source.startDate();
            this.majorCategoryName = source.majorCategoryName();
            this.minorCategoryName = source.minorCategoryName();
            this.queryMap = source.queryMap();
        }

        /**
         * The builder's accessors report the values set so far, null for anything not yet set,
         * without validation. Reading them never triggers the queryMap check.
         */
        @Nullable
        @Override
        public Boolean isSettingCampaignValues() {
            return isSettingCampaignValues;
        }

        @Nullable
        @Override
        public String screenName() {
            return screenName;
        }

        @Nullable
        @Override
        public String appVersion() {
            return appVersion;
        }

        @Nullable
        @Override
        public String productAction() {
            return productAction;
        }

        @Nullable
        @Override
        public String transactionID() {
            return transactionID;
        }

        @Nullable
        @Override
        public Double transactionRevenue() {
            return transactionRevenue;
        }

        @Nullable
        @Override
        public Double baseProductTax() {
            return baseProductTax;
        }

        @Nullable
        @Override
        public Double baseProductShippingFee() {
            return baseProductShippingFee;
        }

        @Nullable
        @Override
        public String currencyCode() {
            return currencyCode;
        }

        @Nullable
        @Override
        public String transactionAffiliation() {
            return transactionAffiliation;
        }

        @Nullable
        @Override
        public List<GoogleAnalyticsQuery.Product> products() {
            return products;
        }

        @Nullable
        @Override
        public Map<Integer, String> customDimensionsMap() {
            return customDimensionsMap;
        }

        @Nullable
        @Override
        public Boolean isTestEvent() {
            return isTestEvent;
        }

        @Nullable
        @Override
        public String eventID() {
            return eventID;
        }

        @Nullable
        @Override
        public String eventName() {
            return eventName;
        }

        @Nullable
        @Override
        public String artistIdentifier() {
            return artistIdentifier;
        }

        @Nullable
        @Override
        public String artistName() {
            return artistName;
        }

        @Nullable
        @Override
        public String venueIdentifier() {
            return venueIdentifier;
        }

        @Nullable
        @Override
        public String venueName() {
            return venueName;
        }

        @Nullable
        @Override
        public String startDate() {
            return startDate;
        }

        @Nullable
        @Override
        public String majorCategoryName() {
            return majorCategoryName;
        }

        @Nullable
        @Override
        public String minorCategoryName() {
            return minorCategoryName;
        }

        /**
         * Each setter overwrites one field and returns this so that calls chain. Passing null is
         * allowed and clears a value set earlier.
         */
        @Override
        public GoogleAnalyticsQuery.Builder setIsSettingCampaignValues(@Nullable Boolean isSettingCampaignValues) {
            this.isSettingCampaignValues = isSettingCampaignValues;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setScreenName(@Nullable String screenName) {
            this.screenName = screenName;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setAppVersion(@Nullable String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setProductAction(@Nullable String productAction) {
            this.productAction = productAction;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setTransactionID(@Nullable String transactionID) {
            this.transactionID = transactionID;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setTransactionRevenue(@Nullable Double transactionRevenue) {
            this.transactionRevenue = transactionRevenue;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setBaseProductTax(@Nullable Double baseProductTax) {
            this.baseProductTax = baseProductTax;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setBaseProductShippingFee(@Nullable Double baseProductShippingFee) {
            this.baseProductShippingFee = baseProductShippingFee;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setCurrencyCode(@Nullable String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setTransactionAffiliation(@Nullable String transactionAffiliation) {
            this.transactionAffiliation = transactionAffiliation;
            return this;
        }

        /**
         * Stores the caller's list itself. Later changes to that list show up in every query built
         * from this builder.
         */
        @Override
        public GoogleAnalyticsQuery.Builder setProducts(@Nullable List<GoogleAnalyticsQuery.Product> products) {
            this.products = products;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setCustomDimensionsMap(@Nullable Map<Integer, String> customDimensionsMap) {
            this.customDimensionsMap = customDimensionsMap;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setIsTestEvent(@Nullable Boolean isTestEvent) {
            this.isTestEvent = isTestEvent;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setEventID(@Nullable String eventID) {
            this.eventID = eventID;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setEventName(@Nullable String eventName) {
            this.eventName = eventName;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setArtistIdentifier(@Nullable String artistIdentifier) {
            this.artistIdentifier = artistIdentifier;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setArtistName(@Nullable String artistName) {
            this.artistName = artistName;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setVenueIdentifier(@Nullable String venueIdentifier) {
            this.venueIdentifier = venueIdentifier;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setVenueName(@Nullable String venueName) {
            this.venueName = venueName;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setStartDate(@Nullable String startDate) {
            this.startDate = startDate;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setMajorCategoryName(@Nullable String majorCategoryName) {
            this.majorCategoryName = majorCategoryName;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setMinorCategoryName(@Nullable String minorCategoryName) {
            this.minorCategoryName = minorCategoryName;
            return this;
        }

        @Override
        public GoogleAnalyticsQuery.Builder setQueryMap(Map<String, String> queryMap) {
            this.queryMap = queryMap;
            return this;
        }

        /**
         * Validates the required property, then hands every field to the private constructor. The
         * builder stays usable afterward, so it can be changed and built again.
         */
        @Override
        public GoogleAnalyticsQuery autoBuild() {
            // Names of missing required properties are added with a leading space. Example: with
            // queryMap null, missing becomes " queryMap" and the message reads "Missing required
            // properties: queryMap".
            String missing = "";
            if (this.queryMap == null) {
                missing += " queryMap";
            }
            // A non-empty list means at least one required property is absent. The method throws
            // IllegalStateException, and no instance is made.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments follow the constructor's parameter order one for one. Any new property
            // must be added at the same position in the constructor, in this call, and in the copy
            // constructor.
            return new AutoValue_GoogleAnalyticsQuery(
                    this.isSettingCampaignValues,
                    this.screenName,
                    this.appVersion,
                    this.productAction,
                    this.transactionID,
                    this.transactionRevenue,
                    this.baseProductTax,
                    this.baseProductShippingFee,
                    this.currencyCode,
                    this.transactionAffiliation,
                    this.products,
                    this.customDimensionsMap,
                    this.isTestEvent,
                    this.eventID,
                    this.eventName,
                    this.artistIdentifier,
                    this.artistName,
                    this.venueIdentifier,
                    this.venueName,
                    this.startDate,
                    this.majorCategoryName,
                    this.minorCategoryName,
                    this.queryMap);
        }
    }

}
