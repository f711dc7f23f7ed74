/*
 * What the ticket pager hears of a transfer it cancels: the answer, an error, or (when the
 * configuration sends cancels to the web) the page to open.
 */
package com.dranotix.tickets.transfer;

import com.dranotix.tickets.eventlist.EventSource;

public interface TmxCancelTransferListener {
    void onTransferCancelResponse(TmxCancelTransferResponseBody tmxCancelTransferResponseBody, EventSource eventSource);

    void onTransferCancelError(int statusCode, String error);

    void showCancelWebPage(String eventId, EventSource eventSource, boolean forcedHostEvent);
}
