/*
 * Buffers analytics events as JSON objects in an in-memory FIFO queue and hands them to a
 * TmxAnalyticsSender in batches. Each batch is wrapped in an envelope that carries the format
 * version, device id, timestamp and device info. putEvent appends an event and calls send only
 * when the queue holds at least batchSize events, the sender has a non-null API key (supplied
 * through setApiKey), the device is connected and no back-off window is active; otherwise it trims
 * the queue to maxCacheSize. A failed send puts the batch's events back and starts a five-minute
 * block, and a successful send clears the block.
 */
package com.dranotix.tickets.eventanalytic;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.network.TmxNetworkUtil;
import com.dranotix.tickets.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @exclude
 */
public class AnalyticsQueue {
    /**
     * Event kinds; the string given to each constant is the value written under "et" by
     * makeAnalyticsEvent.
     */
    public enum AnalyticsEventType {
        DATETIME_CHANGED ("datetime_changed"),
        NTP_SYNC ("Time Sync"),
        PASS_ADD_FAILURE("pass_add_failure"),
        DEVICE_INFO ("device_info"),
        LOGIN ("login"),
        RENDER_BARCODE ("render_barcode"),
        RET_SCREENSHOT ("ret_screenshot"),
        SECURE_VIEW_NOT_REFRESHED("secureview_not_refreshed");

        /**
         * Wire value for the event kind, which can differ from Enum.name(): NTP_SYNC is sent as
         * "Time Sync".
         */
        String name;

        AnalyticsEventType(String name) {
            this.name = name;
        }
    }

    public static class AnalyticsEntry {
        @SerializedName("v")
        String v;          // Analytics format version. Currently 1.0.0

        @SerializedName("aid")
        String aid;        // Analytics ID. Currently the unique device ID

        @SerializedName("ts")
        long ts;  // Unix Timestamp. Valid unix Timestamp should be used.

        @SerializedName("di")
        private JSONObject di;

        @SerializedName("e")
        List<JSONObject> e;

        public AnalyticsEntry() {
        }

        /**
         * The events list stays null until addEvent is first called, so callers must add at least
         * one event before toJSONString.
         */
        public static AnalyticsEntry makeEntry(Context context, JSONObject deviceInfo) {
            AnalyticsEntry entry = new AnalyticsEntry();
            entry.v = ANALYTICS_FORMAT_VERSION;
            entry.aid = AnalyticsUtils.getUniqueDeviceId(context);
            entry.ts = System.currentTimeMillis();
            entry.di = deviceInfo;
            return entry;
        }

        public void addEvent(JSONObject analyticsEvent) {
            if (e == null)
                e = new ArrayList<>();

            e.add(analyticsEvent);
        }

        public String toJSONString() {
            JSONObject res = new JSONObject();
            try {
                res.put("v", v);
                res.put("aid", aid);
                res.put("ts", ts);
                res.put("di", di);
                JSONArray eventsArray = new JSONArray();
                // send always adds at least one event before serializing; if e were still null,
                // the NullPointerException would be caught below and the result would lack "e".
                for (JSONObject event : e) {
                    eventsArray.put(event);
                }
                res.put("e", eventsArray);
            } catch (Exception ex) {
                // Keys written before the failure stay in res, so a partial JSON object is still
                // returned.
                Log.e(TAG, "error exporting AnalyticsEvents to JSON");
            }
            return res.toString();
        }
    }

    public static final String TAG = "AnalyticsQueue";
    public static final String ANALYTICS_FORMAT_VERSION = "1.0.0";
    /**
     * 1000 * 60 * 5 = 300000 ms.
     */
    public static final long TEMPORARY_BLOCK_TIME = 1000 * 60 * 5; // 5 minutes

    public final Context mContext;
    public JSONObject mDeviceInfo = null;
    public final TmxAnalyticsSender sender;

    /**
     * ArrayDeque keeps arrival order, so both batching and trimming remove the oldest events
     * first.
     */
    public Queue<JSONObject> eventsQueue = new ArrayDeque<>();
    /**
     * With the default of 1, every accepted event triggers an immediate send when the other
     * conditions hold.
     */
    public int batchSize = 1;
    public int maxCacheSize = 500;
    /**
     * 0 means not blocked; any other value is the System.currentTimeMillis() at which the block
     * began.
     */
    public long temporaryBlockedTime = 0;

