/*
 * Maps the JSON reply to a resale posting request into plain fields with Gson, then exposes it
 * through one interface whatever shape came back. The body carries either a HostPosting or an
 * ArchticsPosting object. getPostingResult picks whichever is present, and both classes implement
 * PostingResult, so callers read id, ticket count, price, refund method and payout method the same
 * way. Nested classes mirror the JSON nesting and are filled by reflection, so the SerializedName
 * keys, not the Java field names, must match the reply. Defaults set in field initializers survive
 * only when a key is absent; an explicit JSON null still overwrites object fields.
 */
package com.dranotix.tickets.resale;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.PostingDetails;

import java.util.ArrayList;
import java.util.List;

public class TmxInitiateResaleResponseBody {

  public final static String TAG = TmxInitiateResaleResponseBody.class.getSimpleName();

  @SerializedName("empty") boolean mEmpty;
  @SerializedName("archticsUpdated") boolean mArchticsUpdated;
  @SerializedName("hostPosting") @Nullable HostPosting mHostPosting;
  @SerializedName("archticsPosting") @Nullable ArchticsPosting mArchticsPosting;

  /**
   * Builds a fresh Gson per call with default settings, and nothing here turns on Expose
   * filtering, so every field is read. A null or empty string yields null. Malformed text throws
   * JsonSyntaxException to the caller, whereas the list parser for posting details catches it.
   */
  @Nullable public static final TmxInitiateResaleResponseBody fromJson(String responseString) {
    return new GsonBuilder().create().fromJson(responseString, TmxInitiateResaleResponseBody.class);
  }

  public PostingResult getPostingResult() {
    // The host posting wins when both are present. The result is null only when neither key was
    // sent or both were JSON null, so callers must check it before use.
    return mHostPosting == null ? mArchticsPosting : mHostPosting;
  }

  /**
   * Common view over the two posting shapes, each deriving these values from different fields. For
   * example, the ticket count is a stored quantity for host postings but the size of the ticket id
   * list for the other shape.
   */
  public interface PostingResult {
    String getPostingId();

    int getTicketCount();

    String getPrice();

    PostingDetails.RefundMethod getRefundMethod();

    PostingDetails.PaymentMethod getPayoutMethod();
  }

  public static class HostPosting implements PostingResult {

    @SerializedName("id") @Nullable String mId;
    @SerializedName("event_id") @Nullable String mEventId;
    @SerializedName("order_id") @Nullable String mOrderId;
    @SerializedName("order_src") @Nullable String mOrderSrc;
    @SerializedName("creation_date") @Nullable String mCreationDate;
    @SerializedName("posting_status") @Nullable String mPostingStatus;
    /**
     * Primitive, so it reads 0 when the key is absent, and getTicketCount returns it unchanged.
     */
    @SerializedName("quantity") int mQuantity;
    @SerializedName("debit_payout_option_disabled") boolean mDebitPayoutOptionDisabled;
    @SerializedName("payout_option") @Nullable PayoutOption mPayoutOption;
    /**
     * This field and debit_payout_option below carry no Nullable mark but are null when absent.
     * The mere presence of debit_payout_option decides getPayoutMethod ahead of payout_option.
     */
    @SerializedName("clawback_option") ClawbackOption clawbackOption;
    @SerializedName("debit_payout_option") DebitPayoutOption debitPayoutOption;
    @SerializedName("buyer_cost") @Nullable Price mBuyerCost;
    @SerializedName("price") @Nullable Price mPrice;
    @SerializedName("seller_fee") @Nullable Price mSellerFee;
    @SerializedName("seller_payout") @Nullable Price mSellerPayout;
    /**
     * Starts as an empty list; an explicit JSON null replaces it with null.
     */
    @SerializedName("posting_items") @Nullable List<PostingItem> mPostingItems = new ArrayList<>();

    public static class PostingItem {

      public final static String TAG = PostingItem.class.getSimpleName();

