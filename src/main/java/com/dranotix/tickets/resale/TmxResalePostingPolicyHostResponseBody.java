/*
 * Parses a JSON array of resale posting policies with Gson and rejects the whole array if any
 * entry lacks a minimum or maximum price amount. The nested model classes mirror the JSON keys
 * through SerializedName and also implement Parcelable, so a parsed policy can be passed between
 * Android components. Each Parcel constructor reads fields in exactly the order that the matching
 * writeToParcel writes them, and nested objects are written with writeParcelable and read back
 * with their own class loader. No-arg constructors pre-fill nested objects, so Gson leaves those
 * objects non-null when a key is missing from the response.
 */
package com.dranotix.tickets.resale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dranotix.tickets.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; it is only a namespace for the static parser, the shared constants and
 * the nested models.
 */
public final class TmxResalePostingPolicyHostResponseBody {

    /**
     * Log tag used when SellerFee fails to convert itself to a JSONObject.
     */
    public static final String TAG = "TmxResalePostingPolicyHostResponseBody";
    /**
     * Shared JSON key for the last card or account digits in DepositBankAccount,
     * DepositDebitCardAccount, CreditCard and ClawbackOption, so changing it changes the key for
     * all four.
     */
    public static final String LAST_DIGITS = "last_digits";

    /**
     * Returns the parsed list only when every entry passes the price check; one bad entry fails
     * the whole call with a generic Exception. Gson itself throws a JsonSyntaxException for
     * malformed JSON, and for a null argument Gson returns null, which the for-each loop then
     * dereferences.
     */
    public static List<HostPostingPolicy> fromJson(String json) throws Exception {
        final Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic List<HostPostingPolicy> type at
        // runtime, which a plain class literal cannot express because of erasure.
        final TypeToken<List<HostPostingPolicy>> token = new TypeToken<List<HostPostingPolicy>>() {};
        // Gson builds each HostPostingPolicy through its no-arg constructor, so keys absent from
        // the JSON keep the pre-filled nested objects and only explicit JSON nulls leave them
        // null.
        final List<HostPostingPolicy> response = gson.fromJson(json, token.getType());
        // Every policy needs a minimum and a maximum price with an amount
        for (HostPostingPolicy postingPolicy : response) {
            // Because of the pre-filled defaults, a missing posting_policy key passes the null
            // checks and is caught only if the default price's amount is empty. Example: entries
            // [ok, {minimum_price:{amount:""}}] make TextUtils.isEmpty true for the second entry,
            // and the method throws even though the first entry is valid.
            if (postingPolicy.mPostingPolicy == null ||
                    postingPolicy.mPostingPolicy.mMinimumPrice == null ||
                    postingPolicy.mPostingPolicy.mMaximumPrice == null ||
                    TextUtils.isEmpty(postingPolicy.mPostingPolicy.mMinimumPrice.mAmount)
                    || TextUtils.isEmpty(postingPolicy.mPostingPolicy.mMaximumPrice.mAmount)) {
                // The message embeds the entire raw response, not just the failing entry.
                throw new Exception("Not valid server response: " + json);
            }
        }
        return response;

    }

    /**
     * One policy entry from the response, together with the payout, refund and card data that come
     * with it.
     */
    public static final class HostPostingPolicy implements Parcelable {

        /**
         * Declared final yet still filled by Gson through reflection and by the Parcel
         * constructor; fromJson guarantees it is non-null with both price amounts set.
         */
        @SerializedName("posting_policy")
        @Nullable
        public final PostingPolicy mPostingPolicy;

        @SerializedName("is_host")
        boolean mIsHost;

        @SerializedName("is_archtics")
        boolean mIsArchtics;

        @SerializedName("event_id")
        @Nullable
        String mEventId;

        @SerializedName("seat_posting_id")
        @Nullable
        String mSeatPostingId;

