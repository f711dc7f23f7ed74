/*
 * Parses an error response body in JSON and exposes the alert messages found under the
 * "alert_messages" key.
 */
package com.dranotix.tickets.event_tickets;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.util.Log;

import java.util.List;

public class TmxEventTicketErrorResponseBody {

    public final static String TAG = TmxEventTicketErrorResponseBody.class.getSimpleName();

    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("alert_messages")
    @Nullable
    List<TmxAlertMessageResponseObject> alertMessages;

    /**
     * Returns null when Gson throws, after logging the raw text and the message. A null input also
     * yields null from Gson.
     */
    @Nullable
    public static TmxEventTicketErrorResponseBody fromJson(
            String jsonString) {
        Gson gson = new GsonBuilder().create();
        TmxEventTicketErrorResponseBody body = null;

        try {
            body = gson.fromJson(jsonString, TmxEventTicketErrorResponseBody.class);
        } catch (Exception ex) {
            Log.e(TAG, "Error parsing JSON TmxEventTicketErrorResponseBody:" + jsonString + " => " + ex.getMessage());
        }

        return body;
    }

    public List<TmxAlertMessageResponseObject> getAlertMessages() {
        return alertMessages;
    }
}
