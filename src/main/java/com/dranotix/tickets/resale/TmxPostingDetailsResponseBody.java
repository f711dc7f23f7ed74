/*
 * Parses a JSON array of resale postings into TmxPostingItem objects with Gson, and offers copies
 * and getters for them. fromJson is the entry point and yields null rather than throwing when the
 * text is malformed. Each item holds event details, several prices, seat descriptions, a
 * section-row-ticket tree and a flat ticket list. All of these are nested classes that Gson fills
 * by reflection from the SerializedName keys. Every nested class implements Serializable, so a
 * whole item can be written out with Java serialization.
 */
package com.dranotix.tickets.resale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.util.Log;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class TmxPostingDetailsResponseBody {

    public final static String TAG = TmxPostingDetailsResponseBody.class.getName();
    
    @Nullable
    public static List<TmxPostingItem> fromJson(String jsonStr) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List element type that erasure would drop.
        // Without it Gson would build generic maps instead of TmxPostingItem objects.
        Type type = new TypeToken<List<TmxPostingItem>>() {
        }.getType();
        List<TmxPostingItem> tmxPostingItems = null;
        // Only JsonSyntaxException is caught; it is logged and null is returned. Null also results
        // from null or empty input, while "[]" yields an empty list.
        try {
            tmxPostingItems = gson.fromJson(jsonStr, type);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
        }
        return tmxPostingItems;
    }

    public static final class TmxPostingItem implements Serializable {

        /**
         * A fixed id keeps previously serialized items readable after compatible changes to the
         * class.
         */
        private static final long serialVersionUID = -4997877566111155431L;

        @SerializedName("event") @Nullable private Event event;
        /**
         * Kept as a string here, while the initiate resale reply reads expiration_offset as an
         * int.
         */
        @SerializedName("expiration_offset") @Nullable private String expirationOffset;
        @SerializedName("is_allow_splits") boolean isAllowSplits;
        @SerializedName("payout_price") @Nullable private Price payoutPrice;
        @SerializedName("fee_price") @Nullable private Price feePrice;
        @SerializedName("ticket_price") @Nullable private Price ticketPrice;
        @SerializedName("buyer_price") @Nullable private Price buyerPrice;
        @SerializedName("pricing_model") @Nullable private String pricingModel;
        @SerializedName("posting_id") @Nullable private String postingId;
        @SerializedName("payout_method") @Nullable private String payoutMethod;
        @SerializedName("status") @Nullable String status;
        /**
         * Null by default; the copy constructor turns a null here into an empty list.
         */
        @SerializedName("seat_descriptions") @Nullable private List<SeatDescription> seatDescriptions = null;
        @SerializedName("sections") @Nullable private List<Section> sections = null;
        /**
         * Timestamp string kept as sent; nothing here parses it.
         */
        @SerializedName("add_datetime") @Nullable String addDatetime;

        /**
         * Starts empty and is not filled by the copy constructor; setTickets replaces it.
         */
        @SerializedName("tickets") @Nullable private List<Ticket> tickets = new ArrayList<>();

        public TmxPostingItem() {
        }

        /**
         * Shallow copy: event and price objects are shared with the source, so changing one
         * changes both. The two lists are new ArrayLists holding the same elements, and a null
         * list in the source becomes an empty one. tickets is not copied, so the copy keeps its
         * empty initial list until setTickets is called.
         */
        public TmxPostingItem(@NonNull TmxPostingItem copyFrom) {
            this.event = copyFrom.event;
            this.expirationOffset = copyFrom.expirationOffset;
            this.isAllowSplits = copyFrom.isAllowSplits;
            this.payoutPrice = copyFrom.payoutPrice;
            this.feePrice = copyFrom.feePrice;
            this.ticketPrice = copyFrom.ticketPrice;
            this.buyerPrice = copyFrom.buyerPrice;
            this.pricingModel = copyFrom.pricingModel;
            this.postingId = copyFrom.postingId;
            this.payoutMethod = copyFrom.payoutMethod;

            this.seatDescriptions = new ArrayList<>();
            if (null != copyFrom.seatDescriptions) {
                this.seatDescriptions.addAll(copyFrom.seatDescriptions);
            }

            this.sections = new ArrayList<>();
            if (null != copyFrom.sections) {
                this.sections.addAll(copyFrom.sections);
            }

            this.status = copyFrom.status;
            this.addDatetime = copyFrom.addDatetime;
        }

        /**
         * Named without a get or is prefix; returns the is_allow_splits flag, which is false when
         * the key is absent.
         */
        public boolean allowSplits() {
            return isAllowSplits;
        }

        @Nullable
        public String getAddDatetime() {
            return addDatetime;
        }

        @Nullable public Price getBuyerPrice() {
            return buyerPrice;
        }

        @Nullable public Event getEvent() {
            return event;
        }

        @Nullable public String getExpirationOffset() {
            return expirationOffset;
        }

        @Nullable public Price getFeePrice() {
            return feePrice;
        }

        @Nullable public String getPayoutMethod() {
            return payoutMethod;
        }

        @Nullable public Price getPayoutPrice() {
            return payoutPrice;
        }

        @Nullable public String getPostingId() {
            return postingId;
        }

        @Nullable public String getPricingModel() {
            return pricingModel;
        }

        @Nullable public List<SeatDescription> getSeatDescriptions() {
            return seatDescriptions;
        }

        @Nullable public List<Section> getSections() {
            return sections;
        }

        @Nullable public String getStatus() {
            return status;
        }

        @Nullable public Price getTicketPrice() {
            return ticketPrice;
        }

        @Nullable public List<Ticket> getTickets() {
            // Returns the live list, not a copy, so changes made by the caller affect this item.
            return tickets;
        }

        public void setTickets(@Nullable List<Ticket> postedTickets) {
            // Stores the caller's list as is and accepts null. Later changes to that list show up
            // in this item.
            tickets = postedTickets;
        }

        public static final class Event implements Serializable {

            @SerializedName("name") @Nullable public String name;
            @SerializedName("description") @Nullable public String description;
            @SerializedName("event_date") @Nullable public EventDate eventDate;
            @SerializedName("event_type_name") @Nullable public String eventTypeName;
            @SerializedName("venue") @Nullable public Venue venue;
            @SerializedName("archtics_event_id") @Nullable public String archticsEventId;
            @SerializedName("archtics_event_code") @Nullable public String archticsEventCode;
            /**
             * Primitive ints and booleans in these classes read 0 or false when the key is absent,
             * unlike the nullable strings.
             */
            @SerializedName("ticket_count") public int ticketCount;
            @SerializedName("_large") public boolean large;
            @SerializedName("host_event") public boolean hostEvent;
            @SerializedName("event_image") @Nullable public EventImage eventImage;

            public static final class Venue implements Serializable {
                @SerializedName("name") @Nullable public String name;
                @SerializedName("venue_id") @Nullable public String venueId;
                @SerializedName("geolocation") @Nullable public Geolocation geolocation;
                @SerializedName("address") @Nullable public Address address;
                @SerializedName("timezone") @Nullable public String timezone;

                public static final class Geolocation implements Serializable {
                    /**
                     * Coordinates stay as the strings sent; nothing here parses them.
                     */
                    @SerializedName("longitude") @Nullable public String longitude;
                    @SerializedName("latitude") @Nullable public String latitude;
                    @SerializedName("altitude") @Nullable public String altitude;
                }

                public static final class Address implements Serializable {
                    @SerializedName("line_1") @Nullable public String line1;
                    @SerializedName("city") @Nullable public String city;
                    @SerializedName("region") @Nullable public String region;
                    @SerializedName("postal_code") @Nullable public String postalCode;
                    @SerializedName("country") @Nullable public String country;
                }
            }

            public static final class EventDate implements Serializable {
                @SerializedName("date_override_text") @Nullable public String dateOverrideText;
                @SerializedName("time_override_text") @Nullable public String timeOverrideText;
                @SerializedName("duration") public int duration;
                @SerializedName("has_date_override") public boolean hasDateOverride;
                @SerializedName("has_time_override") public boolean hasTimeOverride;
            }

            public static final class EventImage implements Serializable {
                @SerializedName("image_id") @Nullable public String imageId;
                @SerializedName("name") @Nullable public String name;
                @SerializedName("url") @Nullable public String url;
                @SerializedName("height") public int height;
                @SerializedName("width") public int width;
            }
        }

        public static final class Section implements Serializable {

            @SerializedName("section_name") @Nullable public String sectionName;
            @SerializedName("section_label") @Nullable public String sectionLabel;
            @SerializedName("formatted_section_name") @Nullable public String formattedSectionName;
            /**
             * Sections nest rows, and rows nest SectionTicket entries, giving a section, row and
             * seat tree of the posted seats.
             */
            @SerializedName("rows") @Nullable public List<Row> rows = null;

            public static final class Row implements Serializable {
                @SerializedName("row_name") @Nullable public String rowName;
                @SerializedName("row_label") @Nullable public String rowLabel;
                @SerializedName("formatted_row_name") @Nullable public String formattedRowName;
                @SerializedName("tickets") @Nullable public List<SectionTicket> tickets = null;

                public static final class SectionTicket implements Serializable {
                    /**
                     * Has no SerializedName, so Gson matches it against a JSON key literally named
                     * mSource.
                     */
                    @Nullable public EventSource mSource;
                    @SerializedName("ticket_id") @Nullable public String ticketId;
                    @SerializedName("seat_label") @Nullable public String seatLabel;
                    @SerializedName("entry_gate") @Nullable public String entryGate;
                    /**
                     * Whole-number price here, while Ticket.ticketPrice is a float and the
                     * item-level prices are strings.
                     */
                    @SerializedName("ticket_price") public int ticketPrice;
                }
            }
        }

        public static final class Price implements Serializable {
            @SerializedName("currency") @Nullable public String currency;
            /**
             * Amount stays a string as sent, so any arithmetic needs the caller to parse it.
             */
            @SerializedName("amount") @Nullable public String amount;
        }

        public static final class Ticket implements Serializable {
            /**
             * Read from ticket_source, unlike the SectionTicket source field, which keeps Gson's
             * default key.
             */
            @SerializedName("ticket_source") @Nullable public EventSource mSource;
            @SerializedName("posting_id") @Nullable public String postingId;
            @SerializedName("ticket_id") @Nullable public String ticketId;
            @SerializedName("event_name") @Nullable public String eventName;
            @SerializedName("posting_status") @Nullable public String postingStatus;
            @SerializedName("event_id") @Nullable public String eventId;
            @SerializedName("event_code") @Nullable public String eventCode;
            @SerializedName("ticket_type") @Nullable public String ticketType;
            @SerializedName("section_label") @Nullable public String sectionLabel;
            @SerializedName("row_label") @Nullable public String rowLabel;
            @SerializedName("seat_label") @Nullable public String seatLabel;
            @SerializedName("seat_posting_id") @Nullable public String seatPostingId;
            @SerializedName("entry_gate") @Nullable public String entryGate;
            @SerializedName("barcode") @Nullable public String barcode;
            @SerializedName("barcode_url") @Nullable public String barcodeUrl;
            @SerializedName("order_id") @Nullable public String orderId;
            @SerializedName("ticket_price") public float ticketPrice;
            @SerializedName("render_status") @Nullable public String renderStatus;
            @SerializedName("transfer_status") @Nullable public String transferStatus;
        }

        public static final class SeatDescription implements Serializable {
            @SerializedName("description") @Nullable public String description;
            /**
             * Primitive flag, false when the key is absent.
             */
            @SerializedName("is_required") public boolean isRequired;
        }
    }
}