      @SerializedName("section") @Nullable String mSection = "";
      @SerializedName("row") @Nullable String mRow = "";
      @SerializedName("seat") @Nullable String mSeat = "";
      /**
       * Stays -1 when the key is absent, so a missing index is distinguishable from a sent 0.
       */
      @SerializedName("seat_index") int mSeatIndex = -1;
      @SerializedName("barcode") @Nullable String mBarcode = "";
      /**
       * Each item gets its own empty Price, so reading mAmount does not hit null when the key is
       * missing.
       */
      @SerializedName("original_value") @Nullable Price mOriginalValue = new Price();
      @SerializedName("last_sold_value") @Nullable Price mLastSoldValue = new Price();
    }

    public static class PayoutOption {

      public final static String TAG = PayoutOption.class.getSimpleName();

      @SerializedName("id") @Nullable String mId;
      @SerializedName("validated") boolean mValidated;
      @SerializedName("first_name") @Nullable String mFirstName;
      @SerializedName("last_name") @Nullable String mLastName;
      @SerializedName("routing") @Nullable String mRouting;
      @SerializedName("last_digits") @Nullable String mLastDigits;
      @SerializedName("account_type") @Nullable String mAccountType;
      @SerializedName("currency") @Nullable String mCurrency;
      @SerializedName("country") @Nullable Country mCountry;
    }

    public static final class ClawbackOption {

      public final static String TAG = ClawbackOption.class.getSimpleName();

      @SerializedName("is_clawback") boolean mIsClawback;
      @SerializedName("id") @Nullable String mId;
      @SerializedName("first_name") @Nullable String mFirstName;
      @SerializedName("last_name") @Nullable String mLastName;
      @SerializedName("billing_id") @Nullable String mBillingId;
      @SerializedName("description") @Nullable String mDescription;
      @SerializedName("expire_month") int mMonth;
      @SerializedName("expire_year") int mYear;
      @SerializedName("phone") @Nullable Phone mPhone;
      @SerializedName("type") @Nullable String mType;
      @SerializedName("last_digits") @Nullable String mLastDigits;
      @SerializedName("issuer") @Nullable String mIssuer;
      @SerializedName("billing_address") @Nullable BillingAddress mBillingAddress;

      public static final class BillingAddress {

        @SerializedName("line1") @Nullable String mLineOne;
        @SerializedName("city") @Nullable String mCity;
        @SerializedName("country") @Nullable Country mCountry;
        @SerializedName("region") @Nullable Region mRegion;
        @SerializedName("postal_code") @Nullable String mPostalCode;

        public static final class Region {

          public final static String TAG = Region.class.getSimpleName();

          @SerializedName("abbrev") @Nullable String mAbbrev = "";
        }
      }

      public static final class Phone {

        public final static String TAG = Phone.class.getSimpleName();

        @SerializedName("number") @Nullable String mNumber = "";
      }
    }

    public final static class DebitPayoutOption {

      /**
       * These fields are private with accessors, unlike the package-private fields of the sibling
       * classes. Gson reads them by reflection either way, since no Expose filtering is enabled.
       */
      @SerializedName("validated") @Expose private boolean validated;
      @SerializedName("last_digits") @Expose private String lastDigits;
      @SerializedName("id") @Expose private String id;
      @SerializedName("card_holder_name") @Expose private String cardHolderName;
      @SerializedName("expiry_month") @Expose private String expiryMonth;
      @SerializedName("expiry_year") @Expose private String expiryYear;
      @SerializedName("postal_code") @Expose private String postalCode;

      public boolean isValidated() {
        return validated;
      }

      public void setValidated(boolean validated) {
        this.validated = validated;
      }

      public String getLastDigits() {
        return lastDigits;
      }

      public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
      }

      public String getId() {
        return id;
      }

      public void setId(String id) {
        this.id = id;
      }

      public String getCardHolderName() {
        return cardHolderName;
      }

      public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
      }

      public String getExpiryMonth() {
        return expiryMonth;
      }