    public AnalyticsQueue(Context context) {
        mContext = context;
        sender = new TmxAnalyticsSender(context);
    }

    public void setApiKey(String apiKey) {
        sender.setApiKey(apiKey);
    }

    /**
     * Produces {"ts": now in ms, "et": wire name, "p": params}; "p" is omitted when params is
     * null.
     */
    public static JSONObject makeAnalyticsEvent(AnalyticsEventType eventType, JSONObject params) {
        JSONObject eventJsonData = new JSONObject();
        try {
            eventJsonData.put("ts", System.currentTimeMillis());
            eventJsonData.put("et", eventType.name);
            if (params != null)
                eventJsonData.put("p", params);
        } catch (Exception e) {
            Log.e(TAG, "error creating Analytics event");
        }
        return eventJsonData;
    }

    public static JSONObject makeAnalyticsEvent(AnalyticsEventType eventType) {
        return makeAnalyticsEvent(eventType, null);
    }

    public void putEvent(JSONObject analyticsEvent) {
        // When analytics is disabled in ConfigManager, the event is dropped, not queued.
        if (!ConfigManager.getInstance(mContext).mIsAnalyticsEnabled) {
            return;
        }

        eventsQueue.add(analyticsEvent);

        if (eventsQueue.size() >= batchSize && sender.getApiKey() != null && TmxNetworkUtil.isDeviceConnected() && !isTemporaryBlocked())
            send();
        else {
            Log.d(TAG, "Analytics event is added to queue, size is " + eventsQueue.size() + ", ApiKey=" + sender.getApiKey());

            // Trimming happens only on the non-sending path: with maxCacheSize 500 and 501 queued
            // events, one poll drops the oldest. Events re-added by onError are not trimmed until
            // a later putEvent takes this branch.
            while (eventsQueue.size() > maxCacheSize)
                eventsQueue.poll();
        }
    }

    /**
     * Sends the analytics data
     */
    public void send() {
        if (eventsQueue.size() == 0) {
            Log.d(TAG, "Nothing to send");
            return;
        }
        final AnalyticsEntry packet = AnalyticsEntry.makeEntry(mContext, mDeviceInfo);
        // Takes at most batchSize events from the head; fewer if the queue runs out first.
        for (int i = 0; eventsQueue.size() > 0 && i < batchSize; ++i) {
            JSONObject event = eventsQueue.poll();
            packet.addEvent(event);
        }

        sender.send(packet.toJSONString(), new TmxAnalyticsSender.AnalyticsResultListener() {
            @Override
            public void onSuccess() {
                temporaryUnblock();
                temporaryBlockedTime = 0;
            }

            @Override
            public void onError() {
                temporaryBlock();
                // The failed batch goes to the tail, behind any events queued while the request
                // was in flight.
                eventsQueue.addAll(packet.e);
            }
        });
    }

    /**
     * Clears an expired block as a side effect. Example: block set at t, so a call at t+299999
     * returns true; a call at t+300000 returns false and resets the field to 0.
     */
    public final boolean isTemporaryBlocked() {
        if (temporaryBlockedTime == 0)
            return false;
        if (System.currentTimeMillis() - temporaryBlockedTime < TEMPORARY_BLOCK_TIME) {
            Log.d(TAG, "sending Analytics is temporary blocked");
            return true;
        }

        temporaryBlockedTime = 0;
        return false;

    }

    public final void temporaryBlock() {
        Log.d(TAG, "sending Analytics set blocked for 5 minutes");
        temporaryBlockedTime = System.currentTimeMillis();
    }

    public final void temporaryUnblock() {
        temporaryBlockedTime = 0;
    }

    public void clearCache() {
        eventsQueue.clear();
    }

    /**
     * @return device info that is saved in the object
     */
    public JSONObject getDeviceInfo() {
        return mDeviceInfo;
    }

    /**
     * Sets the quantity of one batch of analytics sent to server
     *
     * @param batchSize the amount of analytics data that should be batched for each server call
     */
    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setDeviceInfo(JSONObject mDeviceInfo) {
        this.mDeviceInfo = mDeviceInfo;
    }
}
