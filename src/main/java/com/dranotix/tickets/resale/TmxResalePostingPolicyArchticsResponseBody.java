/*
 * Parses a JSON array of posting policies with Gson and rejects the whole response unless every
 * entry carries both a minimum and a maximum price with a non-empty amount. The nested types
 * mirror the JSON objects through their SerializedName keys. Each of them implements Parcelable,
 * so a parsed policy can be put into a Bundle or Intent. Each writeToParcel writes its fields in a
 * fixed order that the matching Parcel constructor reads back in the same order. Nested objects go
 * through writeParcelable, so their own CREATOR rebuilds them.
 */
package com.dranotix.tickets.resale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dranotix.tickets.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; it only groups the parser and the response types.
 */
public final class TmxResalePostingPolicyArchticsResponseBody {

    public static final String TAG = TmxResalePostingPolicyArchticsResponseBody.class.getSimpleName();

    /**
     * Throws a plain Exception whose message includes the full response body when any policy fails
     * validation, so callers never receive a list with an entry missing its price bounds. For
     * example, an array whose second element has a maximum_price with an empty amount is rejected
     * even if the first element is complete.
     */
    public static List<ArchticsPostingPolicy> fromJson(String responseBody) throws Exception {
        // The anonymous TypeToken subclass keeps the generic element type, letting Gson build
        // ArchticsPostingPolicy objects instead of untyped maps.
        Type postingInformationType = new TypeToken<List<ArchticsPostingPolicy>>() {
        }.getType();

        List<ArchticsPostingPolicy> archticsPostingPolicies = new Gson().fromJson(responseBody, postingInformationType);
        if (archticsPostingPolicies == null) {
            throw new Exception("Not valid server response: " + responseBody);
        }
        for (ArchticsPostingPolicy p : archticsPostingPolicies) {
            // Checks each level before dereferencing it, so a missing posting policy, a missing
            // price object and an empty amount all lead to the same exception rather than a
            // NullPointerException.
            if (p.mPostingPolicy == null || p.mPostingPolicy.mMinimumPrice == null || p.mPostingPolicy.mMaximumPrice == null
                    || TextUtils.isEmpty(p.mPostingPolicy.mMinimumPrice.mAmount) || TextUtils.isEmpty(p.mPostingPolicy.mMaximumPrice.mAmount)) {
                throw new Exception("Not valid server response: " + responseBody);
            }
        }

        return archticsPostingPolicies;
    }

    /**
     * One policy entry of the response. Gson fills it through the SerializedName fields, while the
     * Parcel constructor and writeToParcel carry it between components.
     */
    public static final class ArchticsPostingPolicy implements Parcelable {

        @Nullable
        @SerializedName("posting_policy")
        public final PostingPolicy mPostingPolicy;

        @Nullable
        @SerializedName("market_sell_price")
        public final ResalePostingPrice mMarketSellPrice;

        @Nullable
        @SerializedName("seat_descriptions")
        final List<SeatDescription> mSeatDescriptions;

        @Nullable
        @SerializedName("ticket_ids")
        List<String> mTicketIds;

        /**
         * Initialized here so the Parcel constructor has a list for readStringList to fill, since
         * that call needs an existing list; field initializers run before the constructor body.
         */
        @Nullable
        @SerializedName("allowed_payout_methods")
        final List<String> mAllowedPaymentMethods = new ArrayList<>();

        @Nullable
        @SerializedName("deposit_account")
        final DepositAccount mDepositAccount;

        @SerializedName("expiration_cutoff")
        int mExpirationCutoff;

        @SerializedName("is_host")
        boolean mIsHost;

        @SerializedName("is_archtics")
        boolean mIsArchtics;

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or reordering a
         * field in one method without the other shifts every later read.
         */
        public ArchticsPostingPolicy(Parcel in) {
            in.readStringList(this.mAllowedPaymentMethods);
            this.mPostingPolicy = in.readParcelable(PostingPolicy.class.getClassLoader());
            // readList also fills an existing list, so one is created first; its elements are
            // rebuilt using the SeatDescription class loader.
            this.mSeatDescriptions = new ArrayList<>();
            in.readList(this.mSeatDescriptions, SeatDescription.class.getClassLoader());
            this.mDepositAccount = in.readParcelable(DepositAccount.class.getClassLoader());
            // Booleans travel as ints: true is written as 1, and any other value reads back as
            // false.
            this.mIsHost = in.readInt() == 1;
            this.mIsArchtics = in.readInt() == 1;
            // createStringArrayList returns a new list, so this non-final field needs no prior
            // instance; it pairs with writeStringList below.
            this.mTicketIds = in.createStringArrayList();
            this.mExpirationCutoff = in.readInt();
            this.mMarketSellPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
        }

