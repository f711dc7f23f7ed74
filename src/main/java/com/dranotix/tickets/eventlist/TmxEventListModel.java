/*
 * Keeps the in-memory list of events for the event list and the serialized cache file behind it in
 * step with each network response. startLoadingList records the member id and asks the repo for
 * data. The caller then passes the raw body to handleResponse, which sorts (UK only), tags every
 * event with a member filter, merges it with the cached file, writes the file back, and builds the
 * EventInfo list through filterEvents. The member tags set in handleResponse are what
 * filterEvents, the cache merge and the count sync all match on, so tagging must come before any
 * of them. Later ticket count edits go through updateEvent or updateAllEvents, which copy counts
 * from the EventInfo list back into the cached file; EventInfo is the parcelable snapshot of one
 * event.
 */
package com.dranotix.tickets.eventlist;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.datastore.TmxListDataStorage;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.DateUtil;
import com.dranotix.tickets.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Model holds and provides data related to event list.
 * This manages all updates to event list model.
 * It handles dealing with Pulling the latest event list from API.
 *
 * All processing that should happen to the event list can be done here which keeps the processing
 * away from the UI side of the code.
 */
public final class TmxEventListModel {

    public static final String TAG = TmxEventListModel.class.getSimpleName();
    /**
     * Only startLoadingList uses the repo; the response comes back to the listener, not to this
     * model.
     */
    public TmxEventListRepo mTmxEventListRepo;
    /**
     * Starts empty so getEventInfoList never returns null before the first response;
     * populateEventInfoList replaces it with a new list and updateEvent edits it in place.
     */
    public List<EventInfo> mEventInfoList = new ArrayList<>();
    /**
     * Kept for callers through incrementRefreshCount and resetRefreshCount; nothing in this class
     * reads it to decide anything.
     */
    public int mRefreshCount;
    public boolean mRefreshQuotaErrorBannerShown;
    /**
     * Set at the start of the eventlist request, used as the member filter of the received events.
     */
    public String mRequestedMemberId;
    /**
     * This is determined at the creation of the Model.
     */
    public String mSelectedMemberId;
    /**
     * Used for user info, config lookups, file storage and the files directory.
     */
    public Context mContext;
    /**
     * Only stored and returned; the caller decides what a retry means.
     */
    public boolean mAlreadyRetried;
    /**
     * When false, handleResponse stops once the EventInfo list is built, skipping the host file
     * cleanup and the ticket prefetch.
     */
    public boolean mPrefetchEnabled;

    /**
     * Read once in the constructor; filterEvents keeps HOST events only when this is true.
     */
    public boolean mIsDefaultAccount;
    /**
     * Reads and writes the event list file; loading, merging and the count sync all go through it,
     * so they see the same file.
     */
    public TmxListDataStorage<TmxEventListResponseBody.TmEvent> mDataStore;

    /**
     * The selected member id and default-account flag are read once here, so an account change
     * later does not alter filtering until a new model is built.
     */
    public TmxEventListModel(Context context, TmxEventListRepo tmxEventListRepo, boolean prefetchEnabled, final TmxListDataStorage<TmxEventListResponseBody.TmEvent> responseDataStorage) {
        mContext = context;
        mSelectedMemberId = UserInfoManager.getInstance(mContext).getMemberId();
        mIsDefaultAccount = UserInfoManager.getInstance(mContext).isDefaultAccount();
        mTmxEventListRepo = tmxEventListRepo;
        mPrefetchEnabled = prefetchEnabled;
        mDataStore = responseDataStorage;
    }

    /**
     * Tell the datalinks to start requesting data.
     *
     * @param networkRequestListener listens for the response and errors from the event list request.
     */
    public void startLoadingList(final TmxNetworkRequestListener networkRequestListener) {
        // Captured when the request starts because handleResponse tags ARCHTICS and SPORTXR events
        // with this id, not with mSelectedMemberId.
        mRequestedMemberId = UserInfoManager.getInstance(mContext).getMemberId();
        mTmxEventListRepo.getEventList(networkRequestListener);
    }

