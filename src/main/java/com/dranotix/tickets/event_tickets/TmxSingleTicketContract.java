/*
 * Contract of one ticket's card in the tickets pager. The presenter decides from the ticket's
 * transfer, posting, delivery and third-party states which layout the card shows; the View holds
 * what every card has (image, seat, actions that leave the card) and the ViewVariant lays out the
 * state area of the card. The presenter takes the variant through takeVariantView before start.
 */
package com.dranotix.tickets.event_tickets;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity;
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;

import java.util.List;

public interface TmxSingleTicketContract {

    /**
     * Card-wide surface: every method returns void and takes plain values or the EventTicket, so
     * results flow one way from presenter to view and the view hands nothing back through this
     * interface.
     */
    interface View {
        void applyBranding(EventTicket ticketInfo);

        void displaySectionAndRow(String section, String row);

        void displaySeatInfo(String seatInfo);

        void displayInfoIcon(boolean display);

        void checkIfSeatRangeFits();

        void displayVerifiedLogo(boolean display);

        void displayNoInfoTicketHeader();

        void displayTicketImageData(TicketImageData ticketImageData);

        void displaySeatSupressionViews(SeatSupression seatSupression);

        void setAvailableTicket();

        /**
         * Takes a pager position alongside the ticket, as displayBarcodedTicket and
         * displayTicketsForSuperbowl do, but in the opposite argument order (ticket, position)
         * from those two (position, ticket), so callers must not swap them by habit.
         */
        void displayTicketDetails(EventTicket ticketInfo, int position);

        void displayTicketInfo(EventTicket ticketInfo);

        void displayBarcodedTicket(int position, EventTicket ticketInfo);

        void displayTicketsForSuperbowl(int position, EventTicket ticketInfo);

        void displayFlashSeatsTickets(EventTicket ticketInfo);

        void displayParkwhizTickets(EventTicket ticketInfo);

        void displayUPSTrackPackage(EventTicket ticketInfo);

        void launchLiveStream(String url);

        void showViewTicketLoadingProgressBar(boolean show);

        void startBindingProcess(String visualEventId, String ticketId, EventSource source);

        /**
         * Two separate MFA prompts exist, paired by name with Presenter.onMFASuccessForBarcode and
         * onMFASuccessForSaveToPhone, so a successful check can be routed back to the action that
         * asked for it.
         */
        void showMFAForBarcode();

        void showMFAForSaveToPhone();

        void showNoInternetDialog();

        void showUrl(EventTicket ticketInfo, String url);

        void launchAddToGoogleWallet(String url, String ticketId);

        void onAndroidPayPresenceError();

        void displayTmxToast();

        /**
         * Download surface: a progress toggle, a chooser that gets only the file name, and an
         * error call with no details.
         */
        void showDownloadingProgress(boolean show);

        void displayIntentChooser(String fileName);

        void displayDownloadError();

        /**
         * Edit and cancel take the event and posting ids of one listing, while
         * launchManagePostingWebView takes only the source and so is not tied to any single
         * posting.
         */
        void launchEditListingWebView(String eventId, String postingId, EventSource source);

        void launchCancelPostingWebView(String eventId, String postingId, EventSource source);

        void launchManagePostingWebView(EventSource source);

        void displayCancelPostedTicket(EventTicket ticketInfo);

        void displayCancelTransferForTicket(EventTicket ticketInfo);

        /**
         * Edit posting has both show/hide calls and a boolean visibility toggle below, so either
         * path can change the same button.
         */
        void showEditPostingButton();

        void hideEditPostingButton();

        /**
         * Each posting or transfer action has a visibility toggle and an availability toggle, so a
         * button can be shown yet disabled rather than only shown or hidden.
         */
        void toggleEditPostingVisibility(boolean visible);

        void toggleEditPostingAvailability(boolean enabled);

        void toggleManagePostingVisibility(boolean visible);

        void toggleManagePostingAvailability(boolean enabled);

        void toggleCancelPostingVisibility(boolean visible);

        void toggleCancelPostingAvailability(boolean enabled);

        void toggleCancelTransferVisibility(boolean visible);

        void toggleCancelTransferAvailability(boolean enabled);
    }

    /**
     * The state area of the card, one setup per ticket state.
     */
    interface ViewVariant {
        void setupSuppressedVenueTicket(String appName, String appUrl);

        /**
         * The count differs by state: pending transfer carries sentCount, completed carries
         * claimedCount, posted listedCount and resold soldCount.
         */
        void setupPendingTransfer(String orderId, boolean isTicketsLoading, String transferId, String transferDate,
                                  String firstName, String lastName, int sentCount);

        void setupCompletedTransfer(String orderId, String transferDate, String firstName, String lastName, int claimedCount);

        /**
         * Enabling takes the transfer id and loading flag; disabling takes nothing, so it cannot
         * target one transfer.
         */
        void setupCancelActionForPendingTransfer(String transferId, boolean isTicketsLoading);

        void disableCancelActionForPendingTransfer();

        /**
         * isTicketsLoading reaches the variant here and in the pending-transfer setups;
         * Presenter.onLoadingChanged is where a new loading state enters.
         */
        void setupPostedTicket(TmxPostingDetailsResponseBody.TmxPostingItem posting, String orderId, boolean isPending,
                               boolean isTicketsLoading, int listedCount, String addDate, boolean isF2FExchangeEnabled);