        /**
         * Gson uses a no-argument constructor when one exists, so keys absent from the JSON keep
         * these empty nested instances instead of null; mTicketIds is left null.
         */
        public ArchticsPostingPolicy() {
            this.mPostingPolicy = new PostingPolicy();
            this.mSeatDescriptions = new ArrayList<>();
            this.mDepositAccount = new DepositAccount();
            this.mMarketSellPrice = new ResalePostingPrice();
        }

        /**
         * No file descriptors are written, so the content flags are zero.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeStringList(this.mAllowedPaymentMethods);
            parcel.writeParcelable(this.mPostingPolicy, i);
            parcel.writeList(this.mSeatDescriptions);
            parcel.writeParcelable(this.mDepositAccount, i);
            parcel.writeInt(this.mIsHost ? 1 : 0);
            parcel.writeInt(this.mIsArchtics ? 1 : 0);
            // Written with writeStringList and read back with createStringArrayList, which share
            // the same layout, so a null list travels as null.
            parcel.writeStringList(this.mTicketIds);
            parcel.writeInt(this.mExpirationCutoff);
            parcel.writeParcelable(this.mMarketSellPrice, i);
        }

        /**
         * Android looks up this static CREATOR field by name when unparcelling, so it must stay
         * public, static and named CREATOR.
         */
        public static final Creator<ArchticsPostingPolicy> CREATOR = new Creator<ArchticsPostingPolicy>() {
            @Override
            public ArchticsPostingPolicy createFromParcel(Parcel in) {
                return new ArchticsPostingPolicy(in);
            }

            @Override
            public ArchticsPostingPolicy[] newArray(int i) {
                return new ArchticsPostingPolicy[i];
            }
        };

        /**
         * Price bounds and pricing rules for one policy; fromJson requires mMinimumPrice and
         * mMaximumPrice to be present with an amount.
         */
        public static final class PostingPolicy implements Parcelable {

            @Nullable
            @SerializedName("minimum_price")
            public final ResalePostingPrice mMinimumPrice;

            @Nullable
            @SerializedName("maximum_price")
            public final ResalePostingPrice mMaximumPrice;

            @Nullable
            @SerializedName("minimum_listing_price")
            public ResalePostingPrice mMinimumListingPrice;

            @Nullable
            @SerializedName("maximum_listing_price")
            public ResalePostingPrice mMaximumListingPrice;

            @Nullable
            @SerializedName("fixed_listing_price")
            public ResalePostingPrice mFixedListingPrice;

            @Nullable
            @SerializedName("pricing_methods")
            final List<String> mPricingMethods;

            @Nullable
            @SerializedName("price_formula")
            final PricingFormula mPricingFormula;

            /**
             * Reads the prices, pricing methods and formula in the same order writeToParcel writes
             * them; each readParcelable returns null where a null was written.
             */
            public PostingPolicy(Parcel in) {
                this.mMinimumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMaximumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMinimumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mMaximumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mFixedListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                this.mPricingMethods = new ArrayList<>();
                in.readStringList(this.mPricingMethods);
                this.mPricingFormula = in.readParcelable(PricingFormula.class.getClassLoader());
            }

            /**
             * Starts every price and the formula as an empty instance rather than null; the
             * minimum and maximum listing prices are left null.
             */
            public PostingPolicy() {
                this.mPricingFormula = new PricingFormula();
                this.mMinimumPrice = new ResalePostingPrice();
                this.mMaximumPrice = new ResalePostingPrice();
                this.mFixedListingPrice = new ResalePostingPrice();
                this.mPricingMethods = new ArrayList<>();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeParcelable(this.mMinimumPrice, i);
                parcel.writeParcelable(this.mMaximumPrice, i);
                parcel.writeParcelable(this.mMinimumListingPrice, i);
                parcel.writeParcelable(this.mMaximumListingPrice, i);
                parcel.writeParcelable(this.mFixedListingPrice, i);
                parcel.writeStringList(this.mPricingMethods);
                parcel.writeParcelable(this.mPricingFormula, i);
            }

