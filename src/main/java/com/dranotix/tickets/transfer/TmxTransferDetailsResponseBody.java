/*
 * Gson model of the transfers of an event (GET {base}/transfers.json?eventId=): each transfer with
 * its recipient, seats, ticket count and state. The tickets wallet keeps a ticket's transfer in
 * EventTicket.mTransfer and caches transfer items, so everything is Serializable. (Only what the
 * wallet calls; written for the tickets wallet.)
 */
package com.dranotix.tickets.transfer;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills the fields by reflection from the SerializedName keys. Every nested type is
 * Serializable too, so the whole tree can be written out.
 */
public final class TmxTransferDetailsResponseBody implements Serializable {

    /**
     * Null when the JSON has no transfers key or gives it as null, so callers must check.
     */
    @SerializedName("transfers")
    @Nullable
    public List<TmxTransferDetailItem> transfers;

    /** Who a transfer goes to. */
    public static final class Recipient implements Serializable {
        /**
         * Any of the recipient's names or email may be missing.
         */
        @SerializedName("firstName") @Nullable public String mFirstName;
        @SerializedName("lastName") @Nullable public String mLastName;
        @SerializedName("email") @Nullable public String mEmail;
    }

    /**
     * Status is the only field of a transfer with a setter, so code can change a transfer's state
     * after parsing while the other fields keep what the server sent.
     */
    public static final class TmxTransferDetailItem implements Serializable {
        @SerializedName("id") @Nullable private String transferId;
        @SerializedName("createdAt") @Nullable private String transferDate;
        @SerializedName("status") @Nullable private String status;
        @SerializedName("recipient") @Nullable private Recipient recipient;
        @SerializedName("orderId") @Nullable private String refOrderId;
        @SerializedName("postingId") @Nullable private String postingId;
        @SerializedName("section") @Nullable private String sectionLabel;
        @SerializedName("row") @Nullable private String rowLabel;
        @SerializedName("startSeat") @Nullable private String startSeatNumber;
        @SerializedName("endSeat") @Nullable private String endSeatNumber;
        /**
         * A primitive, so it reads 0 when the key is missing.
         */
        @SerializedName("ticketCount") private int ticketCount;
        /**
         * The empty list survives when the key is missing, because Gson uses the default
         * constructor here; an explicit "tickets": null still overwrites it with null.
         */
        @SerializedName("tickets") @Nullable private List<Ticket> tickets = new ArrayList<>();

        @Nullable public String getTransferId() { return transferId; }
        @Nullable public String getTransferDate() { return transferDate; }
        @Nullable public String getStatus() { return status; }
        public void setStatus(@Nullable String status) { this.status = status; }
        @Nullable public Recipient getRecipient() { return recipient; }
        @Nullable public String getRefOrderId() { return refOrderId; }
        @Nullable public String getPostingId() { return postingId; }
        @Nullable public String getSectionLabel() { return sectionLabel; }
        @Nullable public String getRowLabel() { return rowLabel; }
        @Nullable public String getStartSeatNumber() { return startSeatNumber; }
        @Nullable public String getEndSeatNumber() { return endSeatNumber; }
        public int getTicketCount() { return ticketCount; }

        /**
         * Never returns null. A null field is replaced by a new empty list that is stored, so
         * later calls return the same list and anything added to it stays.
         */
        public List<Ticket> getTickets() {
            if (tickets == null) {
                tickets = new ArrayList<>();
            }
            return tickets;
        }

        /** One seat of a transfer. */
        public static final class Ticket implements Serializable {
            /**
             * The per-seat labels are mutable, unlike the transfer's own section and row labels.
             */
            @SerializedName("section") @Nullable private String sectionLabel;
            @SerializedName("row") @Nullable private String rowLabel;
            @SerializedName("seat") @Nullable private String seatLabel;
            @SerializedName("seatType") @Nullable private String seatType;

            @Nullable public String getSectionLabel() { return sectionLabel; }
            public void setSectionLabel(@Nullable String sectionLabel) { this.sectionLabel = sectionLabel; }
            @Nullable public String getRowLabel() { return rowLabel; }
            public void setRowLabel(@Nullable String rowLabel) { this.rowLabel = rowLabel; }
            @Nullable public String getSeatLabel() { return seatLabel; }
            public void setSeatLabel(@Nullable String seatLabel) { this.seatLabel = seatLabel; }
            @Nullable public String getSeatType() { return seatType; }
            public void setSeatType(@Nullable String seatType) { this.seatType = seatType; }
        }
    }
}
