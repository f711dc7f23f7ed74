/*
 * Declares the view side of the event list module's view-presenter contract: the operations a
 * presenter can ask the screen to perform. These include toggling progress, rendering events from
 * either an EventsData or a list of EventInfo, showing an empty state, showing error banners in
 * free-text or preset ErrorType form, reporting errors, resetting, showing an expired session and
 * loading invites. Implementations must handle both overloads of displayData and
 * displayErrorBanner.
 */
package com.dranotix.tickets.eventlist;

import androidx.annotation.Nullable;

import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.EventsData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This specifies the contract between the view and the presenter in the event list module.
 */

public interface TmxEventListContract {

    /**
     * The View in the event list module.
     */
    public interface View{

        void displayProgress(boolean display);

        /**
         * Display the events data.
         */
        void displayData(EventsData eventsData);
        void displayData(List<TmxEventListModel.EventInfo> eventsData);

        void displayEmptyScreen();

        /**
         * Show an error banner.
         */
        void displayErrorBanner(final String title, final String description, final double dismissDelay, final TmxSnackbar.ButtonType buttonType, final int errorNumber);
        void displayErrorBanner(final ErrorBannerHelper.ErrorType errorType, final int dismissDelay, final boolean showNotification, Function0<Unit> onButtonClickedAction);

        void reportError(boolean toShowNotification, int errorTitleResId, @Nullable String errorBody);

        void reset();

        void showExpiredSession();

        void loadInvites(boolean forceRefresh);
    }

}