        /**
         * Bank account for payouts; null only if the JSON sends an explicit null or a null was
         * parcelled.
         */
        @SerializedName("deposit_account")
        @Nullable
        DepositBankAccount mDepositBankAccount;
        @SerializedName("debit_deposit_account")
        @Nullable
        DepositDebitCardAccount mDepositDebitCardAccount;

        /**
         * Parsed from JSON and carried through the parcel as a 1 or 0 int.
         */
        @SerializedName("debit_deposit_account_disabled")
        boolean mDebitDepositAccountDisabled;

        /**
         * Starts as an empty list from the no-arg constructor; an explicit JSON null or a
         * parcelled null list leaves it null.
         */
        @SerializedName("credit_cards")
        @Nullable
        List<CreditCard> mCreditCards;

        @SerializedName("refund_account")
        @Nullable
        CreditCard mRefundAccount;

        @SerializedName("clawback_option")
        @Nullable
        ClawbackOption mClawbackOption;

        /**
         * Pre-creates every nested object so Gson has non-null defaults to keep when keys are
         * missing; the booleans stay false and the two ids stay null.
         */
        public HostPostingPolicy() {
            mPostingPolicy = new PostingPolicy();
            mDepositBankAccount = new DepositBankAccount();
            mDepositDebitCardAccount = new DepositDebitCardAccount();
            mCreditCards = new ArrayList<>();
            mRefundAccount = new CreditCard();
            mClawbackOption = new ClawbackOption();


        }

