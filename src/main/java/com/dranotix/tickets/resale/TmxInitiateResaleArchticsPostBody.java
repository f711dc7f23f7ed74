/*
 * Request body for starting a resale, serialized by Gson into nested JSON. It holds an event, a
 * payout price and method, seat descriptions, and sections that hold rows that hold tickets.
 * Callers set the fields directly and then pass the body to toJson.
 */
package com.dranotix.tickets.resale;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class TmxInitiateResaleArchticsPostBody {

    @SerializedName("pricing_model")
    @Nullable String mPricingModel;

    /**
     * Starts null, so "ticket_ids" is left out of the JSON until a list is assigned. The other
     * lists start empty and are written as [].
     */
    @SerializedName("ticket_ids")
    @Nullable List<String> mTicketIds = null;

    /**
     * This int and the boolean below are always written, as 0 and false when unset.
     */
    @SerializedName("expiration_offset")
    int mExpirationOffset;

    @SerializedName("is_allow_splits")
    boolean mIsAllowSplits;

    @SerializedName("payout_price")
    @Nullable PayoutPrice mPayoutPrice = new PayoutPrice();

    @SerializedName("payout_method")
    @Nullable String mPayoutMethod;

    @SerializedName("event")
    @Nullable Event mEvent = new Event();

    @SerializedName("seat_descriptions")
    @Nullable List<SeatDescription> mSeatDescriptions = new ArrayList<>();

    /**
     * Final, so callers add sections to this list rather than replace it. Section.mRows works the
     * same way.
     */
    @SerializedName("sections")
    @Nullable final List<Section> mSections = new ArrayList<>();

    @Nullable
    public static String toJson(final TmxInitiateResaleArchticsPostBody body) {
        // Uses Gson's default settings, so null fields such as an unset pricing model are omitted.
        final Gson gson = new Gson();
        return gson.toJson(body);
    }

    public static final class PayoutPrice  {
        @SerializedName("amount")
        @Nullable public String mAmount;

        @SerializedName("currency")
        @Nullable public String mCurrency;

        public PayoutPrice() { }
    }

    public static final class Event {
        @SerializedName("event_id")
        @Nullable public String mEventId;

        public Event() { }
    }

    public static final class Section {

        @SerializedName("section_name")
        @Nullable String mSectionName;

        @SerializedName("rows")
        @Nullable
        final List<Row> mRows = new ArrayList<>();

        public Section() { }
    }

    public static final class Row {
        @SerializedName("row_name")
        @Nullable String mRowName;

        @SerializedName("tickets")
        @Nullable List<Ticket> mTickets = new ArrayList<>();
    }

    public static final class Ticket {
        @SerializedName("ticket_id")
        @Nullable String mTicketId;
    }

    public static final class SeatDescription {
        @SerializedName("description")
        @Nullable String mDescription;

        @SerializedName("is_required")
        boolean mIsRequired;
    }
}
