/*
 * Fetches every ticket for a list of events in one authenticated GET, then merges the result into
 * per-event ticket, transfer and posting files and an in-memory list. prefetchTickets builds the
 * lookup maps with makeOrdersHash and queues the request through Volley. onResponse writes the raw
 * body to a file and enqueues TicketsCacheService, which reads it back on a worker thread and
 * calls processTicketsFromServer. That method merges tickets, drops voided orders, re-requests
 * failed tickets, then sets status, broadcasts and sends analytics. Almost all state is static and
 * shared across calls, so makeOrdersHash must run before any response is processed, because every
 * ticket lookup reads its maps.
 */
package com.dranotix.tickets.eventlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.network.TmxNetworkUtil;
import com.dranotix.tickets.newarchitecture.util.text.NfcUtilsKt;
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.dranotix.tickets.util.TMTicketsBrandingColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the network callbacks for its own requests, because createAllTicketsRequest wraps this
 * instance in the response and error listeners it passes to each request.
 */
public class TmxTicketsPrefetcher implements TmxNetworkRequestListener {

    /**
     * Tickets gathered during the current prefetch run; it stays null until the first run. Each
     * run starts a new CopyOnWriteArrayList, so loops over it read a snapshot while the same run
     * adds or removes entries. Retries add to the same list rather than starting a new one.
     */
    public static List<TmxEventTicketsResponseBody.EventTicket> cachedTickets = null;

    public final static String TAG = TmxTicketsPrefetcher.class.getSimpleName();
    /**
     * With the check retryCount <= MAX_NUMBER_OF_RETRIES, retries are sent while the counter is 0
     * to 4, so at most five retry requests follow the first one.
     */
    public static final int MAX_NUMBER_OF_RETRIES = 4;

    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    /**
     * URL of the last full request built by prefetchTickets, reused by relaunchPrefetch; retry
     * URLs never overwrite it.
     */
    public String requestUrl = null;

    /**
     * Counts retry requests for the current run; both entry points reset it to 0 before sending.
     */
    public static int retryCount = 0;

    /**
     * Created lazily by whichever send path runs first, then reused for every later request.
     */
    public RequestQueue mRequestQueue;

    /**
     * Token copies refreshed by each createAllTicketsRequest call. getHeaders reads these static
     * fields only when the request is sent, so a later call changes the headers of any request
     * still waiting in the queue.
     */
    public static String mArchticsAccessToken = "", mHostAccessToken = "", mMfxAccessToken = "";
    /**
     * Member id captured at prefetchTickets; it goes into the Member-Id header and into every
     * ticket file name built here.
     */
    public static String mStoredMemberId;

    /**
     * Intent extra key; its value is the name of the file holding the response, not the response
     * body.
     */
    public static final String BODY_EXTRA = "body_extra";
    public boolean retryRepeated = false;
    @SuppressLint("StaticFieldLeak")
    public static TmxTicketsPrefetcher prefetcher;

    // HashMaps
    public static HashMap<String, ShortEvent> eventForOrderId = new HashMap<>();
    /**
     * Maps each host order's legacy id to its event; filled only for HOST events.
     */
    public static HashMap<String, ShortEvent> eventForTapId = new HashMap<>();
    /**
     * Maps mArchticsEventId to its event for every event whose source is not HOST;
     * addTicketToCache looks tickets up here by mEventId.
     */
    public static HashMap<String, ShortEvent> eventForEventId = new HashMap<>();

    /**
     * Legacy order id to order id; tapOrderIdForOrderId below holds the same pairs reversed.
     */
    public static HashMap<String, String> orderIdForTapOrderId = new HashMap<>();
    public static HashMap<String, String> tapOrderIdForOrderId = new HashMap<>();
    /**
     * Every event from the last list, in order, scanned by findEventsByOrder.
     */
    public static ArrayList<ShortEvent> allEvents = new ArrayList<>();
    /**
     * Gate shared by onResponse and the service: set when work is enqueued and cleared in the
     * service's onDestroy. While it is set, any other response, including a retry response, is
     * only logged and not processed.
     */
    public static boolean isServiceStarted = false;

    /**
     * Guards the lookup maps and the ticket list while a run is reset or a response is processed.
     */
    private static final Object prefetchLock = new Object();

    /**
     * Synchronized so concurrent first calls create a single instance; only the first caller's
     * context is stored.
     */
    public static synchronized TmxTicketsPrefetcher getInstance(Context context) {
        if (prefetcher == null) {
            prefetcher = new TmxTicketsPrefetcher(context);
        }
        return prefetcher;
    }

    public TmxTicketsPrefetcher(Context context) {
        // Keeps the application context so the static field does not hold an activity.
        mContext = context.getApplicationContext();
    }

    public static final int STATUS_NONE = 0;
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_PARTLY = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_SUCCESS = 4;
    /**
     * Static progress marker: set to STATUS_PROGRESS when a request is sent, and to STATUS_PARTLY
     * or STATUS_SUCCESS at the end of processTicketsFromServer.
     */
    public static int status = STATUS_NONE;

    public int getStatus() {
        return status;
    }