            public static final Parcelable.Creator<PostingPolicy> CREATOR = new Parcelable.Creator<PostingPolicy>() {
                @Override
                public PostingPolicy createFromParcel(Parcel in) {
                    return new PostingPolicy(in);
                }

                @Override
                public PostingPolicy[] newArray(int i) {
                    return new PostingPolicy[i];
                }
            };

            /**
             * Parameters of a price formula, kept as raw floats and a rounding strategy string;
             * nothing in this class applies them to a price.
             */
            public static final class PricingFormula implements Parcelable {

                @SerializedName("addend")
                float mAddend;

                @SerializedName("multiplier")
                float mMultiplier;

                @Nullable
                @SerializedName("rounding_strategy")
                String mRoundingStrategy;

                /**
                 * Reads addend, multiplier and rounding strategy in the order writeToParcel writes
                 * them.
                 */
                public PricingFormula(Parcel in) {
                    this.mAddend = in.readFloat();
                    this.mMultiplier = in.readFloat();
                    this.mRoundingStrategy = in.readString();
                }

                /**
                 * Leaves both floats at 0 and the rounding strategy null until Gson or a caller
                 * sets them.
                 */
                public PricingFormula() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }


                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeFloat(this.mAddend);
                    parcel.writeFloat(this.mMultiplier);
                    parcel.writeString(this.mRoundingStrategy);
                }

                /**
                 * Serializes this formula with Gson under its SerializedName keys, then reparses
                 * the text into an org.json JSONObject with keys addend, multiplier and
                 * rounding_strategy. A null rounding strategy is omitted, since Gson skips null
                 * fields by default. Returns null and logs an error if the reparse fails.
                 */
                @Nullable
                public JSONObject toJSON() {
                    String jsonInString = new Gson().toJson(this);
                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(jsonInString);
                    } catch (JSONException e) {
                        Log.e(TAG, "Error converting SellerFee to JSONObject");
                    }

                    return jsonObject;
                }

