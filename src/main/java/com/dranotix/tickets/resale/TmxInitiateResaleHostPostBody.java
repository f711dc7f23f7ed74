/*
 * Request body for starting a resale, serialized by Gson. It holds an event ID, seat posting and
 * order IDs, a payout price, a clawback instrument ID and per-seat items. Each item carries
 * section, row, seat and barcode strings plus two Price values.
 */
package com.dranotix.tickets.resale;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TmxInitiateResaleHostPostBody {

    @SerializedName("event_id")
    @Nullable public String mEventId;

    @SerializedName("seat_posting_ids")
    @Nullable List<String> mSeatPostingIds = new ArrayList<>();

    @SerializedName("order_id[]")
    @Nullable List<String> mOrderIds = new ArrayList<>();

    @SerializedName("payout_price")
    @Nullable Price mPayoutPrice = new Price();

    @SerializedName("clawback_instrument_id")
    @Nullable String mClawbackInstrumentId;

    /**
     * Starts empty, so "items" is written as [] when no items are added. Within each item, the
     * mIsGA boolean is always written.
     */
    @SerializedName("items")
    List<SeatItem> mSeatItems = new ArrayList<>();

    @Nullable
    public static String toJson(final TmxInitiateResaleHostPostBody body) {
        Gson gson = new Gson();
        return gson.toJson(body);
    }

    public static class Price {
        @SerializedName("amount")
        @Nullable public String mAmount;

        @SerializedName("currency")
        @Nullable public String mCurrency;
    }

    /**
     * One seat in the items list. It reuses Price for both the original face value and the last
     * sold value, and null members are left out of its JSON object.
     */
    public static class SeatItem {
        @SerializedName("seat_posting_id")
        String mSeatPostingId;

        @SerializedName("section")
        String mSection;

        @SerializedName("row")
        String mRow;

        @SerializedName("seat")
        String mSeat;

        @SerializedName("isGA")
        boolean mIsGA;

        @SerializedName("originalFaceValue")
        Price mOriginalFaceValue;

        @SerializedName("lastSoldValue")
        Price mLastSoldValue;

        @SerializedName("barcode")
        String mBarcode;
    }
}
