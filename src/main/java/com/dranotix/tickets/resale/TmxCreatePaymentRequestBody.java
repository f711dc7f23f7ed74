/*
 * Request body for creating a payment method, covering card fields, bank account fields, a phone
 * number and two addresses. toJson writes non-null object fields under their @SerializedName keys
 * and leaves out null ones, so callers leave unused parts null. The boolean and the Country ints
 * are always written.
 */
package com.dranotix.tickets.resale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class TmxCreatePaymentRequestBody {

    /**
     * A primitive, so "is_clawback" is always written, and it is false unless set.
     */
    @SerializedName("is_clawback") boolean mIsClawback;
    @SerializedName("type") @Nullable String mCardType;
    @SerializedName("first_name") @Nullable String mFirstName;
    @SerializedName("middle_name") @Nullable String mMiddleName;
    @SerializedName("last_name") @Nullable String mLastName;
    @SerializedName("encrypted_card_number") @Nullable String mEncryptedCardNumber;
    @SerializedName("last_digits") @Nullable String mLastDigits;
    @SerializedName("expire_month") @Nullable String mExpirationMonth;
    @SerializedName("expire_year") @Nullable String mExpirationYear;
    @SerializedName("encryption_certificate_id") @Nullable String mEncryptionCertId;
    @SerializedName("encrypted_account_number") @Nullable String mEncryptedAccountNumber;
    @SerializedName("routing_number") @Nullable String mRoutingNumber;
    @SerializedName("account_number") @Nullable String mAccountNumber;
    @SerializedName("account_type") @Nullable String mAccountType;
    @SerializedName("phone") @Nullable Phone mPhoneNumber;
    /**
     * Starts as an Address with no region or country, so "billing_address" is written as an empty
     * object even when nothing is filled in. "address" starts null and is left out until it is
     * set.
     */
    @SerializedName("billing_address") @Nullable Address mAddress = new Address(null, null);
    @SerializedName("address") @Nullable Address mAchAddress;

    /**
     * Builds a new Gson on each call. Nested Phone, Address, Region and Country objects become
     * nested JSON objects.
     */
    public final String toJson() {
        return new GsonBuilder().create().toJson(this);
    }

    public static class Phone {
        @SerializedName("number") @Nullable String mNumber;

        public Phone(@Nullable String number) {
            mNumber = number;
        }
    }

    public static class Address {

        @SerializedName("line1") @Nullable String mStreetNumber;
        @SerializedName("line2") @Nullable String mAptSuiteNumber;
        @SerializedName("city") @Nullable String mCity;
        @SerializedName("region") @Nullable Region mRegion;
        @SerializedName("country") @Nullable Country mCountry;
        @SerializedName("postal_code") @Nullable String mPostalCode;

        /**
         * Leaves every field null, so it serializes to an empty object.
         */
        public Address() { }

        public Address(@Nullable Region region, @Nullable Country country) {
            mRegion = region;
            mCountry = country;
        }

        public static class Region {
            @SerializedName("abbrev") @Nullable String mRegionAbbrev;

            public Region(@Nullable String stateAbbrev) {
                mRegionAbbrev = stateAbbrev;
            }
        }

        public static class Country {
            /**
             * The ints default to 0 and are always written, so a Country made with the no-argument
             * constructor still sends "id":0 and "mCC":0.
             */
            @SerializedName("id") public int mId;
            /**
             * The JSON key is the literal "mCC", not a snake_case name.
             */
            @SerializedName("mCC") public int mCC;
            @SerializedName("abbrev") @Nullable public String mCountryAbbrev = "";

            public Country() {}

            public Country(int id, @NonNull String countryAbbrev) {
                mId = id;
                mCountryAbbrev = countryAbbrev;
            }
        }
    }
}