                public static final Parcelable.Creator<PricingFormula> CREATOR = new Parcelable.Creator<PricingFormula>() {
                    @Override
                    public PricingFormula createFromParcel(Parcel in) {
                        return new PricingFormula(in);
                    }

                    @Override
                    public PricingFormula[] newArray(int i) {
                        return new PricingFormula[i];
                    }
                };
            }
        }

        /**
         * Payout account details of a policy. The Parcel constructor and writeToParcel use the
         * order first name, last name, routing, account type, account number, address, last
         * digits. That order differs from the field declaration order and must stay matched
         * between the two methods.
         */
        public static final class DepositAccount implements Parcelable {
            @Nullable
            @SerializedName("routing_number")
            String mRouting;

            @Nullable
            @SerializedName("account_number")
            String mAccountNumber;

            @Nullable
            @SerializedName("account_type")
            String mAccountType;

            @Nullable
            @SerializedName("first_name")
            public String mFirstName;

            @Nullable
            @SerializedName("last_name")
            public String mLastName;

            /**
             * Starts as an empty string for instances that Gson or the default constructor builds,
             * but the Parcel constructor overwrites it with whatever was written, including null.
             */
            @Nullable
            @SerializedName("last_digits")
            String mLastDigits = "";

            @Nullable
            @SerializedName("address")
            final Address mAddress;


            public DepositAccount(Parcel in) {
                this.mFirstName = in.readString();
                this.mLastName = in.readString();
                this.mRouting = in.readString();
                this.mAccountType = in.readString();
                this.mAccountNumber = in.readString();
                this.mAddress = in.readParcelable(Address.class.getClassLoader());
                this.mLastDigits = in.readString();
            }


            /**
             * Only the address gets an empty instance; every string field stays null except
             * mLastDigits.
             */
            public DepositAccount() {
                this.mAddress = new Address();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.mFirstName);
                parcel.writeString(this.mLastName);
                parcel.writeString(this.mRouting);
                parcel.writeString(this.mAccountType);
                parcel.writeString(this.mAccountNumber);
                parcel.writeParcelable(this.mAddress, i);
                parcel.writeString(this.mLastDigits);
            }

            public static final Parcelable.Creator<DepositAccount> CREATOR = new Parcelable.Creator<DepositAccount>() {
                @Override
                public DepositAccount createFromParcel(Parcel in) {
                    return new DepositAccount(in);
                }

                @Override
                public DepositAccount[] newArray(int i) {
                    return new DepositAccount[i];
                }
            };

            /**
             * Postal address of a deposit account; region and country are nested Place objects
             * holding an abbreviation.
             */
            public static final class Address implements Parcelable {

                @Nullable
                @SerializedName("region")
                final Place mRegion;

                @Nullable
                @SerializedName("country")
                public final Place mCountry;

                @Nullable
                @SerializedName("line1")
                String mLine1;

                @Nullable
                @SerializedName("line2")
                String mLine2;

                @Nullable
                @SerializedName("city")
                String mCity;

                @Nullable
                @SerializedName("postal_code")
                String mPostalCode;

                @Nullable
                @SerializedName("home_phone")
                String mHomePhone;

                @Nullable
                @SerializedName("mobile_phone")
                String mMobilePhone;

                /**
                 * Maps the JSON key line_2, separate from the line2 key above; both are parcelled
                 * independently.
                 */
                @Nullable
                @SerializedName("line_2")
                String mLine_2;

                /**
                 * Reads region and country first, then the seven strings, matching writeToParcel.
                 */
                public Address(Parcel in) {
                    this.mRegion = in.readParcelable(Place.class.getClassLoader());
                    this.mCountry = in.readParcelable(Place.class.getClassLoader());
                    this.mLine1 = in.readString();
                    this.mLine2 = in.readString();
                    this.mCity = in.readString();
                    this.mPostalCode = in.readString();
                    this.mHomePhone = in.readString();
                    this.mMobilePhone = in.readString();
                    this.mLine_2 = in.readString();
                }

                /**
                 * Gives region and country empty Place instances; every string field starts null.
                 */
                public Address() {
                    this.mRegion = new Place();
                    this.mCountry = new Place();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeParcelable(this.mRegion, i);
                    parcel.writeParcelable(this.mCountry, i);
                    parcel.writeString(this.mLine1);
                    parcel.writeString(this.mLine2);
                    parcel.writeString(this.mCity);
                    parcel.writeString(this.mPostalCode);
                    parcel.writeString(this.mHomePhone);
                    parcel.writeString(this.mMobilePhone);
                    parcel.writeString(this.mLine_2);
                }

                public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
                    @Override
                    public Address createFromParcel(Parcel in) {
                        return new Address(in);
                    }

                    @Override
                    public Address[] newArray(int i) {
                        return new Address[i];
                    }
                };

                /**
                 * Holds one abbreviation string, parcelled as a single writeString.
                 */
                public static class Place implements Parcelable {

                    @Nullable
                    @SerializedName("abbrev")
                    String mAbbrev;

                    public Place() {
                    }

                    public Place(Parcel in) {
                        this.mAbbrev = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {
                        parcel.writeString(this.mAbbrev);
                    }

                    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
                        @Override
                        public Place createFromParcel(Parcel in) {
                            return new Place(in);
                        }

                        @Override
                        public Place[] newArray(int i) {
                            return new Place[i];
                        }
                    };
                }
            }
        }

        /**
         * One seat description text with a flag marking it required, parcelled as a string
         * followed by an int.
         */
        public static final class SeatDescription implements Parcelable {

            @Nullable
            @SerializedName("description")
            String mDescription;

            @SerializedName("is_required")
            boolean mIsRequired;

            public SeatDescription(Parcel in) {
                this.mDescription = in.readString();
                // Any int other than 1 reads back as false; writeToParcel writes only 1 or 0.
                this.mIsRequired = in.readInt() == 1;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.mDescription);
                parcel.writeInt(this.mIsRequired ? 1 : 0);
            }

            /**
             * Used through readList in ArchticsPostingPolicy's Parcel constructor to rebuild each
             * list element.
             */
            public static final Parcelable.Creator<SeatDescription> CREATOR = new Parcelable.Creator<SeatDescription>() {
                @Override
                public SeatDescription createFromParcel(Parcel in) {
                    return new SeatDescription(in);
                }

                @Override
                public SeatDescription[] newArray(int i) {
                    return new SeatDescription[i];
                }
            };
        }
    }
}