        /**
         * Reads in the exact order writeToParcel writes: two booleans, two strings, three
         * parcelables, a boolean, the card list, then two parcelables. Inserting or reordering a
         * field on one side only shifts every later read.
         */
        public HostPostingPolicy(final Parcel in) {
            // Booleans travel as ints, and only 1 reads back as true.
            mIsHost = in.readInt() == 1;
            mIsArchtics = in.readInt() == 1;
            mEventId = in.readString();
            mSeatPostingId = in.readString();

            // readParcelable returns null when null was written, so a null policy survives the
            // round trip as null.
            mPostingPolicy =
                    in.readParcelable(PostingPolicy.class.getClassLoader());
            mDepositBankAccount = in.readParcelable(DepositBankAccount.class.getClassLoader());
            mDepositDebitCardAccount = in.readParcelable(DepositDebitCardAccount.class.getClassLoader());
            mDebitDepositAccountDisabled = in.readInt() == 1;
            // Pairs with writeTypedList; a null list was written as a count of -1 and comes back
            // as null, and an empty list comes back empty.
            mCreditCards = in.createTypedArrayList(CreditCard.CREATOR);
            mRefundAccount = in.readParcelable(CreditCard.class.getClassLoader());
            mClawbackOption = in.readParcelable(ClawbackOption.class.getClassLoader());
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {

            // Encodes each boolean as 1 or 0 to match the == 1 test in the Parcel constructor.
            dest.writeInt(mIsHost ? 1 : 0);
            dest.writeInt(mIsArchtics ? 1 : 0);
            dest.writeString(mEventId);
            dest.writeString(mSeatPostingId);


            // writeParcelable stores the class name before the contents, which is why the reader
            // has to pass a class loader.
            dest.writeParcelable(mPostingPolicy, flags);
            dest.writeParcelable(mDepositBankAccount, flags);
            dest.writeParcelable(mDepositDebitCardAccount, flags);
            dest.writeInt(mDebitDepositAccountDisabled ? 1 : 0);
            // writeTypedList stores only the count and each card's fields, without class names, so
            // the reader must use CreditCard.CREATOR.
            dest.writeTypedList(mCreditCards);
            dest.writeParcelable(mRefundAccount, flags);
            dest.writeParcelable(mClawbackOption, flags);
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
         * static and named exactly that.
         */
        public static final Parcelable.Creator<HostPostingPolicy> CREATOR =
                new Parcelable.Creator<HostPostingPolicy>() {
                    @Override
                    public HostPostingPolicy createFromParcel(final Parcel in) {
                        return new HostPostingPolicy(in);
                    }

                    @Override
                    public HostPostingPolicy[] newArray(final int size) {
                        return new HostPostingPolicy[size];
                    }
                };

        /**
         * Price limits for a listing; fromJson requires mMinimumPrice and mMaximumPrice and their
         * amounts, while the other prices and the fee may be absent.
         */
        public static class PostingPolicy implements Parcelable {
            @SerializedName("minimum_price")
            @Nullable
            public ResalePostingPrice mMinimumPrice;

            @SerializedName("maximum_price")
            @Nullable
            public ResalePostingPrice mMaximumPrice;

            @SerializedName("fixed_listing_price")
            @Nullable
            public ResalePostingPrice mFixedListingPrice;

            @SerializedName("maximum_listing_price")
            @Nullable
            public ResalePostingPrice mMaximumListingPrice;

            @SerializedName("minimum_listing_price")
            @Nullable
            public ResalePostingPrice mMinimumListingPrice;

            /**
             * This key is camelCase, unlike the snake_case keys around it, so it must match the
             * server's spelling exactly.
             */
            @SerializedName("sellerFee")
            @Nullable
            SellerFee mSellerFee;

            /**
             * Only the minimum, maximum and fixed prices are pre-created; the two listing prices
             * and the seller fee stay null unless the JSON supplies them.
             */
            public PostingPolicy() {
                mMinimumPrice = new ResalePostingPrice();
                mMaximumPrice = new ResalePostingPrice();
                mFixedListingPrice = new ResalePostingPrice();
            }

            /**
             * Reads the prices and the seller fee in the same order that writeToParcel writes them.
             */
            public PostingPolicy(final Parcel in) {
                mMinimumPrice =
                        in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMaximumPrice =
                        in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mFixedListingPrice =
                        in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMaximumListingPrice =
                        in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMinimumListingPrice =
                        in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mSellerFee = in.readParcelable(SellerFee.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeParcelable(mMinimumPrice, flags);
                dest.writeParcelable(mMaximumPrice, flags);
                dest.writeParcelable(mFixedListingPrice, flags);
                dest.writeParcelable(mMaximumListingPrice, flags);
                dest.writeParcelable(mMinimumListingPrice, flags);
                dest.writeParcelable(mSellerFee, flags);
            }

            public static final Creator<PostingPolicy> CREATOR =
                    new Creator<PostingPolicy>() {
                        @Override
                        public PostingPolicy createFromParcel(final Parcel in) {
                            return new PostingPolicy(in);
                        }

                        @Override
                        public PostingPolicy[] newArray(final int size) {
                            return new PostingPolicy[size];
                        }
                    };
        }


        /**
         * Bank account for deposits, with its country nested as a Country object.
         */
        public static class DepositBankAccount implements Parcelable {
            @SerializedName("country")
            @Nullable
            final Country mCountry;

            @SerializedName("id")
            @Nullable
            String mId;

            @SerializedName("first_name")
            @Nullable
            String mFirstName;

            @SerializedName("last_name")
            @Nullable
            String mLastName;

            @SerializedName("routing_number")
            @Nullable
            String mRouting;

            /**
             * Uses the shared last-digits key rather than a literal.
             */
            @SerializedName(LAST_DIGITS)
            @Nullable
            String mLastFour;

            @SerializedName("currency")
            @Nullable
            String mCurrency;

            @SerializedName("account_type")
            @Nullable
            String mAccountType;

            @SerializedName("validated")
            boolean mValidated;

            /**
             * mCountry is final, so each constructor must assign it; here it becomes an empty
             * Country while the strings stay null and mValidated false.
             */
            public DepositBankAccount() {
                mCountry = new Country();
            }

            /**
             * Parcel order is id, first name, last name, routing, last digits, account type,
             * country, currency, validated, which differs from the declaration order, and
             * writeToParcel follows the same sequence.
             */
            public DepositBankAccount(final Parcel in) {
                mId = in.readString();
                mFirstName = in.readString();
                mLastName = in.readString();
                mRouting = in.readString();
                mLastFour = in.readString();
                mAccountType = in.readString();
                // The country sits between the account type and the currency in the stream, so
                // moving it on one side only would misread every later field.
                mCountry = in.readParcelable(Country.class.getClassLoader());
                mCurrency = in.readString();
                mValidated = in.readInt() == 1;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.mId);
                parcel.writeString(this.mFirstName);
                parcel.writeString(this.mLastName);
                parcel.writeString(this.mRouting);
                parcel.writeString(this.mLastFour);
                parcel.writeString(this.mAccountType);
                parcel.writeParcelable(this.mCountry, i);
                parcel.writeString(this.mCurrency);
                parcel.writeInt(this.mValidated ? 1 : 0);
            }

            public static final Creator<DepositBankAccount> CREATOR =
                    new Creator<DepositBankAccount>() {
                        @Override
                        public DepositBankAccount createFromParcel(final Parcel in) {
                            return new DepositBankAccount(in);
                        }

                        @Override
                        public DepositBankAccount[] newArray(final int size) {
                            return new DepositBankAccount[size];
                        }
                    };
        }

        /**
         * Debit card used for deposits; its expiry values are strings under expiry_month and
         * expiry_year, unlike the int expire_month and expire_year used by CreditCard.
         */
        public static class DepositDebitCardAccount implements Parcelable {

            @SerializedName("id")
            @Nullable
            String mId;

            @SerializedName("card_holder_name")
            @Nullable
            String mCardHolderName;

            @SerializedName(LAST_DIGITS)
            @Nullable
            String mLastFour;

            @SerializedName("description")
            @Nullable
            String mDescription;

            @SerializedName("expiry_month")
            @Nullable
            String mExpiryMonth;

            @SerializedName("expiry_year")
            @Nullable
            String mExpiryYear;

            @SerializedName("address")
            @Nullable
            final Address mAddress;

            @SerializedName("validated")
            boolean mValidated;


            /**
             * Only the final address is pre-created; the other fields stay null or false until
             * Gson fills them.
             */
            public DepositDebitCardAccount() {
                mAddress = new Address();
            }

            /**
             * Reads validated before the address, the reverse of the declaration order, matching
             * writeToParcel.
             */
            public DepositDebitCardAccount(Parcel in) {

                this.mId = in.readString();
                mCardHolderName = in.readString();
                mLastFour = in.readString();
                mDescription = in.readString();
                mExpiryMonth = in.readString();
                mExpiryYear = in.readString();
                mValidated = in.readInt() == 1;
                mAddress = in.readParcelable(Address.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.mId);
                parcel.writeString(this.mCardHolderName);
                parcel.writeString(this.mLastFour);
                parcel.writeString(this.mDescription);
                parcel.writeString(this.mExpiryMonth);
                parcel.writeString(this.mExpiryYear);
                parcel.writeInt(mValidated ? 1 : 0);
                parcel.writeParcelable(this.mAddress, i);
            }

            public static final Creator<DepositDebitCardAccount> CREATOR =
                    new Creator<DepositDebitCardAccount>() {
                        @Override
                        public DepositDebitCardAccount createFromParcel(final Parcel in) {
                            return new DepositDebitCardAccount(in);
                        }

                        @Override
                        public DepositDebitCardAccount[] newArray(final int size) {
                            return new DepositDebitCardAccount[size];
                        }
                    };
        }

        /**
         * Stored payment card; the int expiry fields become 0 when their keys are absent from the
         * JSON.
         */
        public static class CreditCard implements Parcelable {
            @Override
            public int describeContents() {
                return 0;
            }

            @SerializedName("id")
            @Nullable
            String mId;

            @SerializedName("billing_id")
            @Nullable
            String mBillingId;

            @SerializedName("type")
            @Nullable
            String mType;

            @SerializedName(LAST_DIGITS)
            @Nullable
            String mLastFour;

            @SerializedName("description")
            @Nullable
            String mDescription;

            @SerializedName("expire_month")
            int mExpireMonth;

            @SerializedName("expire_year")
            int mExpireYear;

            @SerializedName("first_name")
            @Nullable
            String mFirstName;

            @SerializedName("last_name")
            @Nullable
            String mLastName;

            /**
             * Reuses the Phone model from TmxCreatePaymentRequestBody.
             */
            @SerializedName("phone")
            @Nullable
            TmxCreatePaymentRequestBody.Phone mPhone;

            @SerializedName("billing_address")
            @Nullable
            final BillingAddress mBillingAddress;

            @SerializedName("is_cvv_validated")
            boolean mIsCvvValidated;

            @SerializedName("is_clawback")
            boolean mIsClawback;

            /**
             * Pre-creates the final billing address so Gson keeps a non-null default when the key
             * is missing.
             */
            public CreditCard() {
                mBillingAddress = new BillingAddress();
            }

            /**
             * Reads the fields in the order writeToParcel writes them: id, billing id, type, last
             * digits, description, the two int expiry fields, first name, last name, phone (a 1 or
             * 0 int, then its number when 1), billing address, then the two flags.
             */
            public CreditCard(final Parcel in) {

                mId = in.readString();
                mBillingId = in.readString();
                mType = in.readString();
                mLastFour = in.readString();
                mDescription = in.readString();
                mExpireMonth = in.readInt();
                mExpireYear = in.readInt();
                mFirstName = in.readString();
                mLastName = in.readString();
                mPhone = in.readInt() == 1 ? new TmxCreatePaymentRequestBody.Phone(in.readString()) : null;
                mBillingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
                mIsCvvValidated = in.readInt() == 1;
                mIsClawback = in.readInt() == 1;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.mId);
                parcel.writeString(this.mBillingId);
                parcel.writeString(this.mType);
                parcel.writeString(this.mLastFour);
                parcel.writeString(this.mDescription);
                parcel.writeInt(this.mExpireMonth);
                parcel.writeInt(this.mExpireYear);
                parcel.writeString(this.mFirstName);
                parcel.writeString(this.mLastName);
                parcel.writeInt(mPhone != null ? 1 : 0);
                if (mPhone != null) parcel.writeString(mPhone.mNumber);
                parcel.writeParcelable(this.mBillingAddress, i);
                parcel.writeInt(mIsCvvValidated ? 1 : 0);
                parcel.writeInt(mIsClawback ? 1 : 0);
            }

            public static final Creator<CreditCard> CREATOR =
                    new Creator<CreditCard>() {
                        @Override
                        public CreditCard createFromParcel(final Parcel in) {
                            return new CreditCard(in);
                        }

                        @Override
                        public CreditCard[] newArray(final int size) {
                            return new CreditCard[size];
                        }
                    };
        }

        /**
         * Card chosen for clawbacks; it uses CreditCard's JSON keys except type, last_name and
         * phone.
         */
        public static class ClawbackOption implements Parcelable {
            @Override
            public int describeContents() {
                return 0;
            }

            @SerializedName("id")
            @Nullable
            String mId;

            @SerializedName("billing_id")
            @Nullable
            String mBillingId;


            @SerializedName(LAST_DIGITS)
            @Nullable
            String mLastFour;

            @SerializedName("description")
            @Nullable
            String mDescription;

            @SerializedName("expire_month")
            int mExpireMonth;

            @SerializedName("expire_year")
            int mExpireYear;

            @SerializedName("first_name")
            @Nullable
            String mFirstName;

            @SerializedName("billing_address")
            @Nullable
            final BillingAddress mBillingAddress;

            @SerializedName("is_cvv_validated")
            boolean mIsCvvValidated;

            @SerializedName("is_clawback")
            boolean mIsClawback;

            /**
             * Pre-creates the final billing address, as CreditCard does.
             */
            public ClawbackOption() {
                mBillingAddress = new BillingAddress();
            }

            /**
             * The parcel layout matches CreditCard's but without the type, last name and phone, so
             * a ClawbackOption parcel cannot be read with CreditCard.CREATOR or the other way round.
             */
            public ClawbackOption(final Parcel in) {

                mId = in.readString();
                mBillingId = in.readString();
                mLastFour = in.readString();
                mDescription = in.readString();
                mExpireMonth = in.readInt();
                mExpireYear = in.readInt();
                mFirstName = in.readString();
                mBillingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
                mIsCvvValidated = in.readInt() == 1;
                mIsClawback = in.readInt() == 1;

            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.mId);
                parcel.writeString(this.mBillingId);
                parcel.writeString(this.mLastFour);
                parcel.writeString(this.mDescription);
                parcel.writeInt(this.mExpireMonth);
                parcel.writeInt(this.mExpireYear);
                parcel.writeString(this.mFirstName);
                parcel.writeParcelable(this.mBillingAddress, i);
                parcel.writeInt(mIsCvvValidated ? 1 : 0);
                parcel.writeInt(mIsClawback ? 1 : 0);
            }

            public static final Creator<ClawbackOption> CREATOR =
                    new Creator<ClawbackOption>() {
                        @Override
                        public ClawbackOption createFromParcel(final Parcel in) {
                            return new ClawbackOption(in);
                        }

                        @Override
                        public ClawbackOption[] newArray(final int size) {
                            return new ClawbackOption[size];
                        }
                    };
        }

