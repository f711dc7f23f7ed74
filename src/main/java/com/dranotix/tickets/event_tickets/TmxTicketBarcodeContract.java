/*
 * Contract between one ticket's barcode page and its presenter: the presenter pushes the heading,
 * seat and customer data, the entry view that fits the ticket (secure entry, delivery option,
 * delayed, Super Bowl or assign preview) and the wallet buttons to the view; the view reports
 * wallet taps and ticket updates.
 */
package com.dranotix.tickets.event_tickets;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI;

import java.util.List;

public interface TmxTicketBarcodeContract {
    interface View {
        void updateTickets(TmxEventTicketsResponseBody.EventTicket eventTicket);

        void displaySaveToPhoneButton(boolean display);

        void displayGoogleWalletButton(boolean display);

        void displayTicketHeading(String ticketHeading);

        void displaySecuredEntryView(String securedEntryToken, boolean isSTHFlow);

        void displayDeliverableTicket(String deliveryServiceType, boolean deliveryMediumNFCCapable);

        void displayDelayedTicket();

        void displaySuperBowlTicket(String section, String row, String seat, TmxEventTicketsResponseBody.Delivery deliveryInfo);

        /**
         * htmlAssets is the string resource id of the entry details page.
         */
        void displayAssignTicket(TicketPreviewUI modelTicket, int htmlAssets);

        void showProgress(boolean showProgress);

        void displayAndroidPay(String doUrl, String eventId);

        void displayGoogleWallet(String authUrl, TmxEventTicketsResponseBody.EventTicket ticket);

        void showNoInternetDialog();

        void disableScreenCapture();

        void displayCustomerReferenceNumber(String customerId);

        void displayCustomerName(String customerName);

        void displaySeatRestrictions(List<TMXSeatData.SeatRestriction> seatData);

        boolean isAppSupportingColorization();

        void applyLiveNationColorization(String frontBackgroundColor, String backBackgroundColor, String textColor);

        void displayEntryGate(String entry);

        void displaySeatSupressionViews(@NonNull SeatSupression seatSupression);
    }

    interface Presenter {
        void start(boolean deviceHasConnection, Resources resources);

        void updateTickets(TmxEventTicketsResponseBody.EventTicket newTicket);

        void saveToAndroidPayClicked();

        void saveToGoogleWalletClicked();

        @Nullable
        String getTicketId();

        @Nullable
        String getEventId();

        void handleLiveNationColorization();
    }
}