    /**
     * Starts a fresh run for the given events. It captures the member id, clears the in-memory
     * ticket list, rebuilds the lookup maps and builds the URL. It then resets the retry counter,
     * marks progress and queues the request. If no request can be built, it returns after status
     * has already been set to STATUS_PROGRESS.
     */
    public void prefetchTickets(List<TmxEventListResponseBody.TmEvent> events) {
        mStoredMemberId = UserInfoManager.getInstance(mContext).getMemberId();

        synchronized (prefetchLock) {
            cachedTickets = new CopyOnWriteArrayList<>();
            makeOrdersHash(events);
        }
        // The URL depends on the barcode v2 flag and on whether the device supports NFC, so the
        // same events can produce different requests on different devices.
        requestUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrl(events,
                ConfigManager.getInstance(mContext).mBarcodeV2Enabled,
                NfcUtilsKt.isNfcSupported(mContext));

        Log.d(TAG, "PrefetchTickets Request:" + requestUrl);
        retryCount = 0;
        status = STATUS_PROGRESS;
        TmxNetworkRequest request = createAllTicketsRequest(requestUrl);
        if (request == null) {
            return;
        }

        if (mRequestQueue == null) {
            mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
        }

        mRequestQueue.add(request);
    }

    /**
     * Resends the last full request without rebuilding the lookup maps or refreshing the member
     * id, so it assumes the event list has not changed since the last prefetchTickets call.
     */
    public final void relaunchPrefetch(){
        if(requestUrl==null){
            Log.e(TAG,"Relaunch Prefetch requested but no cached request");
            return;
        }

        // Clears the tickets of the earlier run so they are not counted twice when the new
        // response is merged.
        synchronized (prefetchLock) {
            cachedTickets = new CopyOnWriteArrayList<>();
        }
        Log.d(TAG, "PrefetchTickets Relaunch Request:" + requestUrl);
        retryCount = 0;
        status = STATUS_PROGRESS;
        TmxNetworkRequest request = createAllTicketsRequest(requestUrl);
        if (request == null) {
            return;
        }
        if (mRequestQueue == null) {
            mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
        }

        mRequestQueue.add(request);
    }


    /**
     * Reads the HOST, ARCHTICS and MICROFLEX tokens into the static fields, then builds a GET
     * whose headers and backend flags follow which tokens are non-empty. Returns null, with no
     * request built, when TMLoginApi.getInstance gives null.
     */
    public final TmxNetworkRequest createAllTicketsRequest(String fullUrl) {
        Log.d(TAG, "createAllTicketsRequest() called with: fullUrl = [" + fullUrl + "]");
        if (TMLoginApi.getInstance(mContext) == null) {
            Log.e(TAG, "Failed to get oAuth tokens.");
            return null;
        }
        mHostAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mArchticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        mMfxAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX);
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.GET, fullUrl, "",
                new TmxNetworkResponseListener(this), new TmxNetworkResponseErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerParam = super.getHeaders();
                if (headerParam == null) {
                    headerParam = new HashMap<>();
                }

                if (null == mContext) {
                    Log.e(TAG, "context is null.");
                    return null;
                }

                if (!TextUtils.isEmpty(mHostAccessToken)) {
                    if (!TmxGlobalConstants.getEnvironment().equals(TicketsSDKSingleton.SDKEnvironment.TEST)) {
                        headerParam.put("Authorization", String.format("Bearer %s", mHostAccessToken));
                    }
                    headerParam.put("Access-Token-Host", mHostAccessToken);

                }

                if (!TextUtils.isEmpty(mArchticsAccessToken)) {
                    headerParam.put("Access-Token-Archtics", mArchticsAccessToken);
                    // The branding color header is sent only when an ARCHTICS token exists.
                    String brandingColor = TMTicketsBrandingColor.getHexBrandingColor(mContext);
                    headerParam.put("x-tmx-branding-color", brandingColor);
                }


                if (!TextUtils.isEmpty(mMfxAccessToken)) {

                    if (!TmxGlobalConstants.getEnvironment().equals(TicketsSDKSingleton.SDKEnvironment.TEST)) {
                        headerParam.put("Authorization", String.format("Bearer %s", mMfxAccessToken));
                    }
                    headerParam.put("Access-Token-Mfx", mMfxAccessToken);
                }

                // Member-Id is only sent when a member id was captured, and it replaces any value
                // from the base headers.
                if (null != mStoredMemberId) {
                    if (headerParam.containsKey("Member-Id")) {
                        headerParam.remove("Member-Id");
                    }
                    headerParam.put("Member-Id", mStoredMemberId);
                }

                String globalUserId = UserInfoManager.getInstance(mContext).getGlobalUserId();
                if (null != globalUserId) {
                    headerParam.put("X-Tmx-Global-User-Id", globalUserId);
                }