        /**
         * Postal billing address whose region and country are nested objects, not plain strings.
         */
        public static class BillingAddress implements Parcelable {
            @Override
            public int describeContents() {
                return 0;
            }

            @SerializedName("line1")
            @Nullable
            String mLine1;

            @SerializedName("city")
            @Nullable
            String mCity;

            @SerializedName("postal_code")
            @Nullable
            String mPostalCode;

            @SerializedName("region")
            @Nullable
            final Region mRegion;

            @SerializedName("country")
            @Nullable
            final Country mCountry;

            /**
             * Both final nested objects are created here so they are non-null when their keys are
             * missing.
             */
            public BillingAddress() {
                mRegion = new Region();
                mCountry = new Country();
            }

            /**
             * Region is read before country, in the order writeToParcel writes them.
             */
            public BillingAddress(final Parcel in) {

                mLine1 = in.readString();
                mCity = in.readString();
                mPostalCode = in.readString();
                mRegion = in.readParcelable(Region.class.getClassLoader());
                mCountry = in.readParcelable(Country.class.getClassLoader());

            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.mLine1);
                parcel.writeString(this.mCity);
                parcel.writeString(this.mPostalCode);
                parcel.writeParcelable(this.mRegion, i);
                parcel.writeParcelable(this.mCountry, i);
            }