    /**
     * Loading the events that are on the device already. These may be outdated
     *
     * @return the info on the devices events.
     */
    public List<EventInfo> loadDataFromCache() {
        // Cached events pass through the same filter as a fresh response, using the member tags
        // saved with each event; a null result from the store becomes an empty list.
        return filterEvents(mDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME));
    }

    /**
     * Converts the events from the API Response to static data and stored for future reference.
     *
     * @param tmtsEvents events to be added to the pool of events to be presented.
     */
    public void populateEventInfoList(final List<TmxEventListResponseBody.TmEvent> tmtsEvents) {
        Log.d(TAG, "populateEventInfoList() called with: events = [" + tmtsEvents + "]");
        // Assigns a new list rather than filling the old one, so a list reference handed out
        // earlier by getEventInfoList keeps its previous entries.
        mEventInfoList = filterEvents(tmtsEvents);
        checkIfGameDayOnList(mEventInfoList);
    }

    /**
     * Filter out events that won't be displayed in the event list.
     *
     * @param tmtsEvents the list of events to be filtered.
     * @return the final list of events to be added to the primary event list.
     */
    public List<EventInfo> filterEvents(final List<TmxEventListResponseBody.TmEvent> tmtsEvents) {
        Log.d(TAG, "filterEvents() called with: events = [" + tmtsEvents + "]");
        final List<EventInfo> eventInfoList = new ArrayList<>();
        // Null input gives an empty list; the method never returns null.
        if (tmtsEvents == null) {
            return eventInfoList;
        }
        for (TmxEventListResponseBody.TmEvent tmEvent : tmtsEvents) {
            if (tmEvent.getSource() == null) {
                // events without a source are added without filtering
                eventInfoList.add(new EventInfo(tmEvent));
                continue;
            }
            // A source value with no case below adds nothing to the result.
            switch (tmEvent.getSource()) {
                case HOST:
                    // HOST events depend only on the account type, not on any member id, so their
                    // tag is never checked.
                    if (mIsDefaultAccount) {
                        eventInfoList.add(new EventInfo(tmEvent));
                    }
                    break;
                case SPORTXR:
                case ARCHTICS:
                    // A null selected id lets every such event through. Example: selected id m1
                    // keeps an ARCHTICS event tagged m1 and drops one tagged m2.
                    if (mSelectedMemberId == null || mSelectedMemberId.equals(tmEvent.memberIdFilter)) {
                        eventInfoList.add(new EventInfo(tmEvent));
                    }
                    break;
                case MICROFLEX:
                    // MICROFLEX events are kept for any member.
                    eventInfoList.add(new EventInfo(tmEvent));
                    break;
            }
        }
        return eventInfoList;
    }

    /**
     * Looks for an Archtics event on the list that takes place on game day.
     *
     * @param eventInfoList the final list of events to be displayed in the event list.
     */
    public final void checkIfGameDayOnList(final List<EventInfo> eventInfoList) {
        Log.d(TAG, "checkIfGameDayOnList() called with: events = [" + eventInfoList + "]");
        for (EventInfo eventInfo : eventInfoList) {
            if (eventInfo.mSource == EventSource.ARCHTICS && DateUtil.isGameDay(eventInfo.mEventDate, false)) {
                return;
            }
        }

    }

    /**
     * Method to parse the response, pull out the events and any messages and pass them to be processed for later.
     *
     * @param response the response body for the request.
     */
    public void handleResponse(String response) {
        // If fromJson gives no object, the call ends before the list is cleared, so mEventInfoList
        // keeps the previous entries.
        final TmxEventListResponseBody responseObj = TmxEventListResponseBody.fromJson(response);
        if (responseObj == null) {
            return;
        }

        // Replaced with a new empty list here; populateEventInfoList below assigns the final list.
        mEventInfoList = new ArrayList<>();

        List<TmxEventListResponseBody.TmEvent> tmtsEvents = responseObj.getEvents();

        //Sort UK events based on status
        if (ConfigManager.getInstance(mContext).isUK()) {
            if (!tmtsEvents.isEmpty()) {
                // firstEventStatus belongs to o2 and secondEventStatus to o1. Trace: o1 POSTPONED,
                // o2 any other status gives 1, so o1 sorts after o2; the reverse pair gives -1.
                // Postponed events therefore move to the end, and because Collections.sort is
                // stable the rest keep the response order. Two postponed statuses compare by
                // case-sensitive compareTo; a null status on either side gives 0.
                Collections.sort(tmtsEvents, (o1, o2) -> {
                    String firstEventStatus = o2.getEventStatus();
                    String secondEventStatus = o1.getEventStatus();
                    if (secondEventStatus != null && firstEventStatus != null) {
                        if (firstEventStatus.equalsIgnoreCase("POSTPONED") && secondEventStatus.equalsIgnoreCase("POSTPONED")) {
                            return secondEventStatus.compareTo(firstEventStatus);
                        }
                        if (firstEventStatus.equalsIgnoreCase("POSTPONED") && !secondEventStatus.equalsIgnoreCase("POSTPONED")) {
                            return -1;
                        }
                        if (!firstEventStatus.equalsIgnoreCase("POSTPONED") && secondEventStatus.equalsIgnoreCase("POSTPONED")) {
                            return 1;
                        }
                    }
                    return 0;
                });
            }
        }

        // Each event gets the member tag that the cache merge, the count sync and filterEvents
        // match on. Example: with requested id m1, an ARCHTICS event is tagged m1 and later kept
        // only if mSelectedMemberId is m1 or null; HOST and MICROFLEX get fixed markers instead.
        for (TmxEventListResponseBody.TmEvent event : tmtsEvents) {
            if (event.getSource() == null) {
                // No filter will make the filtering step later add it to the list
                event.memberIdFilter = "";
                continue;
            }
            switch (event.getSource()) {
                case HOST:
                    event.memberIdFilter = "*HOST*";
                    break;
                case SPORTXR:
                case ARCHTICS:
                    event.memberIdFilter = mRequestedMemberId;
                    break;
                case MICROFLEX:
                    event.memberIdFilter = "*MICROFLEX*";
                    break;
            }
        }
        // Must follow the tagging because the merge matches old and new events by archtics id plus
        // tag. It also appends cached-only events to tmtsEvents, so those events reach
        // populateEventInfoList and the prefetch too.
        updateEventsCache(tmtsEvents);

        final List<TmxAlertMessageResponseObject> messages = responseObj.getAlertMessages();
        CommonUtils.processTmxAlertMessages(mContext, messages, "");

        // Process the event list data into the more static EventInfo for later use
        populateEventInfoList(tmtsEvents);

        // With prefetch disabled the method ends here; the list and cache are already up to date.
        if (!mPrefetchEnabled) return;

        // Remove the cached host transfer history files of host events.
        for (TmxEventListResponseBody.TmEvent event : tmtsEvents) {
            TmxObjectDataStorage transferHostHistoryDataStorage = new TmxObjectDataStorage<>(mContext);
            if (event.getSource() == EventSource.HOST) {
                // Example: host event id h1 gives the file name h1_host_transferdetails.ser in the
                // app files directory.
                String hostTransferHistoryFile = String.format("%s_%s%s", event.mHostEventId, "host_transferdetails", ".ser");
                if (mContext != null) {
                    transferHostHistoryDataStorage.deleteFile(mContext.getFilesDir().getAbsolutePath(), hostTransferHistoryFile);
                }
            }
        }
        // Prefetch runs only for a non-empty list, and not in the UK environment, Mx, Australia or
        // New Zealand; the list here includes any cached events merged in above.
        if (!tmtsEvents.isEmpty() && mContext != null && !ConfigManager.getInstance(mContext).isUKEnvironment()
                && !ConfigManager.getInstance(mContext).isMx() && !ConfigManager.getInstance(mContext).isAustralia() && !ConfigManager.getInstance(mContext).isNewZealand()) {
            TmxTicketsPrefetcher.getInstance(mContext).prefetchTickets(tmtsEvents);
        }
    }

    /**
     * Update the cache for the provided list of events. Will only cache updated info and store so it can easily be retrieved later.
     *
     * @param tmEvents the events to be cached.
     */
    public final void updateEventsCache(List<TmxEventListResponseBody.TmEvent> tmEvents) {
        // The previous file contents; when it is null nothing is carried over and the new list is
        // written as is.
        List<TmxEventListResponseBody.TmEvent> redundantEvents = mDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);
        if (redundantEvents != null) {
            for (TmxEventListResponseBody.TmEvent newEvent : tmEvents) {
                for (TmxEventListResponseBody.TmEvent oldEvent : redundantEvents) {
                    // Old and new events match only on a non-null archtics id and a non-null,
                    // equal member tag, so the same event under two members stays separate.
                    if (oldEvent.getArchticsEventId() != null && oldEvent.getArchticsEventId().equals(newEvent.getArchticsEventId())
                            && oldEvent.memberIdFilter != null && oldEvent.memberIdFilter.equals(newEvent.memberIdFilter)) {
                        // A zero in the cache never overwrites, and a nonzero cached count always
                        // wins. Example: cached mTicketCount 4, response 0 gives 4; cached 0,
                        // response 3 gives 3; cached 4, response 3 gives 4.
                        if (oldEvent.mTicketCount != 0)
                            newEvent.mTicketCount = oldEvent.mTicketCount;
                        if (oldEvent.mTransferCount != 0)
                            newEvent.mTransferCount = oldEvent.mTransferCount;
                        if (oldEvent.mResaleSoldCount != 0)
                            newEvent.mResaleSoldCount = oldEvent.mResaleSoldCount;
                        if (oldEvent.mTransferCompleteCount != 0)
                            newEvent.mTransferCompleteCount = oldEvent.mTransferCompleteCount;
                        if (oldEvent.mTransferSentCount != 0)
                            newEvent.mTransferSentCount = oldEvent.mTransferSentCount;
                        if (oldEvent.mResaleCount != 0)
                            newEvent.mResaleCount = oldEvent.mResaleCount;
                        // The banner flag is copied whether true or false, so once shown it stays
                        // shown across refreshes.
                        newEvent.hasAddToPhoneBannerShown = oldEvent.hasAddToPhoneBannerShown;
                    }
                }
            }
            mergeEvents(tmEvents, redundantEvents);
        }
        // The file is written even when no cache existed; a failed write is only logged and the
        // in-memory list is still built.
        if (!mDataStore.storeLatestDataToLocalFile(tmEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)) {
            Log.e(TAG, "Failed to persist the latest event list to a local file.");
        }
    }

    /**
     * Merges the events stored in the cache into the latest event list.
     * Cached events missing from the latest list are appended to it.
     *
     * @param tmEventsLatest the latest list of events, updated in place.
     * @param tmEventsCache  the version of the list of events that were cached last time the process occured.
     */
    public final void mergeEvents(List<TmxEventListResponseBody.TmEvent> tmEventsLatest, List<TmxEventListResponseBody.TmEvent> tmEventsCache) {
        // Appending to tmEventsLatest inside the outer loop works because the inner loop over it
        // has already finished. A cached event is found by its archtics id, or a host event by its
        // host id, with an equal tag; one never found is appended. Example: latest [A/m1], cache [A/m1, B/m1] gives latest
        // [A/m1, B/m1], with A's banner flag taken from the cache.
        Log.d(TAG, "mergeEvents() called with: events = [" + tmEventsLatest + "], storedEvents = [" + tmEventsCache + "]");
        for (TmxEventListResponseBody.TmEvent eventCache : tmEventsCache) {
            boolean found = false;
            for (TmxEventListResponseBody.TmEvent eventLatest : tmEventsLatest) {
                if ((eventCache.getArchticsEventId() != null && eventCache.getArchticsEventId().equals(eventLatest.getArchticsEventId())
                        || eventCache.mHostEventId != null && eventCache.mHostEventId.equals(eventLatest.mHostEventId))
                        && eventCache.memberIdFilter != null && eventCache.memberIdFilter.equals(eventLatest.memberIdFilter)) {
                    // Every matching latest entry gets the flag, not only the first.
                    eventLatest.hasAddToPhoneBannerShown = eventCache.hasAddToPhoneBannerShown;
                    found = true;
                }
            }
            if (!found) {
                tmEventsLatest.add(eventCache);
            }
        }
    }

    /**
     * Iterate over the events in the event list and update their respective cache.
     */
    public final void updateTicketCountInEventListCache() {
        Log.d(TAG, "updateTicketCountInEventListCache() called");
        // Nothing to copy from when the list is null.
        if (mEventInfoList == null) {
            return;
        }
        // Reloads the file so counts are written onto what is stored, including cached-only
        // events.
        List<TmxEventListResponseBody.TmEvent> redundantEvents = mDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);
        if (redundantEvents != null) {
            for (EventInfo eventInfo : mEventInfoList) {
                for (TmxEventListResponseBody.TmEvent tmEvent : redundantEvents) {
                    // The id to compare depends on the source: host id, archtics id or tapEventId;
                    // a null source leaves it null, so that cached event never matches.
                    String redundantEventId = null;
                    if (tmEvent.getSource() != null) {
                        switch (tmEvent.getSource()) {
                            case HOST:
                                redundantEventId = tmEvent.mHostEventId;
                                break;
                            case SPORTXR:
                            case ARCHTICS:
                                redundantEventId = tmEvent.getArchticsEventId();
                                break;
                            case MICROFLEX:
                                redundantEventId = tmEvent.tapEventId;
                                break;
                        }
                    }

                    // Comparing the events
                    // matching by eventId and memberIdFilter
                    if (!TextUtils.isEmpty(eventInfo.mEventId) && !TextUtils.isEmpty(redundantEventId) && eventInfo.mEventId.equals(redundantEventId)
                            && tmEvent.memberIdFilter != null && tmEvent.memberIdFilter.equals(eventInfo.memberIdFilter)) {
                        // All six counts are copied as they are, zeros included, unlike
                        // updateEventsCache, where a zero never overwrites.
                        tmEvent.setTicketCount(eventInfo.mTicketCount);
                        tmEvent.setResaleCount(eventInfo.mResaleCount);
                        tmEvent.setResaleSoldCount(eventInfo.mResaleSoldCount);
                        tmEvent.setTransferCompleteCount(eventInfo.mTransferCompleteCount);
                        tmEvent.setTransferSentCount(eventInfo.mTransferSentCount);
                        tmEvent.setTransferCount(eventInfo.mTransferCount);
                    }
                }
            }
            // The file is written back only when it existed; with no cache nothing is created.
            if (!mDataStore.storeLatestDataToLocalFile(redundantEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)) {
                Log.e(TAG, "Failed to update ticket count in a local file.");
            }
        }
    }

    /**
     * Update the list of events managed by this model with the information provided.
     * Updates the respective cache too.
     *
     * @param event event Info to update the list with.
     */
    public void updateEvent(EventInfo event) {
        // Every entry with the same id (ignoring case) and the same tag is replaced, where two
        // empty tags also count as equal. Example: an entry A/m1 is replaced by an update A/M1,
        // but not by A with an empty tag; an entry with an empty id never matches.
        for (int i = 0; i < mEventInfoList.size(); i++) {
            EventInfo storedEvent = mEventInfoList.get(i);
            // Match by event id and by member filter (both empty or equal)
            if (!TextUtils.isEmpty(storedEvent.mEventId) && storedEvent.mEventId.equalsIgnoreCase(event.mEventId) && (((TextUtils.isEmpty(storedEvent.memberIdFilter) && TextUtils.isEmpty(event.memberIdFilter)) || (!TextUtils.isEmpty(storedEvent.memberIdFilter) && storedEvent.memberIdFilter.equalsIgnoreCase(event.memberIdFilter))))) {
                mEventInfoList.set(i, event);
            }
        }
        // Pushes the new counts into the cached file so the next cache load shows them.
        updateTicketCountInEventListCache();
    }

    /**
     * Update all stored updates again and the respective cache.
     */
    public void updateAllEvents() {
        for (int i = 0; i < mEventInfoList.size(); i++) {
            EventInfo eventInfo = mEventInfoList.get(i);
            if (!TextUtils.isEmpty(eventInfo.mEventId)) {
                mEventInfoList.set(i, eventInfo);
            }
        }
        // The cache sync is what carries the counts held in mEventInfoList into the file.
        updateTicketCountInEventListCache();
    }

    public List<TmxEventListResponseBody.TmEvent> getTmEvents() {
        // Builds its own storage from mContext instead of using mDataStore, reading the same file
        // name.
        final TmxListDataStorage<TmxEventListResponseBody.TmEvent> tmxListDataStorage = new TmxListDataStorage<>(mContext, TmxEventListResponseBody.TmEvent.class);
        final List<TmxEventListResponseBody.TmEvent> tmEventslatest = tmxListDataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME);

        // Copy the data held in the event info list onto the cached events
        for (EventInfo eventInfo : mEventInfoList) {
            // A missing or empty file leaves nothing to update, and the method then returns that
            // null or empty list.
            if (tmEventslatest != null && tmEventslatest.size() > 0) {
                for (TmxEventListResponseBody.TmEvent tmEvent : tmEventslatest) {
                    // Matches on tmEvent.eventId, not on the archtics or host id used by the other
                    // matching code here.
                    if (eventInfo.mEventId != null && eventInfo.mEventId.equals(tmEvent.eventId)) {
                        // The color is taken from the branding so the cached event carries both
                        // together.
                        if (eventInfo.mPromoterBranding != null) {
                            tmEvent.mPromoterBranding = eventInfo.mPromoterBranding;
                            tmEvent.mColor = eventInfo.mPromoterBranding.color;
                        }
                        if (eventInfo.mHealthCheck != null) {
                            tmEvent.mHealthCheck = eventInfo.mHealthCheck;
                        }

                        if (eventInfo.ticketManagement != null) {
                            tmEvent.ticketManagement = eventInfo.ticketManagement;
                        }
                        // These copies are unconditional, so a null in the EventInfo replaces the
                        // cached value.
                        tmEvent.isSportXREvent = eventInfo.isSportXREvent;
                        tmEvent.mHostOrders = eventInfo.mHostOrders;
                        tmEvent.mHostOrderIds = eventInfo.mHostOrderIds;
                        tmEvent.mTicketCount = eventInfo.mTicketCount;
                        tmEvent.tapEventId = eventInfo.tapEventId;
                        tmEvent.eventId = eventInfo.mEventId;
                    }
                }
            }
        }
        // The updated events are returned only; nothing here writes them back to the file.
        return tmEventslatest;
    }

    public boolean getAlreadyRetried() {
        return mAlreadyRetried;
    }

    public void setAlreadyRetried(boolean alreadyRetried) {
        mAlreadyRetried = alreadyRetried;
    }

    public List<EventInfo> getEventInfoList() {
        return mEventInfoList;
    }

    public int getRefreshCount() {
        return mRefreshCount;
    }

    public void incrementRefreshCount() {
        ++mRefreshCount;

    }

    public boolean isErrorBannerShown() {
        return mRefreshQuotaErrorBannerShown;
    }

    public void resetRefreshCount() {
        mRefreshCount = 0;

    }

    public void setErrorBannerShown(boolean displayErrorBanner) {
        mRefreshQuotaErrorBannerShown = displayErrorBanner;
    }

    /**
     * Wrapper object for the TmEvent from the API to store only information that shouldn't change very often.
     */
    public static class EventInfo implements Parcelable {

        /**
         * Android rebuilds instances through this when unparcelling; createFromParcel depends on
         * the Parcel constructor reading fields in write order.
         */
        public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
            @Override
            public EventInfo createFromParcel(Parcel in) {
                return new EventInfo(in);
            }

            @Override
            public EventInfo[] newArray(int size) {
                return new EventInfo[size];
            }
        };
        @Nullable
        public String deviceBindingId;
        @Nullable
        public String tapEventId;
        @Nullable
        public String eventStatus;
        /**
         * Never set from a TmEvent; only a parcel carries a nonzero value.
         */
        public long lastUpdate = 0;
        @Nullable
        public String mEventId;
        @Nullable
        public List<String> mHostOrderIds;
        @Nullable
        public String mEventName;
        @Nullable
        public TmxEventListResponseBody.EventDate mEventDate;
        @Nullable
        public String mEventVenue;
        @Nullable
        public String mEventVenueId;
        @Nullable
        public String mEventVenueDetails;
        @Nullable
        public String mEventImageLink;
        public int mTicketCount;
        public int mTransferCount;
        public int mTransferSentCount;
        public int mResaleSoldCount;
        public int mTransferCompleteCount;
        public int mResaleCount;
        @Nullable
        public String mEventCode;
        @Nullable
        public String mHostEventId;
        @Nullable
        public String mEventTimeZone;
        public boolean mIsPastEvent;
        @Nullable
        public String mArtistId;
        @Nullable
        public String mArtistName;
        @Nullable
        public List<TmxEventListResponseBody.HostOrder> mHostOrders;
        public boolean mThirdPartyResale;
        public boolean seriesChild;
        /**
         * Copied from the tag set in handleResponse; together with mEventId it is the matching key
         * for updateEvent and the count sync.
         */
        @NonNull
        public String memberIdFilter;
        public boolean hasAddToPhoneBannerShown;
        public boolean canBeTransferred;
        public boolean canBeSold;
        public boolean mF2FExchangeEnabled;
        public boolean mStreamingEvent;
        /**
         * Stays empty unless the event date supplies a display value.
         */
        public String mDisplayDateTime = "";

        @Nullable
        public String mCountry;
        public TmxEventListResponseBody.PromoterBranding mPromoterBranding;
        public TmxEventListResponseBody.HealthCheck mHealthCheck;
        public TmxEventListResponseBody.TicketManagement ticketManagement;
        public boolean isSportXREvent;
        @Nullable
        public EventSource mSource;
        public boolean mUseTmtt;
        public boolean disableAddOns;
        /**
         * Latitude and longitude stay 0 when the venue has no geo location.
         */
        public float latitude;
        public float longitude;

        /**
         * HOST events use the host event id, while every other source, and a null source, use the
         * archtics id, so mEventId always matches the key updateTicketCountInEventListCache picks
         * for HOST, ARCHTICS and SPORTXR.
         */
        public EventInfo(final TmxEventListResponseBody.TmEvent tmtsEvent) {
            if (tmtsEvent.getSource() == null) {
                mEventId = tmtsEvent.mArchticsEventId;
            } else {
                switch (tmtsEvent.getSource()) {
                    case HOST:
                        mEventId = tmtsEvent.mHostEventId;
                        break;
                    case SPORTXR:
                    case ARCHTICS:
                    case MICROFLEX:
                        mEventId = tmtsEvent.mArchticsEventId;
                        break;
                }
            }
            mHostOrderIds = tmtsEvent.mHostOrderIds;
            mEventName = tmtsEvent.getEventName();
            mEventDate = tmtsEvent.mEventDate;
            memberIdFilter = tmtsEvent.memberIdFilter;
            hasAddToPhoneBannerShown = tmtsEvent.hasAddToPhoneBannerShown;
            // Without a venue the name becomes empty, while the venue id, address and country stay
            // null.
            if (tmtsEvent.getVenue() != null) {
                mEventVenue = tmtsEvent.getVenue().getVenueName();
                mEventVenueId = tmtsEvent.getVenue().getVenueId();
                mEventVenueDetails = tmtsEvent.getVenue().getVenueAddress();
                TmxEventListResponseBody.Venue.Address venueAddress = tmtsEvent.getVenue().getAddress();
                if (null != venueAddress) {
                    mCountry = venueAddress.getCountry();
                }
            } else {
                mEventVenue = "";
            }
            // Without an image object the link is empty rather than null.
            if (tmtsEvent.getEventImage() != null) {
                mEventImageLink = tmtsEvent.getEventImage().getEventImageUrl();
            } else {
                mEventImageLink = "";
            }
            mEventCode = tmtsEvent.mEventCode;
            mHostEventId = tmtsEvent.mHostEventId;
            // The time zone is empty when the venue is missing.
            mEventTimeZone = tmtsEvent.getVenue() != null ? tmtsEvent.getVenue().mTimeZone : "";
            mIsPastEvent = tmtsEvent.isPastEvent();
            eventStatus = tmtsEvent.mEventStatus;
            TmxEventListResponseBody.Attraction attraction = tmtsEvent.mAttraction;
            if (attraction != null) {
                mArtistId = attraction.mId;
                mArtistName = attraction.mName;
            }
            mHostOrders = tmtsEvent.getHostOrders();
            mThirdPartyResale = tmtsEvent.mThirdPartyResale;
            // Counts are read through the getters, so the values follow any caching
            // updateEventsCache applied to the event before this wrapper was built.
            mTicketCount = tmtsEvent.getTicketCount();
            mTransferCompleteCount = tmtsEvent.getTransferCompleteCount();
            mTransferSentCount = tmtsEvent.getTransferSentCount();
            mTransferCount = tmtsEvent.getTransferCount();
            mResaleSoldCount = tmtsEvent.getResaleSoldCount();
            mResaleCount = tmtsEvent.getResaleCount();
            deviceBindingId = tmtsEvent.deviceBindingId;
            tapEventId = tmtsEvent.getTapEventId();
            seriesChild = tmtsEvent.isSeriesChild();
            canBeTransferred = tmtsEvent.canBeTransferred();
            canBeSold = tmtsEvent.canBeSold();
            mF2FExchangeEnabled = tmtsEvent.isF2FExchangeEnabled();
            mStreamingEvent = tmtsEvent.isStreamingEvent();
            if (mEventDate != null && mEventDate.mDisplayDateTime != null) {
                mDisplayDateTime = mEventDate.mDisplayDateTime;
            }
            mPromoterBranding = tmtsEvent.mPromoterBranding;
            mHealthCheck = tmtsEvent.mHealthCheck;
            ticketManagement = tmtsEvent.ticketManagement;
            isSportXREvent = tmtsEvent.isSportXREvent;
            this.mUseTmtt = tmtsEvent.useTmtt;
            if (tmtsEvent.getVenue() != null && tmtsEvent.getVenue().getGeoLocation() != null) {
                latitude = tmtsEvent.getVenue().getGeoLocation().getLatitude();
                longitude = tmtsEvent.getVenue().getGeoLocation().getLongitude();
            }
            mSource = tmtsEvent.getSource();
            disableAddOns = tmtsEvent.getDisableAddOn();
        }

        @Override
        public String toString() {
            return String.format("%s %s", mEventName, mEventVenue);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in
         * one method without the other shifts every later read.
         */
        public EventInfo(Parcel in) {
            mEventId = in.readString();
            // readStringList fills an existing list, so one is created first.
            mHostOrderIds = new ArrayList<>();
            in.readStringList(mHostOrderIds);
            mEventName = in.readString();
            mEventDate = (TmxEventListResponseBody.EventDate) in.readSerializable();
            mEventVenue = in.readString();
            mEventVenueId = in.readString();
            mEventVenueDetails = in.readString();
            mEventImageLink = in.readString();
            mTicketCount = in.readInt();
            mTransferCount = in.readInt();
            mTransferSentCount = in.readInt();
            mResaleSoldCount = in.readInt();
            mTransferCompleteCount = in.readInt();
            mResaleCount = in.readInt();
            mEventCode = in.readString();
            mHostEventId = in.readString();
            mEventTimeZone = in.readString();
            // Booleans travel as one byte each, 1 for true and 0 for false.
            mIsPastEvent = in.readByte() != 0;
            mArtistId = in.readString();
            mArtistName = in.readString();
            mHostOrders = new ArrayList<>();
            // The host orders come back through Java serialization, matching the writeSerializable
            // call in writeToParcel.
            mHostOrders = (List<TmxEventListResponseBody.HostOrder>) in.readSerializable();
            eventStatus = in.readString();
            mThirdPartyResale = in.readByte() != 0;
            lastUpdate = in.readLong();
            deviceBindingId = in.readString();
            tapEventId = in.readString();
            seriesChild = in.readByte() != 0;
            memberIdFilter = in.readString();
            hasAddToPhoneBannerShown = in.readByte() != 0;
            canBeTransferred = in.readByte() != 0;
            canBeSold = in.readByte() != 0;
            mF2FExchangeEnabled = in.readByte() != 0;
            mStreamingEvent = in.readByte() != 0;
            mDisplayDateTime = in.readString();
            mCountry = in.readString();
            mPromoterBranding = (TmxEventListResponseBody.PromoterBranding) in.readSerializable();
            mHealthCheck = (TmxEventListResponseBody.HealthCheck) in.readSerializable();
            ticketManagement = (TmxEventListResponseBody.TicketManagement) in.readSerializable();
            isSportXREvent = in.readByte() != 0;
            mUseTmtt = in.readByte() != 0;
            disableAddOns = in.readByte() != 0;
            latitude = in.readFloat();
            longitude = in.readFloat();
            mSource = (EventSource) in.readSerializable();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(mEventId);
            parcel.writeStringList(mHostOrderIds);
            parcel.writeString(mEventName);
            parcel.writeSerializable(mEventDate);
            parcel.writeString(mEventVenue);
            parcel.writeString(mEventVenueId);
            parcel.writeString(mEventVenueDetails);
            parcel.writeString(mEventImageLink);
            parcel.writeInt(mTicketCount);
            parcel.writeInt(mTransferCount);
            parcel.writeInt(mTransferSentCount);
            parcel.writeInt(mResaleSoldCount);
            parcel.writeInt(mTransferCompleteCount);
            parcel.writeInt(mResaleCount);
            parcel.writeString(mEventCode);
            parcel.writeString(mHostEventId);
            parcel.writeString(mEventTimeZone);
            parcel.writeByte((byte) (mIsPastEvent ? 1 : 0));
            parcel.writeString(mArtistId);
            parcel.writeString(mArtistName);
            // The list goes through Java serialization, so at runtime it and its HostOrder entries
            // must be Serializable.
            parcel.writeSerializable((Serializable) mHostOrders);
            parcel.writeString(eventStatus);
            parcel.writeByte((byte) (mThirdPartyResale ? 1 : 0));
            parcel.writeLong(lastUpdate);
            parcel.writeString(deviceBindingId);
            parcel.writeString(tapEventId);
            parcel.writeByte((byte) (seriesChild ? 1 : 0));
            parcel.writeString(memberIdFilter);
            parcel.writeByte((byte) (hasAddToPhoneBannerShown ? 1 : 0));
            parcel.writeByte((byte) (canBeTransferred ? 1 : 0));
            parcel.writeByte((byte) (canBeSold ? 1 : 0));
            parcel.writeByte((byte) (mF2FExchangeEnabled ? 1 : 0));
            parcel.writeByte((byte) (mStreamingEvent ? 1 : 0));
            parcel.writeString(mDisplayDateTime);
            parcel.writeString(mCountry);
            parcel.writeSerializable(mPromoterBranding);
            parcel.writeSerializable(mHealthCheck);
            parcel.writeSerializable(ticketManagement);
            parcel.writeByte((byte) (isSportXREvent ? 1 : 0));
            parcel.writeByte((byte) (mUseTmtt ? 1 : 0));
            parcel.writeByte((byte) (disableAddOns ? 1 : 0));
            parcel.writeFloat(latitude);
            parcel.writeFloat(longitude);
            parcel.writeSerializable(mSource);
        }

        public boolean isSeriesChild() {
            return seriesChild;
        }
    }
}