                return headerParam;
            }
        };
        // These backend flags mirror the header logic above, so a backend with an empty token is
        // not marked for this request.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        request.enableMfxRequest(!TextUtils.isEmpty(mMfxAccessToken));
        // Tags the request as GET_ALL_TICKETS so it can be told apart from other requests in the
        // shared queue.
        request.setTag(RequestTag.GET_ALL_TICKETS);
        return request;
    }


    /**
     * Writes the raw response string to prefetch_tickets.ser so the service can read it back; only
     * the file name travels in the intent. A failed write is only logged, and the service then
     * reads whatever that file already holds.
     */
    public final void serializeAndWriteToFileWithResponseObject(String response) {
        Log.d(TAG, "serializeAndWriteToFileWithResponseObject() called with: response = [" + response + "]");
        TmxObjectDataStorage prefetchCacheFileStorage = new TmxObjectDataStorage<String>(mContext);
        if (!prefetchCacheFileStorage.storeLatestDataToLocalFile(response, "prefetch_tickets.ser")) {
            Log.e(TAG, "Failed to cache prefetch response data to file storage.");
        }
    }

    /**
     * Handles both first responses and retry responses. The synchronized block makes the check and
     * set of isServiceStarted one step, so two responses cannot both enqueue work. The body is
     * parsed once here only to decide whether to sync the secure entry clock, which happens when
     * it has a rotating entry ticket. It is parsed again later during processing.
     */
    @Override
    public void onResponse(@Nullable String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        synchronized (this) {
            if (!isServiceStarted) {
                isServiceStarted = true;
                serializeAndWriteToFileWithResponseObject(response);
                TmxEventTicketsResponseBody prefetchTicketsResponse = TmxEventTicketsResponseBody.fromJson(response);
                if (prefetchTicketsResponse != null && prefetchTicketsResponse.hasRotatingEntryTicket()) {
                    CommonUtils.getSecureEntryClock(mContext).syncTime();
                }

                Intent intent = new Intent(mContext, TicketsCacheService.class);
                intent.putExtra(BODY_EXTRA, "prefetch_tickets.ser");
                TicketsCacheService.enqueueWork(mContext, intent);
            } else {
                Log.d(TAG, "TicketsCacheService is already running");
            }
        }
    }

    @Override
    public void onError(int statusCode, @Nullable String error) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
        status = STATUS_FAILED;
        displayError();
    }

    /**
     * Processes a stored prefetch response on the background thread that JobIntentService provides
     * for onHandleWork. Every enqueue uses the same JOB_ID, so all work goes to the same job.
     */
    public static class TicketsCacheService extends JobIntentService {
        public static final String TAG = TicketsCacheService.class.getSimpleName();
        public static final int JOB_ID = 428482;

        /**
         * Per-instance flag that drops a second work item arriving while one is still being
         * processed.
         */
        public boolean isServiceProcessing = false;

        public static void enqueueWork(Context context, Intent work) {
            Log.d(TAG, "enqueueWork() called with: context = [" + context + "], work = [" + work + "]");
            enqueueWork(context, TicketsCacheService.class, JOB_ID, work);
        }

        /**
         * Returns the stored response, or an empty string when the file cannot be read;
         * processTicketsFromServer treats the empty string as nothing to do.
         */
        public final String retrieveResponseDataWith(String fileName) {
            Log.d(TAG, "retrieveResponseDataWith() called with: fileName = [" + fileName + "]");
            TmxObjectDataStorage dataStorageContext = new TmxObjectDataStorage<String>(TmxTicketsPrefetcher.mContext);
            String cachedData = (String) dataStorageContext.getLatestKnownDataFromLocalFile(fileName);
            if (null == cachedData) {
                Log.e(TAG, "Failed to retreive prefetched cached data from file storage.");
                return "";
            }
            return cachedData;
        }

        @Override
        public void onStart(@Nullable Intent intent, int startId) {
            super.onStart(intent, startId);
            Log.d(TAG, "onStart() called with: intent = [" + intent + "], startId = [" + startId + "]");
        }

        @Override
        public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
            Log.d(TAG, "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onHandleWork(@Nullable Intent intent) {
            Log.d(TAG, "onHandleWork() called with: intent = [" + intent + "]");
            synchronized (this) {
                if (null == intent || !intent.hasExtra(BODY_EXTRA)) {
                    return;
                } else if (isServiceProcessing) {
                    // early exit
                    return;
                }
                isServiceProcessing = true;
            }
            String response = "";
            // Processing needs the prefetcher's static context, so work enqueued before any
            // prefetcher was created does nothing.
            if (null != TmxTicketsPrefetcher.mContext) {
                response = retrieveResponseDataWith(intent.getStringExtra(BODY_EXTRA));
                synchronized (prefetchLock) {
                    TmxTicketsPrefetcher.getInstance(TmxTicketsPrefetcher.mContext).processTicketsFromServer(response);
                }
            }
            isServiceProcessing = false;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            Log.d(TAG, "onDestroy() called");
            // Clearing the gate here lets the next onResponse enqueue processing again.
            isServiceStarted = false;
        }
    }

    /**
     * Merges one response in a fixed order: tickets with their transfers and postings, then voided
     * orders, then a retry or the final steps. Voided orders come after the merge, so tickets from
     * a voided order that this response just added are removed again. Empty or unparseable input
     * returns with no status change.
     */
    public final void processTicketsFromServer(String response) {
        Log.d(TAG, "processTicketsFromServer() called with: response = [" + response + "]");
        if (TextUtils.isEmpty(response)) {
            return;
        }

        TmxEventTicketsResponseBody prefetchResponseBody = TmxEventTicketsResponseBody.fromJson(response);
        if(prefetchResponseBody == null) {
            return;
        }
        List<TmxEventTicketsResponseBody.EventTicket> responseTickets =
                prefetchResponseBody.getTickets();

        // Transfer and posting details are cached only for tickets that carry them, after the
        // ticket itself is stored.
        if (null != responseTickets && !responseTickets.isEmpty()) {
            for (TmxEventTicketsResponseBody.EventTicket responseTicket : responseTickets) {
                addTicketToCache(responseTicket);
                if (responseTicket.mTransfer != null) {
                    addTicketTransferToCache(responseTicket);
                }
                if (responseTicket.mPosting != null) {
                    addTicketPostingToCache(responseTicket);
                }
            }
        }


        // Remove voided orders in Prefetch
        List<TmxEventTicketsResponseBody.HostVoidedOrder> voidedOrders = prefetchResponseBody.getVoidedOrders();
        if (null != voidedOrders && voidedOrders.size() > 0) {
            subVoidedTicketsFromCache(voidedOrders);
        }


        List<TmxEventTicketsResponseBody.FailedTicket> failed =
                prefetchResponseBody.getFailed();
        // Retries only when the failed list has entries that countRepeatEntry counts and the
        // counter is still 0 to 4. Example: with failures on every response, the counter goes 0,
        // 1, 2, 3, 4, 5 over five retries, and the sixth response falls through as partly done.
        if (null != failed && GetTicketsUrlBuilder.countRepeatEntry(failed) != 0 && retryCount <= MAX_NUMBER_OF_RETRIES) {

            retryCount++;

            // Only the failed tickets are requested again. An empty URL returns without updating
            // status, broadcasting or sending analytics.
            String url = GetTicketsUrlBuilder.buildGetAllTicketsUrlAndRequestOnlyFailedTickets(failed,
                    ConfigManager.getInstance(mContext).mBarcodeV2Enabled,
                    NfcUtilsKt.isNfcSupported(mContext));
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Log.d(TAG, "RETRY PrefetchTickets Request:" + url);
            TmxNetworkRequest request = createAllTicketsRequest(url);
            if (request == null) {
                return;
            }
            if (mRequestQueue == null) {
                mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext);
            }

            mRequestQueue.add(request);
            // Returning here defers the status change, broadcast and analytics until the retry
            // response has been processed, with tickets accumulating in cachedTickets meanwhile.
            return;
        }
        // The status is chosen from the counter alone: once five retries were sent, the run is
        // marked partly done whatever the last response contained.
        if (retryCount > MAX_NUMBER_OF_RETRIES) {
            Log.e(TAG, "Prefetch number of Retry attempts exceeded!");
            status = STATUS_PARTLY;

        } else {
            status = STATUS_SUCCESS;
            Log.d(TAG, "Prefetch completed tickets cached:" + (cachedTickets == null ? "None" : cachedTickets.size()));
            // Event timestamps are updated only on a successful run, while the banner timestamp
            // below is logged in both cases.
            logLastUpdateTickets();
        }


        ErrorBannerHelper.logLastUpdate(mContext, "prefetch_last_updated");


        // PresenceSDK broadcast
        Intent tickets = new Intent();
        tickets.setAction("com.dranotix.presencesdk.alleventsupdate");
        Bundle b = new Bundle();
        // The ticket list is stored in a file and only its file name is broadcast.
        // LocalBroadcastManager delivers it only to receivers in this process.
        PresenceSdkFileUtils.storeTicketList(mContext, cachedTickets, "presence_sdk_tickets_for_barcode_view.ser");
        b.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser");
        tickets.putExtras(b);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(tickets);

        // Analytics cover every ticket gathered across the first request and all retries.
        sendAnalytics(cachedTickets);
    }

    public final void displayError() {
        // Errors are intentionally not surfaced.
    }

    /**
     * Stamps the current time on every event in the stored event list and writes the list back. It
     * does nothing when no event list file exists, and a failed write is only logged.
     */
    public final void logLastUpdateTickets() {
        Log.d("ErrorBanners", "Save last update(Prefetch)");
        long currentTime = System.currentTimeMillis();
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> dataStorageContext =
                new TmxListDataStorage<>(mContext, TmxEventListResponseBody.TmEvent.class);
        List<TmxEventListResponseBody.TmEvent> cachedEvents =
                dataStorageContext.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);
        if (null == cachedEvents) {
            return;
        }
        for (TmxEventListResponseBody.TmEvent event : cachedEvents) {
            event.setLastUpdate(currentTime);
        }
        if (!dataStorageContext.storeLatestDataToLocalFile(cachedEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * Stores one ticket in memory and in its per-event file. HOST tickets are matched by
     * mRefOrderId through the order map, and other sources by mEventId through the event-id map. A
     * ticket whose order or event is unknown is skipped. Non-HOST tickets use an empty order id,
     * so their file name is built from the event id and the member id alone. The ticket object
     * itself is changed to carry refEventId and memberIdFilter.
     */
    public final void addTicketToCache(TmxEventTicketsResponseBody.EventTicket ticket) {
        Log.d(TAG, "addTicketToCache() called with: ticket = [" + ticket + "]");
        String refNewId = ticket.getSource() == EventSource.HOST ? ticket.mRefOrderId : "";
        if (refNewId == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }

        String eventId;
        String fileName;
        if (ticket.getSource() == EventSource.HOST) {
            ShortEvent findEventByOrder = findEventByOrder(refNewId);
            if (findEventByOrder == null) {
                Log.e(TAG, "storing ticket cache. ref event ID is null, this ticket won't be cached");
                return;
            } else {
                eventId = findEventByOrder.getEventId();
                fileName = PresenceSdkFileUtils.buildTicketsFilename(findEventByOrder, refNewId, mStoredMemberId);
                ticket.refEventId = eventId;
                // HOST tickets carry no member filter, while other sources take the filter of
                // their event.
                ticket.memberIdFilter = null;
            }
        } else {
            eventId = ticket.mEventId;
            ShortEvent findEventByEventId = findEventByEventId(eventId);
            if (findEventByEventId == null) {
                Log.e(TAG, "storing ticket cache. ref event ID is null, this ticket won't be cached");
                return;
            } else {
                fileName = PresenceSdkFileUtils.buildTicketsFilename(eventId, refNewId, mStoredMemberId);
                ticket.refEventId = eventId;
                ticket.memberIdFilter = findEventByEventId.getMemberIdFilter();
            }
        }

        // Duplicates are detected by mTicketId only; a ticket with a null id is always added, even
        // if an equal one is already in the list.
        boolean ticketAlreadyCached = false;
        for (TmxEventTicketsResponseBody.EventTicket eventTicket : cachedTickets) {
            if (eventTicket.mTicketId != null && ticket.mTicketId != null
                    && eventTicket.mTicketId.equals(ticket.mTicketId)) {
                ticketAlreadyCached = true;
                break;
            }
        }
        if (!ticketAlreadyCached) {
            cachedTickets.add(ticket);
        }

        TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> eventTicketsAll = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.EventTicket.class);
        List<TmxEventTicketsResponseBody.EventTicket> events =
                eventTicketsAll.getLatestKnownDataFromLocalFile(fileName);
        boolean ticketExist = false;
        // The file is merged rather than overwritten. The first stored entry that equals the new
        // ticket is replaced by it, and otherwise the ticket is appended. A missing file starts a
        // new list holding just this ticket.
        if (events != null) {
            for (TmxEventTicketsResponseBody.EventTicket eventTicket : events) {
                if (eventTicket.equals(ticket)) {
                    ticketExist = true;
                    int index = events.indexOf(eventTicket);
                    if (index > -1) {
                        events.set(index, ticket);
                    }
                    break;
                }
            }
        } else {
            events = new CopyOnWriteArrayList<>();
        }
        if (!ticketExist) {
            events.add(ticket);
        }
        if (!eventTicketsAll.storeLatestDataToLocalFile(events, fileName)) {
            Log.d(TAG, "failed to update the cached tickets in order serialized file");
        }
    }

    /**
     * Removes voided orders from the prefetch cache.
     */
    public final void subVoidedTicketsFromCache(List<TmxEventTicketsResponseBody.HostVoidedOrder> voidedOrders) {
        // The whole voided list overwrites VOIDED_ORDERS.ser on each call. Each voided order with
        // a known event then has its ticket file deleted and its HOST tickets removed from the
        // in-memory list. Orders with an empty id or an unknown event are skipped.
        Log.d(TAG, "subVoidedTicketsFromCache() called with: voided = [" + voidedOrders + "]");
        TmxListDataStorage<TmxEventTicketsResponseBody.HostVoidedOrder> eventVoidedOrder = new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.HostVoidedOrder.class);
        if (!eventVoidedOrder.storeLatestDataToLocalFile(voidedOrders, "VOIDED_ORDERS.ser")) {
            Log.d(TAG, "failed to store voided orders in serialized file");
        }
        TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> eventTicketsAll =
                new TmxListDataStorage<>(mContext, TmxEventTicketsResponseBody.EventTicket.class);
        for (TmxEventTicketsResponseBody.HostVoidedOrder voidedOrder : voidedOrders) {
            String refNewId = voidedOrder.refOrderId;
            if (TextUtils.isEmpty(refNewId)) {
                continue;
            }
            final ShortEvent eventByOrder = findEventByOrder(refNewId);
            if (eventByOrder == null) {
                continue;
            }
            eventTicketsAll.deleteFile(PresenceSdkFileUtils.buildTicketsFilename(eventByOrder, refNewId, mStoredMemberId));
            // Matches are gathered first and removed with one removeAll call after the loop.
            List<TmxEventTicketsResponseBody.EventTicket> listRemove = new ArrayList<>();
            for (TmxEventTicketsResponseBody.EventTicket ticket : cachedTickets) {
                if (ticket.getSource() == EventSource.HOST
                        && ticket.mRefOrderId != null
                        && ticket.mRefOrderId.equals(refNewId)) {
                    listRemove.add(ticket);
                }
            }
            cachedTickets.removeAll(listRemove);
        }
    }

    /**
     * Merges the ticket's transfer into a per-event file named from the event id and a source
     * prefix. Example: a HOST ticket whose order maps to event E1 goes to
     * E1_host_transferdetails.ser. A ticket with no source gets an empty id and prefix, giving
     * _.ser. A HOST ticket with a null order id or an unknown order is skipped.
     */
    public final void addTicketTransferToCache(TmxEventTicketsResponseBody.EventTicket ticket) {

        Log.d(TAG, "addTicketTransferToCache() called with: ticket = [" + ticket + "]");
        String refOrderId = ticket.getSource() != null ? (ticket.getSource() == EventSource.HOST ?
                ticket.mRefOrderId : "") : "";
        if (refOrderId == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }
        String cacheFileProvider, filename;
        cacheFileProvider = ticket.getSource() != null ? (ticket.getSource() == EventSource.HOST ?
                findEventByOrder(refOrderId) == null ? null : findEventByOrder(refOrderId).getEventId() :
                (ticket.getSource() == EventSource.ARCHTICS || ticket.getSource() == EventSource.MICROFLEX ? ticket.mEventId : "")) : "";
        if (cacheFileProvider == null) {
            return;
        }
        String cachePrefix = ticket.getSource() != null ? (ticket.getSource() == EventSource.HOST ?
                "host_transferdetails" : (ticket.getSource() == EventSource.ARCHTICS ?
                "archtics_transferdetails" : (ticket.getSource() == EventSource.MICROFLEX ?
                "mfx_transferdetails" : ""))) : "";
        filename = String.format("%s_%s%s", cacheFileProvider, cachePrefix, ".ser");

        TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> events =
                new TmxListDataStorage<>(mContext, TmxTransferDetailsResponseBody.TmxTransferDetailItem.class);
        List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> transferItems =
                events.getLatestKnownDataFromLocalFile(filename);
        transferItems = (transferItems == null) ? new CopyOnWriteArrayList<>() : transferItems;
        TmxTransferDetailsResponseBody.TmxTransferDetailItem itemTicketTransferDetails =
                ticket.mTransfer;

        if (itemTicketTransferDetails == null) {
            Log.e(TAG, "transfer item from ticket in GET_ALL_TICKETS response is null.");
            return;
        }

        boolean newEntry = true;
        // Looks for a stored transfer with the same transfer id. If the ticket's transfer id is
        // null, nothing matches and the transfer is added as a new entry.
        for (TmxTransferDetailsResponseBody.TmxTransferDetailItem item : transferItems) {
            if (itemTicketTransferDetails.getTransferId() == null ||
                    !itemTicketTransferDetails.getTransferId().equals(item.getTransferId())) {
                continue;
            }
            //Entry exists in cache.
            newEntry = false;
            List<TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket> transferTickets =
                    item.getTickets();

            if (transferTickets == null) {
                // No change needed as no tickets.
                break;
            }

            boolean ticketFound = false;
            //Check if current ticket exists in entry.
            for (TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket transferTicket : transferTickets) {
                // A seat matches only when the stored section, row and seat labels are all
                // non-empty and equal the ticket's labels, ignoring case.
                if (!TextUtils.isEmpty(transferTicket.getSectionLabel())
                        && transferTicket.getSectionLabel().equalsIgnoreCase(ticket.mSectionLabel)
                        && !TextUtils.isEmpty(transferTicket.getRowLabel())
                        && transferTicket.getRowLabel().equalsIgnoreCase(ticket.mRowLabel)
                        && !TextUtils.isEmpty(transferTicket.getSeatLabel())
                        && transferTicket.getSeatLabel().equalsIgnoreCase(ticket.mSeatLabel)) {
                    ticketFound = true;
                    break;
                }
            }
            //If current ticket not already part of transfer then add it, otherwise update the status.
            if (!ticketFound) {
                TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket transferTicket = new TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket();
                transferTicket.setSectionLabel(ticket.mSectionLabel);
                transferTicket.setRowLabel(ticket.mRowLabel);
                transferTicket.setSeatLabel(ticket.mSeatLabel);
                transferTicket.setSeatType(ticket.mSeatType);
                item.getTickets().add(transferTicket);
            } else if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
                item.setStatus("complete");
            } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
                item.setStatus("pending");
            }
            break;
        }
        // For a new transfer, the ticket's own mTransfer object is stored with this seat appended
        // to its ticket list, which also changes the ticket's object. The seat is added only when
        // that list exists.
        if (newEntry) {
            if (itemTicketTransferDetails.getTickets() != null) {
                TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket transferTicket =
                        new TmxTransferDetailsResponseBody.TmxTransferDetailItem.Ticket();
                transferTicket.setSectionLabel(ticket.mSectionLabel);
                transferTicket.setRowLabel(ticket.mRowLabel);
                transferTicket.setSeatLabel(ticket.mSeatLabel);
                transferTicket.setSeatType(ticket.mSeatType);
                itemTicketTransferDetails.getTickets().add(transferTicket);
            }
            transferItems.add(itemTicketTransferDetails);
        }
        if (!events.storeLatestDataToLocalFile(transferItems, filename)) {
            Log.d(TAG, "Failed to write locally updated transfer details data.");
        }

    }
    /**
     * Same flow as the transfer merge, but for postings, using posting files named from the event
     * id and a posting prefix. Postings match by id ignoring case, and every seat added is marked
     * POSTED. Unlike transfers, a seat already listed leaves the entry unchanged.
     */
    public final void addTicketPostingToCache(TmxEventTicketsResponseBody.EventTicket ticket) {
        Log.d(TAG, "addTicketPostingToCache() called with: ticket = [" + ticket + "]");
        String refOrderId = ticket.getSource() == EventSource.HOST ?
                ticket.mRefOrderId : "";
        if (refOrderId == null) {
            Log.e(TAG, "storing ticket cache. ref order ID is null, this ticket won't be cached");
            return;
        }
        String cacheFileProvider, filename;
        cacheFileProvider = ticket.getSource() != null ? (ticket.getSource() == EventSource.HOST ?
                findEventByOrder(refOrderId) == null ? null : findEventByOrder(refOrderId).getEventId() :
                (ticket.getSource() == EventSource.ARCHTICS || ticket.getSource() == EventSource.MICROFLEX ? ticket.mEventId : "")) : "";
        if (cacheFileProvider == null) {
            return;
        }
        String cachePrefix = ticket.getSource() != null ? (ticket.getSource() == EventSource.HOST ?
                "host_postingdetails" : (ticket.getSource() == EventSource.ARCHTICS ?
                "archtics_postingdetails" : (ticket.getSource() == EventSource.MICROFLEX ?
                "mfx_postingdetails" : ""))) : "";
        filename = String.format("%s_%s%s", cacheFileProvider, cachePrefix, ".ser");

        TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> events =
                new TmxListDataStorage<>(mContext, TmxPostingDetailsResponseBody.TmxPostingItem.class);
        List<TmxPostingDetailsResponseBody.TmxPostingItem> postingItems =
                events.getLatestKnownDataFromLocalFile(filename);
        postingItems = (postingItems == null) ? new CopyOnWriteArrayList<TmxPostingDetailsResponseBody.TmxPostingItem>() : postingItems;
        TmxPostingDetailsResponseBody.TmxPostingItem posting = ticket.mPosting;

        boolean newEntry = true;
        for (TmxPostingDetailsResponseBody.TmxPostingItem item : postingItems) {
            if (posting == null || posting.getPostingId() == null ||
                    !posting.getPostingId().equalsIgnoreCase(item.getPostingId())) {
                // No change as this posting item and this ticket don't coincide
                continue;
            }
            newEntry = false;
            if (item.getTickets() == null) {
                // A matching posting without a ticket list is left unchanged and is not added
                // again.
                break; // IF no tickets in list then no change
            }
            List<TmxPostingDetailsResponseBody.TmxPostingItem.Ticket> ticketsInEntry = item.getTickets();
            boolean ticketExisting = false;
            if (ticketsInEntry != null) {
                for (TmxPostingDetailsResponseBody.TmxPostingItem.Ticket ticketEntry : ticketsInEntry) {
                    if (ticketEntry != null
                            && !TextUtils.isEmpty(ticketEntry.sectionLabel)
                            && ticketEntry.sectionLabel.equalsIgnoreCase(ticket.mSectionLabel)
                            && !TextUtils.isEmpty(ticketEntry.rowLabel)
                            && ticketEntry.rowLabel.equalsIgnoreCase(ticket.mRowLabel)
                            && !TextUtils.isEmpty(ticketEntry.seatLabel)
                            && ticketEntry.seatLabel.equalsIgnoreCase(ticket.mSeatLabel)) {
                        ticketExisting = true;
                        break;
                    }
                }
            }
            if (!ticketExisting) {
                TmxPostingDetailsResponseBody.TmxPostingItem.Ticket ticketEntry = new TmxPostingDetailsResponseBody.TmxPostingItem.Ticket();
                ticketEntry.sectionLabel = ticket.mSectionLabel;
                ticketEntry.rowLabel = ticket.mRowLabel;
                ticketEntry.seatLabel = ticket.mSeatLabel;
                ticketEntry.postingStatus = "POSTED";
                item.getTickets().add(ticketEntry);
            }// else already there, no change
            break; // no point in looping further, break.
        }
        if (newEntry) {
            if (posting != null && posting.getTickets() != null) {
                TmxPostingDetailsResponseBody.TmxPostingItem.Ticket ticketEntry = new TmxPostingDetailsResponseBody.TmxPostingItem.Ticket();
                ticketEntry.sectionLabel = ticket.mSectionLabel;
                ticketEntry.rowLabel = ticket.mRowLabel;
                ticketEntry.seatLabel = ticket.mSeatLabel;
                ticketEntry.postingStatus = "POSTED";
                posting.getTickets().add(ticketEntry);
            }
            postingItems.add(posting);
        }
        if (!events.storeLatestDataToLocalFile(postingItems, filename)) {
            Log.d(TAG, "Failed to write the mPosting details cached file during update.");
        }
    }

    /**
     * Rebuilds every lookup map and allEvents from the given events, dropping the results of the
     * previous run. HOST events are indexed by each host order's id and legacy id, and all other
     * sources by mArchticsEventId. When two events share a key, the later one wins.
     */
    public final void makeOrdersHash(List<TmxEventListResponseBody.TmEvent> events) {
        Log.d(TAG, "makeOrdersHash() called with: events = [" + events + "]");
        if (!eventForOrderId.isEmpty()) {
            eventForOrderId.clear();
        }
        if (!eventForTapId.isEmpty()) {
            eventForTapId.clear();
        }
        if (!eventForEventId.isEmpty()) {
            eventForEventId.clear();
        }
        if (!orderIdForTapOrderId.isEmpty()) {
            orderIdForTapOrderId.clear();
        }
        if (!tapOrderIdForOrderId.isEmpty()) {
            tapOrderIdForOrderId.clear();
        }
        if (!allEvents.isEmpty()) {
            allEvents.clear();
        }
        for (TmxEventListResponseBody.TmEvent event : events) {
            ShortEvent se = new ShortEvent(event);
            allEvents.add(se);
            if (event.getSource() == EventSource.HOST) {
                List<TmxEventListResponseBody.HostOrder> hostOrders = event.getHostOrders();
                if (null != hostOrders) {
                    for (TmxEventListResponseBody.HostOrder hOrder : hostOrders) {
                        eventForOrderId.put(hOrder.mOrderId, se);
                        eventForTapId.put(hOrder.mLegacyOrderId, se);
                        orderIdForTapOrderId.put(hOrder.mLegacyOrderId, hOrder.mOrderId);
                        tapOrderIdForOrderId.put(hOrder.mOrderId, hOrder.mLegacyOrderId);
                    }
                }
            } else {
                eventForEventId.put(event.mArchticsEventId, se);
            }
        }
    }

    /**
     * Returns null for a null id or an unknown order, logging the miss.
     */
    public static ShortEvent findEventByOrder(String orderID) {
        if (orderID == null) {
            return null;
        }
        ShortEvent se = eventForOrderId.get(orderID);
        if (se == null) {
            Log.e(TAG, "findEventByOrder(" + orderID + ") - not found");
        }
        return se;
    }

    /**
     * Find all shortevent containing order header id information.
     */
    @Nullable
    public static  List<ShortEvent> findEventsByOrder(@Nullable String orderID){
        if (orderID == null) {
            return null;
        }

        List<ShortEvent> shortEvents = new ArrayList<>();
        for(ShortEvent event : allEvents){

            if(event.getHostOrders() == null){
                continue;
            }

            for( TmxEventListResponseBody.HostOrder hostOrder : event.getHostOrders()) {
                if(hostOrder.mOrderId.equals(orderID)) {
                    shortEvents.add(event);
                }
            }
        }
        return shortEvents;
    }

    /**
     * Returns an empty string rather than null for an empty or unknown legacy id.
     */
    public static String findOrderIdByOrderTapId(String tapID) {
        if (TextUtils.isEmpty(tapID)) {
            return "";
        }
        String xtmID = orderIdForTapOrderId.get(tapID);
        if (xtmID == null) {
            Log.e(TAG, "findOrderIdByOrderTapId(" + tapID + ") - not found");
            return "";
        }
        return xtmID;
    }

    /**
     * Only finds events that are not HOST, because makeOrdersHash indexes only those by event id.
     */
    public static ShortEvent findEventByEventId(String archticsID) {
        if (archticsID == null) {
            return null;
        }
        ShortEvent se = eventForEventId.get(archticsID);
        if (se == null) {
            Log.e(TAG, "findEventByEventId(" + archticsID + ") - not found");
        }
        return se;
    }

    /**
     * Reverse of findOrderIdByOrderTapId, with an empty string for an empty or unknown id.
     */
    public static String findTapOrderIdByOrderId(String newID) {
        if (TextUtils.isEmpty(newID)) {
            Log.e(TAG, "refNewId is null or empty.");
            return "";
        }
        String tapID = tapOrderIdForOrderId.get(newID);
        if (tapID == null) {
            Log.e(TAG, "findTapOrderIdByOrderId(" + newID + ") - not found");
            return "";
        }
        return tapID;
    }

    /**
     * Builds account totals from the ticket list and sends them. Events are counted as distinct
     * event ids per source, and third-party resale tickets are counted only as resale whatever
     * their source. For ARCHTICS and MICROFLEX the order set collects event ids. Example: three
     * HOST tickets for one event across two orders give hostEventCount 1, orderCount 2 and
     * ticketCount 3.
     */
    public static void sendAnalytics(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        Log.d(TAG, "sendAnalytics() called with: tickets = [" + tickets + "]");
        if (tickets == null) {
            return;
        }
        AnalyticsConstants.AccountDetails accountDetails = new AnalyticsConstants.AccountDetails();
        Set<String> tmxMuEventCount = new HashSet<>();
        Set<String> ticketMasterEventCount = new HashSet<>();
        Set<String> universeEventCount = new HashSet<>();
        Set<String> mfxEventCount = new HashSet<>();
        Set<String> orderCount = new HashSet<>();
        for (TmxEventTicketsResponseBody.EventTicket ticket: tickets) {
            if (ticket.mThirdPartyResale) {
                tmxMuEventCount.add(ticket.mEventId);
                orderCount.add(ticket.mOrderId);
            } else if (ticket.getSource() != null) {
                switch (ticket.getSource()) {
                    case ARCHTICS:
                        universeEventCount.add(ticket.mEventId);
                        orderCount.add(ticket.mEventId);
                        break;
                    case HOST:
                        ticketMasterEventCount.add(ticket.mEventId);
                        orderCount.add(ticket.mOrderId);
                        break;
                    case MICROFLEX:
                        mfxEventCount.add(ticket.mEventId);
                        orderCount.add(ticket.mEventId);
                        break;
                }
            }
            // VIP, posting and transfer counts apply to every ticket, including resale tickets and
            // tickets with no source.
            if (ticket.getMTicketType() instanceof TmxEventTicketsResponseBody.EventTicket.TicketType.Vip) {
                accountDetails.vipTicketCount++;
            }
            if (ticket.mPostingStatus != null) {
                // A SOLD ticket counts as both sold and posted.
                if (ticket.mPostingStatus.equalsIgnoreCase("SOLD")) {
                    accountDetails.soldTicketCount++;
                    accountDetails.postedTicketCount++;
                } else if (ticket.mPostingStatus.equalsIgnoreCase("POSTED")
                        || ticket.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
                    accountDetails.postedTicketCount++;
                }
            }
            if (ticket.mTransferStatus != null) {
                if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
                    accountDetails.claimedTicketCount++;
                } else if (ticket.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
                    accountDetails.transferredTicketCount++;
                }
            }
        }
        // eventCount adds the per-source set sizes, so an event id that appears under two sources
        // is counted twice.
        accountDetails.eventCount = universeEventCount.size() + ticketMasterEventCount.size()
                                        + mfxEventCount.size() + tmxMuEventCount.size();
        accountDetails.thirdPartyEventCount = tmxMuEventCount.size();
        accountDetails.archticsEventCount = universeEventCount.size();
        accountDetails.hostEventCount = ticketMasterEventCount.size();
        accountDetails.mfxEventCount = mfxEventCount.size();
        accountDetails.ticketCount = tickets.size();
        accountDetails.orderCount = orderCount.size();
        TmxProxyAnalyticsApi.getInstance(mContext).trackAccountDetails(accountDetails);
    }
}
