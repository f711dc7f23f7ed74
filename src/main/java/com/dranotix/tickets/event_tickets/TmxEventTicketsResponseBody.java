/*
 * Gson model of GET {base}/events/securetickets/{eventId}.json (and of the prefetch of all tickets):
 * the member's tickets of an event (EventTicket: seat, order, source, transfer and posting states,
 * delivery with the entry code, ticket actions, fan and price details), the host orders that were
 * voided and the tickets the server failed to load. Tickets are also kept in cache files (Java
 * serialization), so every part is Serializable. Java reads most parts as public fields; Kotlin
 * reads the getters as properties and may also call the getters and setters.
 */
package com.dranotix.tickets.event_tickets;

import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket;
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class TmxEventTicketsResponseBody implements Serializable {

    /**
     * Static, so neither Java serialization nor Gson writes it with the body, and one instance
     * serves every fromJson call.
     */
    private static final Gson GSON = new Gson();

    /**
     * Starts empty, so a body parsed without a "tickets" key reads as no tickets. The setter can
     * still store null, which is why hasRotatingEntryTicket checks for it.
     */
    @SerializedName("tickets") @Nullable private List<EventTicket> tickets = new ArrayList<>();
    /**
     * No default here: these two lists stay null when the server leaves them out.
     */
    @SerializedName("voidedOrders") @Nullable private List<HostVoidedOrder> voidedOrders;
    @SerializedName("failed") @Nullable private List<FailedTicket> failed;

    @Nullable public List<EventTicket> getTickets() { return tickets; }
    public void setTickets(@Nullable List<EventTicket> tickets) { this.tickets = tickets; }
    @Nullable public List<HostVoidedOrder> getVoidedOrders() { return voidedOrders; }
    public void setVoidedOrders(@Nullable List<HostVoidedOrder> voidedOrders) { this.voidedOrders = voidedOrders; }
    @Nullable public List<FailedTicket> getFailed() { return failed; }
    public void setFailed(@Nullable List<FailedTicket> failed) { this.failed = failed; }

    /**
     * True when a ticket enters with a rotating code (segment type ROTATING_SYMBOLOGY or
     * NFC_ROTATING_SYMBOLOGY), whose codes follow the secure-entry clock.
     */
    public boolean hasRotatingEntryTicket() {
        if (tickets == null) {
            return false;
        }
        for (EventTicket ticket : tickets) {
            // A ticket without delivery, or with no segment type, gives null, and
            // equalsIgnoreCase(null) is false, so such a ticket never counts.
            String segmentType = ticket.mDelivery == null ? null : ticket.mDelivery.segmentType;
            // Case is ignored, so "rotating_symbology" counts as well.
            if ("ROTATING_SYMBOLOGY".equalsIgnoreCase(segmentType)
                    || "NFC_ROTATING_SYMBOLOGY".equalsIgnoreCase(segmentType)) {
                // Stops at the first match: one rotating ticket among ten plain ones is enough for
                // true.
                return true;
            }
        }
        return false;
    }

    /** The parsed body, or null when [json] is not a tickets body. */
    @Nullable
    public static TmxEventTicketsResponseBody fromJson(@Nullable String json) {
        // Null, "" and whitespace-only text such as "   " return null before Gson is called.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, TmxEventTicketsResponseBody.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Gson builds it through the no-argument constructor; TicketPostingMapper and the
     * seat-location constructor build it by hand. Fields prefixed with m are public and read
     * directly, and the private fields further down are reached only through their getters.
     */
    public static final class EventTicket implements Serializable {
        @SerializedName("ticketId") @Nullable public String mTicketId;
        @SerializedName("eventId") @Nullable public String mEventId;
        @SerializedName("archticsEventId") @Nullable public String mArchticsEventId;
        @SerializedName("discoEventId") @Nullable public String mDiscoEventId;
        @SerializedName("eventName") @Nullable public String mEventName;
        @SerializedName("eventDate") @Nullable public TmxEventListResponseBody.EventDate mEventDate;
        @SerializedName("eventDescription") @Nullable public String mEventDescription;
        /**
         * The JSON key and the field name differ here and for the section, row and seat labels
         * below, so a search by key finds the annotation, not the field.
         */
        @SerializedName("eventImageUrl") @Nullable public String mEventImageLink;
        @SerializedName("venue") @Nullable public String mVenue;
        @SerializedName("venueDetails") @Nullable public String mVenueDetails;
        @SerializedName("artistId") @Nullable public String mArtistId;
        @SerializedName("artistName") @Nullable public String mArtistName;
        @SerializedName("orderId") @Nullable public String mOrderId;
        /**
         * Stored under legacyOrderId, the same key HostVoidedOrder.refOrderId reads.
         */
        @SerializedName("legacyOrderId") @Nullable public String mRefOrderId;
        @SerializedName("encodedOrderId") @Nullable public String mEncodedOrderId;
        @SerializedName("orderStatus") @Nullable public String mOrderStatus;
        @SerializedName("purchaseDate") @Nullable public String mPurchaseDate;
        @SerializedName("section") @Nullable public String mSectionLabel;
        @SerializedName("row") @Nullable public String mRowLabel;
        @SerializedName("seat") @Nullable public String mSeatLabel;
        @SerializedName("seatType") @Nullable public String mSeatType;
        /**
         * A primitive, so an absent key gives false; isSeatTypeGA also reads it.
         */
        @SerializedName("generalAdmission") public boolean mGeneralAdmission;
        @SerializedName("seatAttributes") @Nullable public List<SeatAttributes> mSeatAttributes;
        @SerializedName("ticketTypeDescription") @Nullable public String mTicketTypeDescription;
        @SerializedName("terms") @Nullable public String mTerms;
        @SerializedName("currency") @Nullable public String mCurrency;
        @SerializedName("transferStatus") @Nullable public String mTransferStatus;
        @SerializedName("transferId") @Nullable public String mTransferId;
        @SerializedName("transferDate") @Nullable public String mTransferDate;
        @SerializedName("seatTransferId") @Nullable public String mSeatTransferId;
        /** The host order token a transfer of this ticket sends (TmxTransferDialogModel). */
        @SerializedName("orderToken") @Nullable public String orderToken;
        /** Seat location labels the venue overrides (shown or hidden), read by the invite details. */
        @SerializedName("sectionLabelOverride") @Nullable public SuppressedLabel mSectionLabelOverride;
        @SerializedName("rowLabelOverride") @Nullable public SuppressedLabel mRowLabelOverride;
        @SerializedName("seatLabelOverride") @Nullable public SuppressedLabel mSeatLabelOverride;

        /**
         * Leaves every field at its default (null, false or 0) for Gson or the caller to fill.
         */
        public EventTicket() {
        }

        /** A ticket that only carries a seat location, for the seat location rules (invite details). */
        public EventTicket(@Nullable String sectionLabel, @Nullable SuppressedLabel sectionSuppressedLabel,
                           @Nullable String rowLabel, @Nullable SuppressedLabel rowSuppressedLabel,
                           @Nullable String seatLabel, @Nullable SuppressedLabel seatSuppressedLabel) {
            // Only the six seat-location fields are set; ids, delivery and every other field stay
            // null, false or 0.
            mSectionLabel = sectionLabel;
            mSectionLabelOverride = sectionSuppressedLabel;
            mRowLabel = rowLabel;
            mRowLabelOverride = rowSuppressedLabel;
            mSeatLabel = seatLabel;
            mSeatLabelOverride = seatSuppressedLabel;
        }
        /**
         * Ordinary instance fields even though they are declared after the constructors; an absent
         * key gives 0.
         */
        @SerializedName("transferSentCount") public int mTransferSentCount;
        @SerializedName("transferClaimedCount") public int mTransferClaimedCount;
        @SerializedName("transfer") @Nullable public TmxTransferDetailsResponseBody.TmxTransferDetailItem mTransfer;
        @SerializedName("postingStatus") @Nullable public String mPostingStatus;
        @SerializedName("postingId") @Nullable public String mPostingId;
        @SerializedName("seatPostingId") @Nullable public String mSeatPostingId;
        /** The seats of a ticket that covers several, each with its seat posting id (PostingPolicyHelper). */
        @SerializedName("postingPolicyTickets") @Nullable private List<EventTicket> postingPolicyTickets;
        @NonNull public List<EventTicket> getPostingPolicyTickets() {
            // When the field is null each call returns a new empty list, so adding to it stores
            // nothing. Otherwise the stored list itself comes back, and changes to it stay on the
            // ticket.
            return postingPolicyTickets != null ? postingPolicyTickets : new ArrayList<>();
        }
        @Nullable public String getSeatPostingId() { return mSeatPostingId; }
        @SerializedName("resaleListedCount") public int mResaleListedCount;
        @SerializedName("resaleSoldCount") public int mResaleSoldCount;
        /**
         * Filled from the JSON, or by TicketPostingMapper with the whole posting the ticket came
         * from.
         */
        @SerializedName("posting") @Nullable public TmxPostingDetailsResponseBody.TmxPostingItem mPosting;
        @SerializedName("renderStatus") @Nullable public String mRenderStatus;
        @SerializedName("delivery") @Nullable public Delivery mDelivery;
        @SerializedName("deliveryServiceType") @Nullable public String mDeliveryServiceType;
        @SerializedName("ticketActions") @Nullable public List<TicketAction> mTicketActions;
        @SerializedName("fanInfo") @Nullable public FanInfo mFanInfo;
        @SerializedName("thirdPartyResale") public boolean mThirdPartyResale;
        @SerializedName("thirdPartySeatFrom") @Nullable public String mThirdPartySeatFrom;
        @SerializedName("thirdPartySeatThru") @Nullable public String mThirdPartySeatThru;
        @SerializedName("thirdPartySeatQty") public int mThirdPartySeatQty;
        @SerializedName("streamingEvent") public boolean mStreamingEvent;
        @SerializedName("eventCode") @Nullable public String mEventCode;
        /** Set by the tickets prefetcher when it caches the ticket: the event it belongs to. */
        @Nullable public String refEventId;
        /** Set with refEventId: the member the ticket's event was loaded for (null for HOST). */
        @Nullable public String memberIdFilter;
        @SerializedName("f2fExchangeEnabled") public boolean mIsF2FExchangeEnabled;
        @SerializedName("useTmtt") public boolean mUseTmtt;
        @SerializedName("color") @Nullable public String mColor;
        @SerializedName("promoterBranding") @Nullable public TmxEventListResponseBody.PromoterBranding mPromoterBranding;
        @SerializedName("healthCheck") @Nullable public TmxEventListResponseBody.HealthCheck mHealthCheck;
        @SerializedName("hostBranding") @Nullable public HostBranding mHostBranding;
        @SerializedName("hostv3Branding") @Nullable public HostV3Branding hostv3Branding;
        @SerializedName("vipText") @Nullable public String vipText;

        /** Set on the tickets of a voided host order, which stay visible as void. */
        public boolean isVoidedOrder;
        /** Set on the placeholder ticket shown while the real tickets are not there yet. */
        public boolean isFakeTicket;
        /** Ids of the host orders that were voided, on the placeholder of a voided order. */
        @Nullable public List<String> voidedOrderIds;

        /**
         * Private from here on: Java reaches these fields only through the getters and setters
         * below, and Kotlin as properties.
         */
        @SerializedName("source") @Nullable private EventSource source;
        @SerializedName("barcode") @Nullable private String barcode;
        @SerializedName("barcodeUrl") @Nullable private String barcodeUrl;
        @SerializedName("entryGate") @Nullable private String entryGate;
        @SerializedName("recipient") @Nullable private TmxTransferDetailsResponseBody.Recipient recipient;
        /**
         * Read by getMTicketType, which gives it precedence over the type description.
         */
        @SerializedName("vip") private boolean vip;
        @SerializedName("identityEntry") private boolean identityEntry;
        @SerializedName("superbowl") private boolean superbowl;
        @SerializedName("thirdParty") private boolean thirdParty;
        /**
         * The getters for thirdParty and mfaOnViewBarcode are named isThirdPartyType and
         * isMfaOnViewBarcodeEnabled, not after the fields.
         */
        @SerializedName("mfaOnViewBarcode") private boolean mfaOnViewBarcode;
        @SerializedName("assignStatus") @Nullable private String assignStatus;
        @SerializedName("moreActionsStatus") @Nullable private String moreActionsStatus;
        @SerializedName("exchangeStatus") @Nullable private String exchangeStatus;
        @SerializedName("sellButtonOverrideURL") @Nullable private String sellButtonOverrideURL;
        /** Id of the seat at a host event; the tickets screen finds a ticket again by it after a reload. */
        @SerializedName("seatId") @Nullable private String seatId;
        /**
         * Kept as the raw string; getVipColor parses it each time it is asked.
         */
        @SerializedName("vipColor") @Nullable private String vipColor;
        @SerializedName("deviceKeyBindingRequired") private boolean deviceKeyBindingRequired;
        @SerializedName("assign") @Nullable private AssignSecureTicket assign;
        @SerializedName("ticketDescription") @Nullable private String ticketDescription;
        @SerializedName("displayBarcode") @Nullable private String displayBarcode;
        /**
         * A float, and 0 when the body has no price.
         */
        @SerializedName("ticketPrice") private float ticketPrice;
        /**
         * Read through getTicketPriceBreakdown, whose name differs from the key.
         */
        @SerializedName("priceComponents") @Nullable private List<BreakdownPrice> priceComponents;
        @SerializedName("priceCodes") @Nullable private List<String> priceCodes;
        @SerializedName("ticketLines") @Nullable private List<String> ticketLines;
        @SerializedName("addedValues") @Nullable private List<AddedValue> addedValues;

        @Nullable public String getEventId() { return mEventId; }
        @Nullable public EventSource getSource() { return source; }
        public void setSource(@Nullable EventSource source) { this.source = source; }
        @Nullable public String getBarcode() { return barcode; }
        @Nullable public String getBarcodeUrl() { return barcodeUrl; }
        /**
         * Null becomes "", so callers can test for emptiness without a null check.
         */
        @NonNull public String getEntryGate() { return entryGate != null ? entryGate : ""; }
        @Nullable public String getDiscoEventId() { return mDiscoEventId; }
        @Nullable public AssignSecureTicket getAssign() { return assign; }
        @Nullable public String getTicketDescription() { return ticketDescription; }
        @Nullable public String getDisplayBarcode() { return displayBarcode; }
        public boolean isDeviceKeyBindingRequired() { return deviceKeyBindingRequired; }

        /** The VIP colour of the ticket, or white when it has none or it does not parse. */
        @ColorInt
        public int getVipColor() {
            try {
                // "#FF0000" gives red. Null or "" gives white without parsing, and a text
                // Color.parseColor rejects, such as "notacolour", throws IllegalArgumentException
                // and also gives white.
                return vipColor != null && !vipColor.isEmpty() ? Color.parseColor(vipColor) : Color.WHITE;
            } catch (IllegalArgumentException e) {
                return Color.WHITE;
            }
        }
        @Nullable public Delivery getDelivery() { return mDelivery; }
        @Nullable public TmxTransferDetailsResponseBody.Recipient getRecipient() { return recipient; }
        public void setRecipient(@Nullable TmxTransferDetailsResponseBody.Recipient recipient) { this.recipient = recipient; }
        @Nullable public String getVipText() { return vipText; }
        @Nullable public String getAssignStatus() { return assignStatus; }
        @Nullable public String getMoreActionsStatus() { return moreActionsStatus; }
        @Nullable public String getExchangeStatus() { return exchangeStatus; }
        @Nullable public String getSellButtonOverrideURL() { return sellButtonOverrideURL; }
        @Nullable public String getSeatId() { return seatId; }
        public float getTicketPrice() { return ticketPrice; }
        @Nullable public List<BreakdownPrice> getTicketPriceBreakdown() { return priceComponents; }
        @Nullable public List<String> getPriceCodes() { return priceCodes; }
        @Nullable public List<String> getTicketLines() { return ticketLines; }
        @Nullable public List<AddedValue> getAddedValues() { return addedValues; }

        public boolean isIdentityEntry() { return identityEntry; }
        public boolean isSuperbowl() { return superbowl; }
        public boolean isThirdPartyType() { return thirdParty; }
        public boolean isMfaOnViewBarcodeEnabled() { return mfaOnViewBarcode; }

        public boolean isSeatTypeGA() {
            // GA when the flag is set or the seat type names it in any case: seatType "ga" with
            // the flag false gives true, and a null seatType with the flag false gives false.
            return mGeneralAdmission || "GENERAL_ADMISSION".equalsIgnoreCase(mSeatType) || "GA".equalsIgnoreCase(mSeatType);
        }

        /** Kind of ticket; only a VIP ticket has a text of its own. */
        @Nullable
        public TicketType getMTicketType() {
            // VIP wins even when vipText is null and a description exists. Each call builds a new
            // object, and TicketType does not override equals, so the results of two calls are not
            // equal to each other.
            if (vip) {
                return new TicketType.Vip(vipText);
            }
            // Neither VIP nor a description gives null, so callers must handle a ticket with no
            // type.
            return mTicketTypeDescription != null ? new TicketType.Standard(mTicketTypeDescription) : null;
        }

        /** Delivery is pending: the order or delivery is delayed, or the delivery date is still ahead. */
        public boolean isInDelayedStatus() {
            // The checks run left to right and stop at the first true one, so the delivery date is
            // parsed only when neither status says DELAYED.
            return "DELAYED".equalsIgnoreCase(mOrderStatus)
                    || (mDelivery != null && "DELAYED".equalsIgnoreCase(mDelivery.mType))
                    || getDurationToDeliveryDate() > 0;
        }

        /** Milliseconds until the delivery date, or 0 when there is none or it has passed. */
        public long getDurationToDeliveryDate() {
            if (mDelivery == null || mDelivery.mDeliveryDate == null) {
                return 0;
            }
            // A new format on every call, because SimpleDateFormat keeps parse state and cannot be
            // shared between threads. The Z is a literal and the zone is set to UTC, so
            // "2030-01-01T18:00:00Z" parses as UTC.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = format.parse(mDelivery.mDeliveryDate);
                // A date two hours ahead gives 7,200,000; one in the past gives a negative
                // difference that Math.max turns into 0.
                return date == null ? 0 : Math.max(0, date.getTime() - System.currentTimeMillis());
            } catch (ParseException e) {
                // A date with an offset, such as "2030-01-01T18:00:00+01:00", finds '+' where the
                // pattern wants 'Z' and ends here as 0, which isInDelayedStatus reads as not
                // delayed by date.
                return 0;
            }
        }

        /** Kind of ticket, as its card shows it. */
        public abstract static class TicketType implements Serializable {
            /**
             * Both subclasses return their own text and may return null.
             */
            @Nullable
            public abstract String toText(@NonNull Resources resources);

            public static final class Vip extends TicketType {
                @Nullable private final String text;

                /**
                 * The text is vipText as it was when getMTicketType ran; changing vipText later
                 * does not change this object.
                 */
                public Vip(@Nullable String text) { this.text = text; }

                @Nullable @Override
                public String toText(@NonNull Resources resources) { return text; }
            }

            public static final class Standard extends TicketType {
                @Nullable private final String description;

                /**
                 * Accepts null, but getMTicketType only builds it with a description that is not
                 * null.
                 */
                public Standard(@Nullable String description) { this.description = description; }

                @Nullable @Override
                public String toText(@NonNull Resources resources) { return description; }
            }
        }

        /** A voucher that comes with the ticket (parking, food and drink, merchandise). */
        public static final class AddedValue implements Serializable {
            @SerializedName("name") @Nullable public String name;
            @SerializedName("description") @Nullable public String description;
            @SerializedName("code") @Nullable public String code;
        }

        /** Header and sponsor images of a host-branded ticket. */
        public static final class HostBranding implements Serializable {
            @SerializedName("headerImage") @Nullable public String headerImage;
            @SerializedName("sponsorImage") @Nullable public String sponsorImage;
        }

        /** Branding of the entry screen: the way-finding colours, each with its active state. */
        public static final class HostV3Branding implements Serializable {
            /**
             * Every level is nullable, so reading the active background colour means checking
             * wayFinding, colors, background and active in turn.
             */
            @SerializedName("wayFinding") @Nullable public WayFinding wayFinding;

            public static final class WayFinding implements Serializable {
                @SerializedName("colors") @Nullable public Colors colors;

                public static final class Colors implements Serializable {
                    @SerializedName("background") @Nullable public State background;
                    @SerializedName("label") @Nullable public State label;
                    @SerializedName("foreground") @Nullable public State foreground;
                }

                public static final class State implements Serializable {
                    /**
                     * A colour string kept as sent; nothing in this class parses it.
                     */
                    @SerializedName("active") @Nullable public String active;
                }
            }
        }

        /** A seat label the venue keeps hidden, with the text shown instead. */
        public static final class SuppressedLabel implements Serializable {
            @Nullable public final String label;
            @Nullable public final String displayText;

            /**
             * Sets only the label and the displayed text; mSuppressed stays false and mValue null.
             */
            public SuppressedLabel(@Nullable String label, @Nullable String displayText) {
                this.label = label;
                this.displayText = displayText;
            }

            /** Whether the label is hidden, and the value shown for it. */
            @SerializedName("suppressed") public boolean mSuppressed;
            @SerializedName("value") @Nullable public String mValue;

            public SuppressedLabel(boolean suppressed, @Nullable String value) {
                // Delegates with label null, so SuppressedLabel(true, "Lower") holds label null,
                // displayText "Lower", mSuppressed true and mValue "Lower".
                this(null, value);
                this.mSuppressed = suppressed;
                this.mValue = value;
            }
        }
    }

    /**
     * Three methods above read it: segmentType for the rotating-code check, mType and
     * mDeliveryDate for the delay checks.
     */
    public static final class Delivery implements Serializable {
        @SerializedName("type") @Nullable public String mType;
        @SerializedName("serviceType") @Nullable public String mServiceType;
        @SerializedName("segmentType") @Nullable public String segmentType;
        @SerializedName("secureToken") @Nullable public String secureToken;
        /**
         * Parsed by getDurationToDeliveryDate only in the form "yyyy-MM-dd'T'HH:mm:ss'Z'"; any
         * other form counts as no date.
         */
        @SerializedName("deliveryDate") @Nullable public String mDeliveryDate;
        @SerializedName("barcodeUrl") @Nullable public String mBarcodeUrl;
        @SerializedName("streamUrl") @Nullable public String mStreamUrl;
        @SerializedName("thirdPartyUrl") @Nullable public String mThirdPartyUrl;
        @SerializedName("thirdPartyStatus") @Nullable public String mThirdPartyStatus;
        @SerializedName("upsTrackingNumber") @Nullable public String mUPSTrackingNumber;
        @SerializedName("descriptionLine1") @Nullable public String descriptionLine1;
        @SerializedName("descriptionLine2") @Nullable public String descriptionLine2;
        @SerializedName("androidWalletJwt") @Nullable private String androidWalletJwt;
        /**
         * A primitive, so a delivery without the key gives false; its getter is
         * getBindingRequired, not an is-getter.
         */
        @SerializedName("bindingRequired") private boolean bindingRequired;

        @Nullable public String getAndroidWalletJwt() { return androidWalletJwt; }
        public boolean getBindingRequired() { return bindingRequired; }
        @Nullable public String getDeliveryDate() { return mDeliveryDate; }
    }

    public static final class SeatAttributes implements Serializable {
        /**
         * A nested object, not a plain string: the title reaches callers through
         * SeatAttributeLabel.toText.
         */
        @SerializedName("label") @Nullable private SeatAttributeLabel label;
        @SerializedName("value") @Nullable public String value;

        @Nullable public SeatAttributeLabel getLabel() { return label; }
    }

    /** Title of a seat attribute as the server names it. */
    public static final class SeatAttributeLabel implements Serializable {
        @SerializedName("text") @Nullable private String text;

        @NonNull
        public String toText(@NonNull Resources resources) {
            // Gives the server's text, or "" when there is none, so the result is never null.
            return text == null ? "" : text;
        }
    }

    /**
     * Getters only: nothing outside the class can change an action after Gson has filled it.
     */
    public static final class TicketAction implements Serializable {
        @SerializedName("title") @Nullable private String actionTitle;
        @SerializedName("callbackValue") @Nullable private String callbackValue;
        @SerializedName("url") @Nullable private String url;

        @Nullable public String getActionTitle() { return actionTitle; }
        @Nullable public String getCallbackValue() { return callbackValue; }
        @Nullable public String getUrl() { return url; }
    }

    /**
     * Fields are public and also have getters, so Java can use either and Kotlin reads them as
     * properties.
     */
    public static final class FanInfo implements Serializable {
        @SerializedName("id") @Nullable public String id;
        @SerializedName("title") @Nullable public String title;
        @SerializedName("firstName") @Nullable public String firstName;
        @SerializedName("lastName") @Nullable public String lastName;

        @Nullable public String getId() { return id; }
        @Nullable public String getTitle() { return title; }
        @Nullable public String getFirstName() { return firstName; }
        @Nullable public String getLastName() { return lastName; }
    }

    /** One part of a ticket's price, with a description given as text or as a string resource. */
    public static final class BreakdownPrice implements Serializable {
        @SerializedName("currency") @Nullable private final String currency;
        @SerializedName("amount") public final double mAmount;
        @SerializedName("description") @Nullable private final String descriptionText;
        /**
         * Not in the JSON: it is set only through the constructor, when the code supplies its own
         * string resource.
         */
        @StringRes @Nullable private final Integer descriptionRes;

        public BreakdownPrice(@Nullable String currency, double amount, @Nullable String descriptionText,
                              @StringRes @Nullable Integer descriptionRes) {
            this.currency = currency;
            this.mAmount = amount;
            this.descriptionText = descriptionText;
            this.descriptionRes = descriptionRes;
        }

        @Nullable public String getCurrency() { return currency; }
        public double getAmount() { return mAmount; }

        @Nullable
        public Description getDescription() {
            // The resource wins over the text: with both set the result is Specified, with only
            // text it is Unspecified, and with neither it is null.
            if (descriptionRes != null) {
                return new Description.Specified(descriptionRes);
            }
            return descriptionText != null ? new Description.Unspecified(descriptionText) : null;
        }

        /**
         * Sealed with a private constructor, so Specified and Unspecified are its only subclasses
         * and a check over those two covers every case.
         */
        public abstract static sealed class Description permits Description.Specified, Description.Unspecified {
            private Description() {
            }

            public static final class Specified extends Description {
                @StringRes private final int stringRes;

                public Specified(@StringRes int stringRes) { this.stringRes = stringRes; }

                @StringRes public int getStringRes() { return stringRes; }
            }

            public static final class Unspecified extends Description {
                @NonNull private final String text;

                public Unspecified(@NonNull String text) { this.text = text; }

                @NonNull public String getText() { return text; }
            }
        }
    }

    public static final class HostVoidedOrder implements Serializable {
        /**
         * Listed in the body's voidedOrders, apart from its tickets.
         */
        @SerializedName("orderId") @Nullable public String mOrderId;
        @SerializedName("eventId") @Nullable public String mEventId;
        /** The order as the ticket cache knows it, like EventTicket.mRefOrderId. */
        @SerializedName("legacyOrderId") @Nullable public String refOrderId;
    }

    /**
     * Only tells which event, order and source failed to load; it carries no ticket data.
     */
    public static final class FailedTicket implements Serializable {
        @SerializedName("eventId") @Nullable public String mEventId;
        @SerializedName("orderId") @Nullable public String mOrderId;
        @SerializedName("source") @Nullable public EventSource source;
    }
}
