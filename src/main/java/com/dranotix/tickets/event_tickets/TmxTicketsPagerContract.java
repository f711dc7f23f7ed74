/*
 * Contract between the tickets screen of one event (TmxTicketsPagerView) and its presenter: the
 * presenter pushes the ticket pages, the state of the send, sell, experience and more-options
 * buttons, the health check row, the venue banner and the dialogs to the view, and the view (with
 * its button row ModuleSendSellButtons and the more-ticket-actions subscription) reports taps,
 * page changes and MFA results and reads the event, order and ticket data it builds its modules
 * from.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;

import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.EventOrders;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.TicketAction;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck;
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public interface TmxTicketsPagerContract {
    interface View {
        void showCannotTransferResaleLabel(boolean includeF2FTicket, boolean transferEnabled, boolean resaleEnabled);

        void setTransferButtonProgress(boolean isLoading);

        void setResaleButtonProgress(boolean isLoading);

        void setResaleActionButtonProgress(boolean isLoading);

        void updateExperienceActionSheet(boolean canUpgrade, boolean canSitWithFriends, boolean canNotGoing);

        void displayExperienceMenuItem(boolean isVisible);

        /**
         * Hands the new lists to the presenter with the current page, so it can rebuild the pages
         * and pick the page to select.
         */
        void swapAdapterData(List<EventTicket> tickets, List<EventTicket> saleableTickets,
                             List<EventTicket> transferableTickets, EventTicket ticketToSelect);

        void setTicketsLoading(boolean isLoading);

        void navigateTo(int index);

        /**
         * -1 leaves the current page.
         */
        void setCurrentPageItem(int position);

        void populateEventList(List<EventTicket> ticketsInfo);

        void setTransferButtonState(boolean enabled);

        void setSellButtonState(boolean enabled);

        void setupSeekgeekSellButton(String url);

        void displaySendActionButton(boolean display);

        void displaySellActionButton(boolean display);

        void displayExperienceActionButton(boolean display);

        void setExperienceButtonState(boolean enabled);

        void displayMoreOptionsButton(boolean display);

        void setMoreOptionsButtonState(boolean enabled);

        void showTicketActions(List<TicketAction> actions);

        void hideTicketActions();

        /**
         * @deprecated the experience actions moved to the menu item of the screen.
         */
        @Deprecated
        void showExperienceButtonBar();

        /**
         * @deprecated the experience actions moved to the menu item of the screen.
         */
        @Deprecated
        void hideExperienceButtonBar();

        void showMoreOptionsButtonBar();

        void hideMoreOptionsButtonBar();

        void showHealthCheckDialog(HealthCheck healthCheck);

        void displayHealthCheckRow(boolean display, HealthCheck healthCheck);

        void displayVenueBanner(boolean assignFlowEnabled);

        /**
         * Opens the barcode screen on the given page of the event's tickets.
         */
        void barcodeSelected(int position, boolean superBowlOnly, EventTicket eventTicket);

        void displayPopup();

        void sendTickets();

        void displayMfaForTransfer();

        void showError(String exceptionMessage);

        void sendTransferInitiateAnalyticEvent(List<EventTicket> mSelectedTickets, Context context);

        void displayTransferResaleDisabledPopup(boolean canTransfer, boolean canResale);

        void displaySeriesDialog();

        void displayTicketActionActivity(String url);

        void userDidPressActionButton(String buttonTitle, String callbackValue);

        void launchResaleWebView(String eventId, EventSource eventSource, List<EventTicket> tickets,
                                 boolean forcedHostEvent);

        void showCancelWebPage(String eventId, EventSource eventSource, boolean forcedHostEvent);

        void startNAMTransfer(String eventId, EventSource eventSource);

        void startNAMResale(String eventId, EventSource eventSource);

        void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData);

        void refreshTicketsView();

        void hideSellButton();

        void hideSendButton();

        /**
         * size is the height in dp that the views around the pager take.
         */
        void setTicketCardHeight(float size);

        void startAssign(EventUI event);

        void editAssign(EventUI event, List<EventTicket> tickets);
    }

    interface Presenter {
        void start(CoroutineScope scope);

        TmxEventListModel.EventInfo getEventInfo();

        String getEventId();

        String getVenueId();

        String getEventName();

        EventSource getEventSource();

        List<OrderData> getOrderDataList();

        EventOrders getPresenceEventOrder();

        boolean isManageTicketsEnabled();

        String getManageTicketsUrl();

        boolean isSportsXR();

        boolean isSellEnabledForTickets();

        boolean isTransferEnabledForTickets();

        boolean isMoreTicketActionsModuleDisabled();

        boolean isSeatUpgradesModuleDisabled();

        List<EventTicket> getAllTickets();

        List<EventTicket> getTransferableTickets();

        void setTransferableTickets(List<EventTicket> transferableTickets);

        void setSaleableTickets(List<EventTicket> saleableTickets);

        boolean hasSaleableTickets();

        void updateAdapter(List<EventTicket> tickets, int currentItem, EventTicket ticketToSelect);

        void setTicketsLoading(boolean isLoading);

        void calculateTicketCardHeight();

        void onPageChanged(int position);

        void handleTransfer();

        void handleSell();

        void experienceBtnClick();

        void onMoreOptionsTapped();

        void startTransfer();

        void startResale();

        void onDynamicActionTapped(TicketAction action);

        void doUpgradeTickets();

        void doSitWithFriendsTickets();

        void doNotGoingTickets();

        void onHealthCheckMoreInfoTapped();

        void onTransferResaleDisabledLabelClicked();

        void onTransferForSeriesOkay();

        void onTransferDismissed();

        void onMfaForTransferSuccess();

        void onMfaForTransferError(MFAErrorType error);

        void onMfaTransferInvalidDvtError();

        void handleRefreshTicketsView();

        void disableRefreshTicketsView();

        void enableRefreshTicketsView();

        void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData);
    }
}
