/*
 * Builds the resale endpoint URLs for seller profile, posting policy, cancelling a posting and the
 * member wallet, each starting from the same base URL plus config path. The posting-policy URL is
 * the only one with a query string. For non-MTM tickets it expands listed quantities into
 * per-ticket ids through getUnbundledTicketIds; otherwise it lists order ids and seat posting ids.
 * All methods are static and keep no state.
 */
package com.dranotix.tickets.util;

import android.text.TextUtils;

import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class ResaleUrlUtils {
    public static final String TAG = "ResaleUrlUtils";

    public static String getSellerProfileInfoUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/profile";
    }

    /**
     * Both branches read eventTickets.get(0), so the list must hold at least one ticket. Non-MTM
     * tickets get one ticket_ids[] parameter per unbundled id, then event_id and section taken
     * from the first ticket. MTM tickets get event_id from the first ticket, each distinct
     * order_id once, then one seat_posting_ids[] per ticket in list order.
     */
    public static String getPostingPolicyUrl(
            boolean isMtmTicket,
            List<TmxEventTicketsResponseBody.EventTicket> eventTickets
    ) {
        StringBuilder urlBuilder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/policy");
        if (!isMtmTicket && eventTickets != null) {
            boolean firstParamAdded = false;
            List<String> ticketIds = getUnbundledTicketIds(eventTickets);
            for (String ticketId : ticketIds) {
                // The first parameter opens the query string, the following ones are joined with (&)
                if (!firstParamAdded) {
                    urlBuilder.append('?');
                    firstParamAdded = true;
                } else {
                    urlBuilder.append('&');
                }
                urlBuilder.append(String.format("%s=%s", "ticket_ids[]", ticketId));
            }
            urlBuilder.append(String.format("&%s=%s", "event_id", eventTickets.get(0).mEventId));
            urlBuilder.append(String.format("&%s=%s", "section", eventTickets.get(0).mSectionLabel));
        } else {
            String firstParamKey;
            String firstParamValue;
            firstParamKey = "event_id";
            firstParamValue = eventTickets.get(0).mEventId;

            urlBuilder.append("?").append(firstParamKey).append("=").append(firstParamValue);

            // The HashSet drops repeated order ids, so tickets from the same order add a single
            // order_id parameter. The set's iteration order, not the ticket order, decides the
            // order of these parameters.
            Set<String> orderIds = new HashSet<>();
            for (int i = 0; i < eventTickets.size(); i++) {
                orderIds.add(eventTickets.get(i).mOrderId);
            }

            for (String id : orderIds) {
                urlBuilder.append("&").append("order_id").append("=").append(id);
            }

            for (TmxEventTicketsResponseBody.EventTicket eventTicket : eventTickets) {
                urlBuilder.append("&").append("seat_posting_ids[]").append("=").append(eventTicket.mSeatPostingId);
            }
        }
        Log.d("Posting Policy", "Url " + urlBuilder.toString());
        return urlBuilder.toString();
    }

    public static List<String> getUnbundledTicketIds(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        List<String> ticketsIds = new ArrayList<>();
        for (TmxEventTicketsResponseBody.EventTicket eventTicket : eventTickets) {
            int quantity = eventTicket.mResaleListedCount;
            if (quantity > 1) {
                String[] ticketSections = null;
                if (eventTicket.mTicketId != null) {
                    // Pattern.quote is needed because split takes a regular expression, and a bare
                    // dot would match every character.
                    ticketSections = eventTicket.mTicketId.split(Pattern.quote("."));
                }

                if (ticketSections != null && ticketSections.length == 4) {
                    for (int i = 0; i < quantity; i++) {
                        // parseInt throws NumberFormatException when the fourth part is not an
                        // integer. The substring keeps everything up to and including the last
                        // dot.
                        int ticketNumber = Integer.parseInt(ticketSections[3]) + i;
                        ticketsIds.add(eventTicket.mTicketId.substring(0, eventTicket.mTicketId.lastIndexOf(".") + 1) + ticketNumber);
                    }
                } else {
                    // If ticketId does not have four dot-separated parts, then add ticketId as it is.
                    ticketsIds.add(eventTicket.mTicketId);
                }
            } else {
                ticketsIds.add(eventTicket.mTicketId);
            }
        }
        return ticketsIds;
    }

    public static String getCancelPostingsUrl(TmxEventTicketsResponseBody.EventTicket ticketToCancelPosting) {
        StringBuilder urlBuilder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/");
        // TextUtils.isEmpty treats null and empty ids alike. In either case callers get an empty
        // string rather than a URL ending in a slash, so they must check for it.
        if (TextUtils.isEmpty(ticketToCancelPosting.mPostingId)) {
            Log.e(TAG, "Posting id is missing for a cancel posting endpoint call.");
            return "";
        }
        urlBuilder.append(ticketToCancelPosting.mPostingId);
        return urlBuilder.toString();
    }

    public static String getEditCreditCardUrl(String walletId) {
        // The wallet id is inserted as given between the creditCards path and the .json suffix.
        StringBuilder urlBuilder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/member/wallet/creditCards/" + walletId + ".json");
        return urlBuilder.toString();
    }

    public static String getFanWalletTokenUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/member/wallet/token.json";
    }
}