            public static final Creator<BillingAddress> CREATOR =
                    new Creator<BillingAddress>() {
                        @Override
                        public BillingAddress createFromParcel(final Parcel in) {
                            return new BillingAddress(in);
                        }

                        @Override
                        public BillingAddress[] newArray(final int size) {
                            return new BillingAddress[size];
                        }
                    };
        }

        /**
         * Region given only by its abbreviation.
         */
        public static class Region implements Parcelable {
            @Override
            public int describeContents() {
                return 0;
            }

            @SerializedName("abbrev")
            @Nullable String mAbbrev;

            /**
             * Needed by Gson to build instances; mAbbrev stays null until filled.
             */
            public Region() {

            }

            public Region(final Parcel in) {
                mAbbrev = in.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(this.mAbbrev);
            }

            public static final Creator<Region> CREATOR =
                    new Creator<Region>() {
                        @Override
                        public Region createFromParcel(final Parcel in) {
                            return new Region(in);
                        }

                        @Override
                        public Region[] newArray(final int size) {
                            return new Region[size];
                        }
                    };
        }

        /**
         * Country as an int id plus two strings; the id is 0 when the key is absent.
         */
        public static class Country implements Parcelable {
            @Override
            public int describeContents() {
                return 0;
            }

            @SerializedName("id")
            int mId;

