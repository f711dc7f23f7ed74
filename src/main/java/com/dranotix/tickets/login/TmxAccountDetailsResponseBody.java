/*
 * Gson data model for an account-details response that carries an Archtics member block and a host
 * member block, with static helpers to parse it from JSON and write it back. Each block is a
 * Serializable class whose public fields map JSON keys through @SerializedName. Nested Country
 * types model the different country shape each backend returns. The hmac id and do-not-sell
 * setters let a caller amend a member after it has been parsed.
 */
package com.dranotix.tickets.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class TmxAccountDetailsResponseBody {

    public static final String TAG = TmxAccountDetailsResponseBody.class.getSimpleName();

    /**
     * Starts as an empty instance; because this class has a no-argument constructor, Gson runs
     * this initializer, so a missing archticsMember key keeps the empty object while an explicit
     * JSON null replaces it with null.
     */
    @SerializedName("archticsMember")
    @Nullable
    private TmxArchticsMemberInfo mArchticsGetMemberInfo = new TmxArchticsMemberInfo();

    @SerializedName("hostMember")
    @Nullable
    private TmxHostMemberInfo mHostGetMemberInfo = new TmxHostMemberInfo();

    /**
     * Throws Gson's JsonSyntaxException on malformed input and returns null for an empty string,
     * so callers must handle both outcomes.
     */
    public static TmxAccountDetailsResponseBody fromJson(@NonNull final String jsonString) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonString, TmxAccountDetailsResponseBody.class);
    }

    public static String toJson(TmxAccountDetailsResponseBody memberInfo) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(memberInfo);
    }

    @Nullable
    public TmxArchticsMemberInfo getArchticsMemberInfo() {
        return mArchticsGetMemberInfo;
    }

    @Nullable
    public TmxHostMemberInfo getHostMemberInfo() {
        return mHostGetMemberInfo;
    }

    public void setArchticsGetMemberInfo(@Nullable TmxArchticsMemberInfo archticsGetMemberInfo) {
        this.mArchticsGetMemberInfo = archticsGetMemberInfo;
    }

    public void setHostGetMemberInfo(@Nullable TmxHostMemberInfo hostGetMemberInfo) {
        this.mHostGetMemberInfo = hostGetMemberInfo;
    }

    public static final class TmxArchticsMemberInfo implements Serializable {

        public static final String TAG = TmxArchticsMemberInfo.class.getSimpleName();
        /**
         * A fixed serial id keeps Java serialization of stored instances readable as long as the
         * fields keep their types.
         */
        private static final long serialVersionUID = -642851492884003467L;

        @SuppressWarnings("unused")
        @SerializedName("member_id")
        @NonNull
        public String mArchticsLocalId;

        @SuppressWarnings("unused")
        @SerializedName("global_user_id")
        @NonNull
        public String mArchticsGlobalId;

        /**
         * Boolean fields default to false whenever their key is absent from the JSON.
         */
        @SuppressWarnings("unused")
        @SerializedName("doNotSell")
        public boolean mDoNotSell;

        @SuppressWarnings("unused")
        @SerializedName("can_edit")
        public boolean mCanEdit;

        @SuppressWarnings("unused")
        @SerializedName("first_name")
        @Nullable
        public String mFirstName;

        @SuppressWarnings("unused")
        @SerializedName("middle_name")
        @Nullable
        public String mMiddleName;

        @SuppressWarnings("unused")
        @SerializedName("last_name")
        @Nullable
        public String mLastName;

        @SuppressWarnings("unused")
        @SerializedName("phone")
        @Nullable
        public String mPhone;

        @SuppressWarnings("unused")
        @SerializedName("country")
        @Nullable
        public Country mCountry;

        @SuppressWarnings("unused")
        @SerializedName("postal_code")
        @Nullable
        public String mPostalCode;

        @SuppressWarnings("unused")
        @SerializedName("title")
        @Nullable
        public String mTitle;

        @SuppressWarnings("unused")
        @SerializedName("birth_date")
        @Nullable
        public String mBirthDate;

        @SuppressWarnings("unused")
        @SerializedName("company_name")
        @Nullable
        public String mCompanyName;

        @SuppressWarnings("unused")
        @SerializedName("email")
        @Nullable
        public String mEmail;

        @SuppressWarnings("unused")
        @SerializedName("gender")
        @Nullable
        public String mGender;

        @SuppressWarnings("unused")
        @SerializedName("member_type")
        @Nullable
        public String mMemberType;

        @SuppressWarnings("unused")
        @SerializedName("is_terms_of_use_acceptance_required")
        public boolean mIsTouAcceptanceRequired;

        @SuppressWarnings("unused")
        @SerializedName("is_using_temporary_password")
        public boolean mIsUsingTemporaryPassword;

        @SuppressWarnings("unused")
        @SerializedName("terms_of_use")
        public String mTermsOfUse;

        @SuppressWarnings("unused")
        @SerializedName("terms_of_use_version")
        @Nullable
        public String mTermsOfUseVersion;

        @SuppressWarnings("unused")
        @SerializedName("can_resale")
        public boolean mCanResale;

        @SuppressWarnings("unused")
        @SerializedName("can_transfer")
        public boolean mCanTransfer;

        @SuppressWarnings("unused")
        @SerializedName("can_edit_password")
        public boolean mCanEditPassword;

        /**
         * Defaults to an empty list when the key is absent; an explicit null in the JSON sets the
         * field to null.
         */
        @SuppressWarnings("unused")
        @SerializedName("member_related_accounts")
        @Nullable
        public List<MemberRelatedAccount> mMemberRelatedAccounts = new ArrayList<>();

        @SuppressWarnings("unused")
        @SerializedName("has_inventory")
        public boolean mHasInventory;

        @SuppressWarnings("unused")
        @SerializedName("can_render")
        public boolean mCanRender;

        @SuppressWarnings("unused")
        @SerializedName("can_return_ticket_in_venue")
        public boolean mCanReturnTicketInVenue;

        @SuppressWarnings("unused")
        @SerializedName("can_upgrade_in_venue")
        public boolean mCanUpgradeInVenue;

        @SuppressWarnings("unused")
        @SerializedName("can_sit_with_friends_in_venue")
        public boolean mCanSitWithFriendsInVenue;

        String mArchticsHmacId;

        /**
         * Parses a single Archtics member object, with the same error and empty-input behavior as
         * the outer fromJson.
         */
        public static TmxArchticsMemberInfo fromJson(@NonNull final String jsonString) {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(jsonString, TmxArchticsMemberInfo.class);
        }

        public void setArchticsHmacId(String archticsHmacId) {
            this.mArchticsHmacId = archticsHmacId;
        }

        public void setDoNotSell(boolean doNotSell) {
            this.mDoNotSell = doNotSell;
        }

        /**
         * One account linked to the member; the no-argument constructor lets Gson build it through
         * its normal constructor path.
         */
        public static final class MemberRelatedAccount implements Serializable {

            public static final String TAG = MemberRelatedAccount.class.getSimpleName();
            private static final long serialVersionUID = -534861324884003467L;

            @SuppressWarnings("unused")
            @SerializedName("member_id")
            @Nullable
            public String mMemberId;

            @SuppressWarnings("unused")
            @SerializedName("name")
            @Nullable
            public String mName;

            /**
             * is_current and is_default are independent flags, and this class places no limit on
             * both being true for one account.
             */
            @SuppressWarnings("unused")
            @SerializedName("is_current")
            public boolean mIsCurrent;

            @SuppressWarnings("unused")
            @SerializedName("is_default")
            public boolean mIsDefault;

            public MemberRelatedAccount() {
            }

            public MemberRelatedAccount(
                @Nullable String memberId,
                @Nullable String name,
                boolean isCurrent,
                boolean isDefault
            ) {
                this.mMemberId = memberId;
                this.mName = name;
                this.mIsCurrent = isCurrent;
                this.mIsDefault = isDefault;
            }
        }

        /**
         * Archtics country keyed by a string country_id; it has only a two-argument constructor,
         * so Gson creates it without running any constructor, and unset fields stay null.
         */
        public static final class Country implements Serializable {

            public static final String TAG = Country.class.getSimpleName();

            @SuppressWarnings("unused")
            @SerializedName("country_id")
            @Nullable
            public String mCountryId;

            @SuppressWarnings("unused")
            @SerializedName("name")
            @Nullable
            public String mName;

            public Country(@Nullable String countryId, @Nullable String name) {
                this.mCountryId = countryId;
                this.mName = name;
            }
        }
    }

    public static final class TmxHostMemberInfo implements Serializable {

        public static final String TAG = TmxHostMemberInfo.class.getSimpleName();

        @SuppressWarnings("unused")
        @SerializedName("member_id")
        @NonNull
        public String mHostLocalId;

        @SuppressWarnings("unused")
        @SerializedName("doNotSell")
        public boolean mDoNotSell;

        @SuppressWarnings("unused")
        @SerializedName("global_user_id")
        @NonNull
        public String mHostGlobalId;

        @SuppressWarnings("unused")
        @SerializedName("first_name")
        @Nullable
        public String mFirstName;

        @SuppressWarnings("unused")
        @SerializedName("last_name")
        @Nullable
        public String mLastName;

        @SuppressWarnings("unused")
        @SerializedName("email")
        @Nullable
        public String mEmail;

        @SuppressWarnings("unused")
        @SerializedName("preferred_lang")
        @Nullable
        public String mPreferredLang;

        @SuppressWarnings("unused")
        @SerializedName("market")
        @Nullable
        public String mMarket;

        /**
         * Starts as an empty Country with id 0 and a null standard, and that default remains when
         * the key is missing.
         */
        @SuppressWarnings("unused")
        @SerializedName("country")
        @Nullable
        public Country mCountry = new Country();

        @SuppressWarnings("unused")
        @SerializedName("postal_code")
        @Nullable
        public String mPostalCode;

        /**
         * Gson serializes this field under its Java name mHmacId; setHmacId also sets it.
         */
        String mHmacId;

        /**
         * The host country shape differs from the Archtics one: a numeric id plus a standard
         * string, with id 0 when the key is absent.
         */
        public static final class Country implements Serializable {

            public static final String TAG = Country.class.getSimpleName();
            private static final long serialVersionUID = -642921492884000607L;

            @SuppressWarnings("unused")
            @SerializedName("id")
            public int mId;

            @SuppressWarnings("unused")
            @SerializedName("standard")
            @Nullable
            public String mStandard;

            public Country() {
            }

            public Country(int id, @Nullable String standard) {
                this.mId = id;
                this.mStandard = standard;
            }
        }

        /**
         * Overrides the doNotSell value that was read from JSON.
         */
        public void setDoNotSell(boolean optout) {
            this.mDoNotSell = optout;
        }

        public void setHmacId(String hmacId) {
            this.mHmacId = hmacId;
        }
    }

    /**
     * Holds only a Country type shaped like the Archtics one and declares no member fields of its
     * own.
     */
    public static final class TmxMfxMemberInfo implements Serializable {
        public static final class Country implements Serializable {
            @SuppressWarnings("unused")
            @SerializedName("country_id")
            @Nullable
            public String mCountryId;

            @SuppressWarnings("unused")
            @SerializedName("name")
            @Nullable
            public String mName;

            public Country(@Nullable String countryId, @Nullable String name) {
                this.mCountryId = countryId;
                this.mName = name;
            }
        }
    }
}
