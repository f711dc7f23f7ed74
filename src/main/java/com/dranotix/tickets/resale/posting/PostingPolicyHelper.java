/*
 * Builds the posting-policy request URL from a list of event tickets. For non-partner users,
 * getUrl appends one ticket_ids[] parameter per unit, then the event and section taken from the
 * first ticket. For partner users it appends the host query from buildQueryForHost: event, order
 * and a comma-separated seat_posting_ids[] list. getUnbundledTicketIds expands a ticket listed as
 * a bundle into one id per unit. The URL is logged before it is returned.
 */
package com.dranotix.tickets.resale.posting;

import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PostingPolicyHelper {

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public String buildQueryForHost(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        StringBuilder urlComposer = new StringBuilder();

        urlComposer.append("?");
        urlComposer.append("event_id=")
                .append(eventTickets.get(0).mEventId);
        urlComposer.append("&")
                .append("order_id=")
                .append(eventTickets.get(0).mOrderId);

        urlComposer.append("&")
            .append("seat_posting_ids[]=");

        for (int index = 0; index < eventTickets.size(); index++) {
            TmxEventTicketsResponseBody.EventTicket ticket = null;
            ticket = eventTickets.get(index);

            if (ticket.getPostingPolicyTickets().size() > 0) {
                for (int postIndex = 0; postIndex < ticket.getPostingPolicyTickets().size(); postIndex++) {

                    if (index == eventTickets.size() - 1 && postIndex == ticket.getPostingPolicyTickets().size() - 1) {
                        urlComposer.append(ticket.getPostingPolicyTickets().get(postIndex).getSeatPostingId());
                    } else {
                        urlComposer.append(ticket.getPostingPolicyTickets().get(postIndex).getSeatPostingId());
                        urlComposer.append(",");
                    }
                }
            } else {

                if (index == eventTickets.size() - 1) {
                    urlComposer.append(ticket.mSeatPostingId);
                } else {
                    urlComposer.append(ticket.mSeatPostingId);
                    urlComposer.append(",");
                }
            }
        }
        return urlComposer.toString();
    }

    /**
     * Returns one id per listed unit. When mResaleListedCount is above one and the id has exactly
     * four dot-separated parts, the numeric last part is increased by 0 through count minus 1.
     * Example: "a.b.c.7" with count 3 gives "a.b.c.7", "a.b.c.8" and "a.b.c.9". All other ids,
     * including null, are added unchanged.
     */
    public final List<String> getUnbundledTicketIds(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {

        List<String> bundledTicketIds = new ArrayList<>();

        for (TmxEventTicketsResponseBody.EventTicket ticket : eventTickets) {
            if (ticket.mResaleListedCount > 1) {
                // Pattern.quote is needed because split takes a regex, in which an unquoted "."
                // matches any character.
                String[] parts = (ticket.mTicketId != null) ? ticket.mTicketId.split(Pattern.quote(".")) : null; //the 4th part is the ticketId of the first unit in the bundle

                if (parts != null && parts.length == 4) {
                    for (int i = 0; i < ticket.mResaleListedCount; i++) {
                        // Integer.parseInt throws NumberFormatException if the last part is not a
                        // plain integer.
                        int unitIdInt = Integer.parseInt(parts[3]) + i;
                        bundledTicketIds.add(ticket.mTicketId.substring(0, ticket.mTicketId.lastIndexOf(".") + 1) + unitIdInt);
                    }
                } else {
                    bundledTicketIds.add(ticket.mTicketId);
                }
            } else {
                bundledTicketIds.add(ticket.mTicketId);
            }
        }
        return bundledTicketIds;
    }

    /**
     * The first ticket id gets '?' and later ones '&'. Example: ids x and y, event 5, section 101
     * give "/postings/policy?ticket_ids[]=x&ticket_ids[]=y&event_id=5&section=101". For a
     * non-partner user, an empty non-null list makes tickets.get(0) throw. A null list returns the
     * bare base path for either kind of user.
     */
    public String getUrl(boolean isPartnerUser, List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        StringBuilder urlComposer = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/policy");
        int count = 0;
        if(!isPartnerUser && tickets != null) {
            for (String ticketId : getUnbundledTicketIds(tickets)) {
                if (count++ == 0) {
                    urlComposer.append('?');
                } else {
                    urlComposer.append('&');
                }
                urlComposer.append(String.format("%s=%s", "ticket_ids[]", Uri.encode(ticketId)));
            }
            urlComposer.append(String.format("&%s=%s", "event_id", Uri.encode(String.valueOf(tickets.get(0).mEventId))));
            urlComposer.append(String.format("&%s=%s", "section", Uri.encode(String.valueOf(tickets.get(0).mSectionLabel))));
        } else if(tickets != null && tickets.size() > 0){
            urlComposer.append(buildQueryForHost(tickets));
        }

        Log.d("Posting Policy", "Url " + urlComposer.toString());
        return urlComposer.toString();
    }
}