            @SerializedName("abbrev")
            @Nullable
            String mAbbrev;

            @SerializedName("standard")
            @Nullable
            String mStandard;

            public Country() {

            }

            /**
             * The id is read as an int first, then the two strings, matching writeToParcel.
             */
            public Country(final Parcel in) {
                mId = in.readInt();
                mAbbrev = in.readString();
                mStandard = in.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(mId);
                parcel.writeString(this.mAbbrev);
                parcel.writeString(this.mStandard);
            }

            public static final Creator<Country> CREATOR =
                    new Creator<Country>() {
                        @Override
                        public Country createFromParcel(final Parcel in) {
                            return new Country(in);
                        }

                        @Override
                        public Country[] newArray(final int size) {
                            return new Country[size];
                        }
                    };
        }

        /**
         * Seller fee settings, with camelCase JSON keys like its sellerFee key in PostingPolicy.
         */
        public static class SellerFee implements Parcelable {
            @SerializedName("type")
            String mType;
            @SerializedName("percent")
            double mPercent;
            @SerializedName("minimumFee")
            double mMinimumFee;
            @SerializedName("roundingMode")
            String mRoundingMode;

            /**
             * The only constructor and it needs a Parcel; reads the fields in the order
             * writeToParcel writes them: type, percent, minimum fee, rounding mode.
             */
            public SellerFee(Parcel in) {
                mType = in.readString();
                mPercent = in.readDouble();
                mMinimumFee = in.readDouble();
                mRoundingMode = in.readString();
            }