        /**
         * Repeats three flags of setupPostedTicket and adds isAssignFlowEnabled, so the
         * posted-ticket actions may be redrawn without rebuilding the whole posting.
         */
        void showEditCancelActionsForPostedTicket(boolean isPending, boolean isTicketsLoading, boolean isF2FExchangeEnabled,
                                                  boolean isAssignFlowEnabled);

        void setupResoldTicket(TmxPostingDetailsResponseBody.TmxPostingItem posting, String orderId, int soldCount, String addDate);

        /**
         * Of the three sold descriptions only this one receives the posting.
         */
        void showSoldDescriptionForResoldTicketWithBusinessDays(TmxPostingDetailsResponseBody.TmxPostingItem posting);

        void showSoldDescriptionForResoldTicketWithEmail();

        void showSoldDescriptionForResoldTicketWithPayoutTiming();

        /**
         * Voided and fake tickets both receive the list of voided order ids rather than a single
         * id.
         */
        void setupVoidedOrder(List<String> voidedOrderIds);

        void setupFakeTicket(List<String> voidedOrderIds);

        void loadAssignState(String orderId, String eventId, String eventName, AssignEntity assignEntity);

        void setupAvailableTicket(String entryGate, TmxEventTicketsResponseBody.Delivery delivery);

        /**
         * Timed setups for available and streaming tickets take a long duration; its unit is not
         * fixed by this interface.
         */
        void setupAvailableTicketWithTimer(EventTicket ticketInfo, long countDownDuration);

        void setupAvailableTicketForDeliveryType(String entryGate, String deliveryServiceType);

        void setupUnavailableTicket(String entryGate);

        void setupStreamingAvailableTicket(String entryGate, TmxEventListResponseBody.PromoterBranding promoterBranding);

        void setupStreamingTicketWithTimer(long countDownDuration);

        void setupDelayedTicket();

        void setupThirdPartyTicket(String entryGate);

        void setupThirdPartyNotificationTicket(EventTicket ticketInfo);

        void setupThirdPartyNotificationFlashSeatsTicket(EventTicket ticketInfo);

        void setupUnknownTicketPlaceholder(EventTicket ticketInfo);

        void displayThirdPartyTicketPDF();

        void displayThirdPartyTicketInProgress();

        /**
         * Ready-by date arrives as separate month and day strings plus a seat quantity, already
         * formatted for display.
         */
        void displayThirdPartyTicketReadyBy(int seatQuantity, String month, String day);

        void displayThirdPartyTicketCompletedUPS(EventTicket ticketInfo);

        void displayThirdPartyTicketInProgressUPS(EventTicket ticketInfo);

        void displayThirdPartyTicketDelayedUPS(EventTicket ticketInfo);

        void displayThirdPartyTicketCompletedFlashSeats(EventTicket ticketInfo);

        void displayThirdPartyTicketInProgressFlashSeats(EventTicket ticketInfo);

        void displayThirdPartyTicketParkwhiz(EventTicket ticketInfo);

        void displayThirdPartyTicketSuperbowl(EventTicket ticketInfo);

        void displayThirdPartyTicketInProgressSuperbowl(EventTicket ticketInfo);

        void displayThirdPartyMobileTransferTicketCompleted(EventTicket ticketInfo);

        void displayThirdPartyMobileTransferTicketInProgress(EventTicket ticketInfo);

        void displayThirdPartyMobileTransferTicketDelayed(EventTicket ticketInfo);
    }

    /**
     * Callers reach it with user taps, connectivity and loading changes; getPosition exposes the
     * card's pager index and getModel its backing TmxSingleTicketModel.
     */
    interface Presenter {
        int getPosition();

        /**
         * Coroutines launched in an androidx LifecycleCoroutineScope are cancelled when the owning
         * lifecycle is destroyed, so work started here ends with that screen.
         */
        void start(boolean isConnected, LifecycleCoroutineScope lifecycleScope);

        void takeVariantView(ViewVariant view);

        TmxSingleTicketModel getModel();

        /**
         * Connectivity is given at start, on each change here, in onLoadingChanged, and directly
         * to loadAvailableTicket, so the presenter can be told the current connection state on
         * each of these calls.
         */
        void onConnectionChanged(boolean connected);

        void onLoadingChanged(boolean isTicketsLoading, boolean isConnected);

        void loadAvailableTicket(boolean isConnected);

        void manageButtonStates();

        void setupEditPostingAvailability();

        void onPendingTransferManageCancelButton();

        void onPostedTicketManageCancelEditActions();

        void ticketDetailsTapped();

        void ticketInfoIconTapped();

        /**
         * Viewing a barcode has three entry points: the tap, processBarcode, and
         * onMFASuccessForBarcode after verification.
         */
        void viewBarcodeTapped();

        void processBarcode();

        void onMFASuccessForBarcode();

        void onSaveToAndroidPayClicked();

        void onMFASuccessForSaveToPhone();

        void editPostedTicketTapped();

        void cancelPostedTicketTapped();

        void managePostedTicketTapped();

        void cancelTransferTapped();

        /**
         * downloadThirdPartyTicket and showPdfViewer are separate entries, the first for fetching
         * the file and the second for opening a viewer.
         */
        void downloadThirdPartyTicket();

        void showPdfViewer();

        void viewSuperbowlTapped();

        void viewFlashSeatsTapped();

        void viewParkwhizTapped();

        void viewUPSTrackPackageTapped();

        void watchOnTapped();
    }
}
