/*
 * Values the SDK's own analytics (AnalyticsApi) report: how a ticket was shown at the gate, and the
 * counts of an account, an event and a resale posting.
 */
package com.dranotix.tickets.eventanalytic;

public final class AnalyticsConstants {

    private AnalyticsConstants() {
    }

    /** How a ticket was presented for entry. */
    public enum EntryType {
        BARCODE, ROTATING_SYMBOLOGY, NFC, NFC_ROTATING_SYMBOLOGY
    }

    /** Counts over all tickets of the member, filled by the ticket prefetcher. */
    public static final class AccountDetails {
        public int eventCount;
        public int hostEventCount;
        public int archticsEventCount;
        public int mfxEventCount;
        public int thirdPartyEventCount;
        public int orderCount;
        public int ticketCount;
        public int vipTicketCount;
        public int postedTicketCount;
        public int soldTicketCount;
        public int transferredTicketCount;
        public int claimedTicketCount;
    }

    /** One event as it is shown. */
    public static final class EventDetails {
        public String eventId;
        public String eventName;
        public int ticketCount;
    }

    /** One resale posting. */
    public static final class PostingDetails {
        public String eventId;
        public String postingId;
        public int ticketCount;
        public double price;

        /** How the seller is paid for a sold posting. */
        public enum PaymentMethod {
            ACH, DEBIT_CARD, PERSONAL_CHECK, SELLER_CREDIT
        }

        /** Which instrument is charged back when a sold posting is reversed (clawback type). */
        public enum RefundMethod {
            CREDIT_CARD, DEBIT_CARD, ACH;

            /** The entry named by [type], ignoring case; null for an unknown or missing type. */
            public static RefundMethod getEnumByString(String type) {
                if (type == null) {
                    return null;
                }
                for (RefundMethod method : values()) {
                    if (method.name().equalsIgnoreCase(type)) {
                        return method;
                    }
                }
                return null;
            }
        }
    }
}