            /**
             * Serializes the fee with Gson using its SerializedName keys and reparses the text as
             * an org.json object. Example: mPercent 10.0 and mMinimumFee 1.5 with null strings
             * give {"percent":10.0,"minimumFee":1.5}, because Gson skips null fields by default
             * and never writes the static CREATOR.
             */
            @Nullable
            public JSONObject toJSON() {
                Gson gson = new Gson();
                String jsonString = gson.toJson(this);
                JSONObject jsonObject = null;
                // On a JSONException the error is only logged and the method returns null, so
                // callers must handle a null result.
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException ex) {
                    Log.e(TAG, "Error converting SellerFee to JSONObject");
                }
                return jsonObject;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeString(mType);
                dest.writeDouble(mPercent);
                dest.writeDouble(mMinimumFee);
                dest.writeString(mRoundingMode);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<SellerFee> CREATOR = new Creator<SellerFee>() {
                @Override
                public SellerFee createFromParcel(Parcel in) {
                    return new SellerFee(in);
                }

                @Override
                public SellerFee[] newArray(int size) {
                    return new SellerFee[size];
                }
            };
        }

        /**
         * Debit card address that carries only a postal code.
         */
        public static class Address implements Parcelable {
            public Address() {
            }

            @SerializedName("postal_code")
            @Nullable
            String mPostalCode;

            /**
             * Reads back the single string written by writeToParcel.
             */
            public Address(final Parcel in) {
                mPostalCode = in.readString();

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeString(this.mPostalCode);
            }

            public static final Creator<Address> CREATOR =
                    new Creator<Address>() {
                        @Override
                        public Address createFromParcel(final Parcel in) {
                            return new Address(in);
                        }

                        @Override
                        public Address[] newArray(final int size) {
                            return new Address[size];
                        }
                    };
        }

    }

}