      public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
      }

      public String getExpiryYear() {
        return expiryYear;
      }

      public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
      }

      public String getPostalCode() {
        return postalCode;
      }

      public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
      }
    }

    public static final class Country {

      public final static String TAG = Country.class.getSimpleName();

      @SerializedName("id") @Nullable String mId = "";
      @SerializedName("abbrev") @Nullable String mAbbrev = "";
      @SerializedName("standard") @Nullable String mStandard = "";
    }

    public static class Price {

      public static final String TAG = Price.class.getSimpleName();

      /**
       * Amount stays as the server's string and is not parsed. It defaults to empty, so getPrice
       * yields an empty string instead of null when amount is missing.
       */
      @SerializedName("currency") @Nullable String mCurrency = "";
      @SerializedName("amount") @Nullable String mAmount = "";
    }

    @Override public String getPrice() {
      // Returns an empty string when no price object came back. If the object came back with
      // amount set to JSON null, null is returned.
      return mPrice == null ? "" : mPrice.mAmount;
    }

    @Override public PostingDetails.PaymentMethod getPayoutMethod() {
      // The debit option is checked first. A reply with both options reports DEBIT_CARD, one with
      // only payout_option reports ACH, and one with neither returns null.
      if (debitPayoutOption != null) {
        return PostingDetails.PaymentMethod.DEBIT_CARD;
      } else if (mPayoutOption != null) {
        return PostingDetails.PaymentMethod.ACH;
      } else {
        return null;
      }
    }

    @Override public PostingDetails.RefundMethod getRefundMethod() {
      // A missing clawback option is passed on as an empty string, and a present option passes its
      // type, which may itself be null. Turning the string into an enum is left entirely to
      // getEnumByString.
      return PostingDetails.RefundMethod.getEnumByString(
          clawbackOption == null ? "" : clawbackOption.mType);
    }

    @Override public String getPostingId() {
      return mId;
    }

    @Override public int getTicketCount() {
      return mQuantity;
    }
  }

  public static class ArchticsPosting implements PostingResult {

    @Expose @SerializedName("status") @Nullable public String status;
    @Expose @SerializedName("payout_price") @Nullable public PayoutPrice payoutPrice;
    /**
     * Raw method string; the enum is derived on every call through the static mapper below.
     */
    @Expose @SerializedName("payout_method") @Nullable String payoutMethod;
    @Expose @SerializedName("ticket_ids") @Nullable List<String> ticketIds = null;
    @Expose @SerializedName("pricing_model") @Nullable public String pricingModel;
    @Expose @SerializedName("expiration_offset") public int expirationOffset;
    @Expose @SerializedName("is_allow_splits") public boolean isAllowSplits;
    @Expose @SerializedName("posting_id") @Nullable public String postingId;

    @Override public int getTicketCount() {
      // Counts ids rather than reading a stored number, so three ids give 3 and a missing list
      // gives 0.
      return ticketIds == null ? 0 : ticketIds.size();
    }

    @Override public String getPrice() {
      // Uses the preformatted dollars string, not the integer value. Yields an empty string when
      // payout_price is absent.
      return payoutPrice == null ? "" : payoutPrice.valueDollars;
    }

    @Override public PostingDetails.PaymentMethod getPayoutMethod() {
      return getPayoutMethod(payoutMethod);
    }

    /**
     * Matching is exact and case-sensitive, and any unrecognised string falls through to ACH. So
     * "check" gives PERSONAL_CHECK, while "Check" or an empty string give ACH, and only null gives
     * null.
     */
    public static PostingDetails.PaymentMethod getPayoutMethod(String payoutMethod) {
      if (payoutMethod == null) {
        return null;
      }
      if (payoutMethod.equals("check")) {
        return PostingDetails.PaymentMethod.PERSONAL_CHECK;
      }
      if (payoutMethod.equals("account_credit")) {
        return PostingDetails.PaymentMethod.SELLER_CREDIT;
      }
      return PostingDetails.PaymentMethod.ACH;
    }

    @Nullable @Override public String getPostingId() {
      return postingId;
    }

    @Override public PostingDetails.RefundMethod getRefundMethod() {
      // Always null, because this posting shape carries no clawback data to derive a refund method
      // from.
      return null;
    }

    public static class PayoutPrice {

      @Expose @SerializedName("currency") @Nullable public String currency;
      /**
       * Integer value kept alongside valueDollars; getPrice reads only the string.
       */
      @Expose @SerializedName("value") public int value;
      @Expose @SerializedName("valueDollars") @Nullable String valueDollars;
    }
  }
}
