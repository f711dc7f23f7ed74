/*
 * The state area of a ticket card. Each setup the presenter calls replaces the content of the
 * ticket-state frame with a fresh state view (tickets_view_ticket_state, or one of the streaming
 * layouts), fills its title and message and shows the actions of that state. Actions route through
 * the base ButtonListener to the card's presenter; region-dependent actions (cancel transfer, edit,
 * manage or cancel listing, payout text) are asked back from the presenter, which answers through
 * the setup methods of this class or the toggles of the card.
 */
package com.dranotix.tickets.event_tickets;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dranotix.tickets.R;
import com.dranotix.tickets.databinding.TicketsViewStreamingTicketBinding;
import com.dranotix.tickets.databinding.TicketsViewStreamingTicketWithTimerBinding;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.network.TmxNetworkUtil;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUIKt;
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;
import com.dranotix.tickets.util.TmxWebUriHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each state-building method clears the ticket-state frame and leaves one new child in it: either
 * a tickets_view_ticket_state view from newState or a streaming binding root. The helpers title,
 * message, showButton and showLink fill that child. Because message appends lines, the order of
 * calls in a setup is the order the lines read. Follow-up calls for cancel transfer, listing
 * actions and sold descriptions find the child again through currentState and do nothing when
 * there is none. The two flags record which action group the current state carries and drop on
 * every clearState.
 */
public class SingleTicketVariant extends SingleTicketVariantBase implements TmxSingleTicketContract.ViewVariant {

    /**
     * Set while the shown state carries the listing actions (edit, manage, cancel listing) or the
     * cancel-transfer action, so the card's toggles leave the buttons of other states hidden.
     */
    public boolean hasPostingActions;
    /**
     * Only setupPendingTransfer sets this; clearState and disableCancelActionForPendingTransfer
     * clear it.
     */
    public boolean hasTransferActions;

    public SingleTicketVariant(TmxSingleTicketView mView, FrameLayout mflTicketState) {
        super(mView, mflTicketState);
    }

    /**
     * Replaces the state area with a fresh, all-hidden state view.
     */
    public final void clearState() {
        // The flags drop first, so a state built next carries no action group until its own setup
        // sets one.
        hasPostingActions = false;
        hasTransferActions = false;
        // Leaves the frame empty; the caller adds the next state view.
        mflTicketState.removeAllViews();
    }

    public final View newState() {
        clearState();
        // Inflating against the frame without attaching gives the view the frame's layout params;
        // it is attached next as the only child.
        View state = LayoutInflater.from(mflTicketState.getContext())
                .inflate(R.layout.tickets_view_ticket_state, mflTicketState, false);
        mflTicketState.addView(state);
        return state;
    }

    @Nullable
    public final View currentState() {
        // Child 0 is the state the last setup built; this is null before any setup or after
        // clearState alone.
        return mflTicketState.getChildCount() > 0 ? mflTicketState.getChildAt(0) : null;
    }

    public final void setText(View state, @IdRes int id, @Nullable CharSequence text) {
        TextView textView = state.findViewById(id);
        // An id missing from the given view is ignored.
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // Null or empty text hides the label with GONE, so a setup that leaves out a title or
        // message leaves no gap.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public final void title(View state, @Nullable CharSequence text) {
        setText(state, R.id.tickets_tv_ticket_state_title, text);
    }

    /**
     * Adds a line under the message already shown, so several setups can each add their part.
     */
    public final void message(View state, @Nullable CharSequence text) {
        // Empty text returns before touching the label, so it neither clears earlier lines nor
        // adds a blank one.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView message = state.findViewById(R.id.tickets_tv_ticket_state_message);
        // A hidden label counts as empty, so the first call replaces the layout's text;
        // message("A") then message("B") leaves "A", a line break, then "B".
        CharSequence current = message.getVisibility() == View.VISIBLE ? message.getText() : null;
        setText(state, R.id.tickets_tv_ticket_state_message, TextUtils.isEmpty(current) ? text : current + "\n" + text);
    }

    public final Button showButton(View state, @IdRes int id) {
        Button button = state.findViewById(id);
        // Every shown button shares ButtonListener; setups that need another action replace the
        // listener afterwards, as the wallet buttons of setupAvailableTicket do.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(ButtonListener);
        return button;
    }

    public final void showLink(View state, @IdRes int id, @Nullable CharSequence text) {
        setText(state, id, text);
        // The listener is set even when empty text hid the link.
        state.findViewById(id).setOnClickListener(ButtonListener);
    }

    public final String string(@StringRes int id, Object... args) {
        // The args go on as format arguments, so string(R.string.tickets_state_sent_on, date)
        // formats that resource with the date.
        return mView.getString(id, args);
    }

    /**
     * "2024-05-01T18:30:00Z" shows in the transfer date pattern; a date that does not parse is
     * shown as it came.
     */
    @Nullable
    public final String formatDate(@Nullable String isoDate) {
        // Null means no date, which the setups use to skip the whole line.
        if (TextUtils.isEmpty(isoDate)) {
            return null;
        }
        try {
            // ORIGINAL_FORMAT is tried first and ADDITIONAL_FORMAT only when it throws; whichever
            // parses is written with dateFormat.
            Date date = ORIGINAL_FORMAT.parse(isoDate);
            return date != null ? dateFormat.format(date) : isoDate;
        } catch (ParseException e) {
            try {
                Date date = ADDITIONAL_FORMAT.parse(isoDate);
                return date != null ? dateFormat.format(date) : isoDate;
            } catch (ParseException ignored) {
                return isoDate;
            }
        }
    }

    @Nullable
    public static String fullName(@Nullable String firstName, @Nullable String lastName) {
        // Only non-empty parts are joined with a space: first A and last B give "A B", a missing
        // first name gives "B", and both missing give null, which callers take as no name line.
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(firstName)) parts.add(firstName);
        if (!TextUtils.isEmpty(lastName)) parts.add(lastName);
        return parts.isEmpty() ? null : TextUtils.join(" ", parts);
    }

    public final void showTrackingInfo(View state) {
        // The tracking number is read from the presenter's model each time the link is shown.
        String trackingNumber = mView.getMPresenter().getModel().getDeliveryTrackingNumber();
        showLink(state, R.id.tickets_view_tracking_info, string(R.string.tickets_state_tracking_number, trackingNumber));
    }

    @Override
    public void setupSuppressedVenueTicket(String appName, final String appUrl) {
        View state = newState();
        title(state, string(R.string.tickets_state_suppressed_venue, appName));
        Button openApp = state.findViewById(R.id.tickets_btn_get_tickets);
        // Without an app URL the state keeps only its title; with one, the button gets the
        // app-name text and opens the URL outside the app.
        if (!TextUtils.isEmpty(appUrl)) {
            openApp.setText(string(R.string.tickets_open_app, appName));
            openApp.setVisibility(View.VISIBLE);
            openApp.setOnClickListener(v -> TmxWebUriHelper.INSTANCE.openWebUriExternal(v.getContext(), appUrl));
        }
    }

    @Override
    public void setupPendingTransfer(String orderId, boolean isTicketsLoading, String transferId, String transferDate,
                                     String firstName, String lastName, int sentCount) {
        View state = newState();
        // Set before the presenter calls below, so the state counts as carrying transfer actions
        // while they are added.
        hasTransferActions = true;
        title(state, string(R.string.tickets_state_transfer_pending));
        String name = fullName(firstName, lastName);
        // Lines go in this order: sent-to name, sent-on date, sent count, each only when present;
        // a count of 0 adds nothing.
        if (name != null) {
            message(state, string(R.string.tickets_state_sent_to, name));
        }
        String date = formatDate(transferDate);
        if (date != null) {
            message(state, string(R.string.tickets_state_sent_on, date));
        }
        if (sentCount > 0) {
            message(state, mView.getResources().getQuantityString(R.plurals.tickets_tickets_sent, sentCount, sentCount));
        }
        // These calls come after newState because the follow-up methods of this class, such as
        // setupCancelActionForPendingTransfer, act on currentState() and do nothing without one;
        // manageButtonStates runs last.
        mView.getMPresenter().onPendingTransferManageCancelButton();
        mView.getMPresenter().manageButtonStates();
    }

    @Override
    public void setupCancelActionForPendingTransfer(String transferId, boolean isTicketsLoading) {
        View state = currentState();
        if (state == null) {
            return;
        }
        Button cancel = showButton(state, R.id.tickets_btn_cancel_transfer);
        // The button shows either way; it is clickable only when tickets are not loading and a
        // transfer id exists, so a loading list shows it disabled.
        cancel.setEnabled(!isTicketsLoading && !TextUtils.isEmpty(transferId));
    }

    @Override
    public void disableCancelActionForPendingTransfer() {
        View state = currentState();
        if (state == null) {
            return;
        }
        // Clearing the flag together with hiding the button means the state no longer counts as
        // having transfer actions.
        hasTransferActions = false;
        state.findViewById(R.id.tickets_btn_cancel_transfer).setVisibility(View.GONE);
    }

    @Override
    public void setupCompletedTransfer(String orderId, String transferDate, String firstName, String lastName, int claimedCount) {
        // Same lines as the pending case, counted as claimed, but with no action group and no
        // presenter calls.
        View state = newState();
        title(state, string(R.string.tickets_state_transfer_complete));
        String name = fullName(firstName, lastName);
        if (name != null) {
            message(state, string(R.string.tickets_state_sent_to, name));
        }
        String date = formatDate(transferDate);
        if (date != null) {
            message(state, string(R.string.tickets_state_sent_on, date));
        }
        // A claimed count of 3 adds the claimed plural for 3; 0 adds no count line.
        if (claimedCount > 0) {
            message(state, mView.getResources().getQuantityString(R.plurals.tickets_tickets_claimed, claimedCount, claimedCount));
        }
    }

    @Override
    public void setupPostedTicket(TmxPostingDetailsResponseBody.TmxPostingItem posting, String orderId, boolean isPending,
                                  boolean isTicketsLoading, int listedCount, String addDate, boolean isF2FExchangeEnabled) {
        View state = newState();
        // Marks the listing group before the presenter calls below.
        hasPostingActions = true;
        title(state, string(isPending ? R.string.tickets_state_pending_posted : R.string.tickets_state_posted));
        String date = formatDate(addDate);
        if (date != null) {
            message(state, string(R.string.tickets_state_listed_on, date));
        }
        if (isF2FExchangeEnabled) {
            message(state, string(R.string.tickets_state_f2f_exchange));
        }
        showButton(state, R.id.tickets_btn_details);
        // Order of calls: manage and cancel actions, then edit availability, and the button states
        // last, after the actions are in place.
        mView.getMPresenter().onPostedTicketManageCancelEditActions();
        mView.getMPresenter().setupEditPostingAvailability();
        mView.getMPresenter().manageButtonStates();
    }

    /**
     * With the assign flow the listing is managed on the web (manage listing); otherwise it can be
     * edited or cancelled here. Nothing is enabled while tickets load or the listing is pending.
     */
    @Override
    public void showEditCancelActionsForPostedTicket(boolean isPending, boolean isTicketsLoading, boolean isF2FExchangeEnabled,
                                                     boolean isAssignFlowEnabled) {
        View state = currentState();
        if (state == null) {
            return;
        }
        boolean enabled = !isPending && !isTicketsLoading;
        // The assign flow shows only the manage button; otherwise edit and cancel appear together,
        // both enabled or both disabled.
        if (isAssignFlowEnabled) {
            showButton(state, R.id.tickets_btn_manage_posting).setEnabled(enabled);
        } else {
            showButton(state, R.id.tickets_btn_edit_posting).setEnabled(enabled);
            showButton(state, R.id.tickets_btn_cancel_posting).setEnabled(enabled);
        }
    }

    @Override
    public void setupResoldTicket(TmxPostingDetailsResponseBody.TmxPostingItem posting, String orderId, int soldCount, String addDate) {
        View state = newState();
        title(state, string(R.string.tickets_state_sold));
        String date = formatDate(addDate);
        if (date != null) {
            message(state, string(R.string.tickets_state_listed_on, date));
        }
        showButton(state, R.id.tickets_btn_details);
        // Each showSoldDescription method below appends its line under the listed-on date, or does
        // nothing without a state.
        mView.getMPresenter().onResoldTicketManageSoldDescription(posting);
    }

    @Override
    public void showSoldDescriptionForResoldTicketWithBusinessDays(TmxPostingDetailsResponseBody.TmxPostingItem posting) {
        View state = currentState();
        if (state != null) message(state, string(R.string.tickets_state_sold_business_days));
    }

    @Override
    public void showSoldDescriptionForResoldTicketWithEmail() {
        View state = currentState();
        if (state != null) message(state, string(R.string.tickets_state_sold_email));
    }

    @Override
    public void showSoldDescriptionForResoldTicketWithPayoutTiming() {
        View state = currentState();
        if (state != null) message(state, string(R.string.tickets_state_sold_payout_timing));
    }

    @Override
    public void setupVoidedOrder(List<String> voidedOrderIds) {
        View state = newState();
        // A voided order offers no buttons or links.
        title(state, string(R.string.tickets_state_voided));
        // Null or empty ids give a title only; ids A and B read "A, B" in the orders line.
        if (voidedOrderIds != null && !voidedOrderIds.isEmpty()) {
            message(state, string(R.string.tickets_state_orders, TextUtils.join(", ", voidedOrderIds)));
        }
    }

    @Override
    public void setupFakeTicket(List<String> voidedOrderIds) {
        View state = newState();
        title(state, string(R.string.tickets_state_fake));
        message(state, string(R.string.tickets_state_fake_message));
    }

    @Override
    public void loadAssignState(String orderId, String eventId, String eventName, AssignEntity assignEntity) {
        View state = newState();
        // Without a bridge, the preview is mapped with no current user.
        PSDKBridge bridge = AssignInjector.INSTANCE.getPSDKBridge();
        TicketPreviewUI preview = TicketPreviewUIKt.mapToUI(assignEntity, orderId,
                bridge != null ? bridge.getCurrentUser() : null, eventName);
        // An empty preview title asks the user to assign the ticket; otherwise the title goes into
        // the assigned-to text.
        title(state, TextUtils.isEmpty(preview.getTitle()) ? string(R.string.tickets_assign_your_ticket)
                : string(R.string.tickets_state_assigned_to, preview.getTitle()));
        // An empty subtitle adds no line.
        message(state, preview.getSubtitle());
        showButton(state, R.id.tickets_btn_combined_view_delivery_button);
        showButton(state, R.id.tickets_btn_details);
    }

    /**
     * A ticket with a wallet pass offers saving it: to Google Wallet when the pass needs the
     * device bound, else through the save link.
     */
    @Override
    public void setupAvailableTicket(String entryGate, TmxEventTicketsResponseBody.Delivery delivery) {
        View state = newState();
        // Lines read: available title, then the entry gate when given. Buttons go delivery, then a
        // wallet button, then details.
        title(state, string(R.string.tickets_state_available));
        if (!TextUtils.isEmpty(entryGate)) {
            message(state, string(R.string.tickets_entry_gate, entryGate));
        }
        showButton(state, R.id.tickets_btn_combined_view_delivery_button);
        // Wallet buttons need a non-empty wallet JWT; without delivery data only the delivery and
        // details buttons show.
        if (delivery != null && !TextUtils.isEmpty(delivery.getAndroidWalletJwt())) {
            if (delivery.getBindingRequired()) {
                Button wallet = showButton(state, R.id.tickets_btn_save_to_google_wallet);
                // Replaces ButtonListener so the click goes straight to the presenter.
                wallet.setOnClickListener(v -> mView.getMPresenter().onSaveToGoogleWalletClicked());
            } else {
                Button save = showButton(state, R.id.tickets_btn_save_to_android_pay);
                save.setOnClickListener(v -> mView.getMPresenter().onSaveToAndroidPayClicked());
            }
        }
        showButton(state, R.id.tickets_btn_details);
    }

    public final void addCountdown(View state, @StringRes int title, long countDownDuration) {
        // Inflated against the frame for its layout params, but added to the state view rather
        // than the frame, so the frame keeps one child.
        View timerView = LayoutInflater.from(mflTicketState.getContext())
                .inflate(R.layout.tickets_view_ticket_timer, mflTicketState, false);
        CountdownTimerView timer = timerView.findViewById(R.id.tickets_cdt_ticket_available);
        timer.setCountDownDuration(countDownDuration);
        timer.setCountDownExpiredListener(this::onCountDownExpired);
        // The title is set, then the timer goes in at index 1, after the state's first child; the
        // cast needs the state root to be a LinearLayout.
        title(state, string(title));
        ((android.widget.LinearLayout) state).addView(timerView, 1);
    }

    /**
     * When the countdown ends the ticket is available, so the available layout is built again.
     */
    public final void onCountDownExpired() {
        // A countdown that ends after the fragment is gone does nothing; otherwise the presenter
        // reloads with the current connection state.
        if (mView.isAdded()) {
            mView.getMPresenter().loadAvailableTicket(TmxNetworkUtil.isDeviceConnected());
        }
    }

    @Override
    public void setupAvailableTicketWithTimer(EventTicket ticketInfo, long countDownDuration) {
        View state = newState();
        // addCountdown sets the title, so only the gate line and the details button follow.
        addCountdown(state, R.string.tickets_state_available_in, countDownDuration);
        if (!TextUtils.isEmpty(ticketInfo.getEntryGate())) {
            message(state, string(R.string.tickets_entry_gate, ticketInfo.getEntryGate()));
        }
        showButton(state, R.id.tickets_btn_details);
    }

    @Override
    public void setupAvailableTicketForDeliveryType(String entryGate, String deliveryServiceType) {
        View state = newState();
        // Matching ignores case, so "mail" picks the mail texts; a null or other type gets the
        // plain available title and no description.
        if ("CREDITCARD".equalsIgnoreCase(deliveryServiceType)) {
            title(state, string(R.string.tickets_delivery_type_name_credit_card));
            message(state, string(R.string.tickets_delivery_type_description_credit_card));
        } else if ("BOXOFFICE".equalsIgnoreCase(deliveryServiceType)) {
            title(state, string(R.string.tickets_delivery_type_name_pickup_info));
            message(state, string(R.string.tickets_delivery_type_description_pickup_info));
        } else if ("PRINTER".equalsIgnoreCase(deliveryServiceType)) {
            title(state, string(R.string.tickets_delivery_type_name_print_at_home));
            message(state, string(R.string.tickets_delivery_type_description_print_at_home));
        } else if ("MAIL".equalsIgnoreCase(deliveryServiceType)) {
            title(state, string(R.string.tickets_delivery_type_name_mail));
            message(state, string(R.string.tickets_delivery_type_description_mail));
        } else {
            title(state, string(R.string.tickets_state_available));
        }
        if (!TextUtils.isEmpty(entryGate)) {
            message(state, string(R.string.tickets_entry_gate, entryGate));
        }
        showButton(state, R.id.tickets_btn_combined_view_delivery_button);
        showButton(state, R.id.tickets_btn_details);
    }

    @Override
    public void setupUnavailableTicket(String entryGate) {
        View state = newState();
        // This state has no title: the unavailable text is the first message line, and the gate
        // line goes under it.
        message(state, string(R.string.tickets_state_unavailable));
        if (!TextUtils.isEmpty(entryGate)) {
            message(state, string(R.string.tickets_entry_gate, entryGate));
        }
        showButton(state, R.id.tickets_btn_details);
    }

    /**
     * The watch button takes the promoter's colour when it has one that parses.
     */
    @Override
    public void setupStreamingAvailableTicket(String entryGate, TmxEventListResponseBody.PromoterBranding promoterBranding) {
        // Uses clearState rather than newState because this state has its own layout; inflating
        // with attach true makes its root the frame's only child.
        clearState();
        TicketsViewStreamingTicketBinding binding = TicketsViewStreamingTicketBinding.inflate(
                LayoutInflater.from(mflTicketState.getContext()), mflTicketState, true);
        binding.ticketsTvTitle.setText(R.string.tickets_state_streaming);
        // The watch and details buttons both go through ButtonListener.
        binding.ticketsBtnWatchLiveStream.setOnClickListener(ButtonListener);
        binding.ticketsBtnDetails.setOnClickListener(ButtonListener);
        // A missing or empty colour keeps the default.
        if (promoterBranding != null && !TextUtils.isEmpty(promoterBranding.color)) {
            try {
                // parseColor takes forms such as #RRGGBB or a colour name; anything else throws
                // and is ignored.
                binding.ticketsBtnWatchLiveStream.setBackgroundColor(Color.parseColor(promoterBranding.color));
            } catch (IllegalArgumentException ignored) {
                // keeps the default colour
            }
        }
    }

    @Override
    public void setupStreamingTicketWithTimer(long countDownDuration) {
        clearState();
        // Inflated unattached and added once wired, ending as the frame's only child like the
        // other streaming state.
        TicketsViewStreamingTicketWithTimerBinding binding = TicketsViewStreamingTicketWithTimerBinding.inflate(
                LayoutInflater.from(mflTicketState.getContext()), mflTicketState, false);
        binding.ticketsCdtWatchOn.setCountDownDuration(countDownDuration);
        // Its expiry goes through the same onCountDownExpired as the ticket countdown.
        binding.ticketsCdtWatchOn.setCountDownExpiredListener(this::onCountDownExpired);
        binding.ticketsBtnDetails.setOnClickListener(ButtonListener);
        mflTicketState.addView(binding.getRoot());
    }

    @Override
    public void setupDelayedTicket() {
        View state = newState();
        title(state, string(R.string.tickets_state_delayed));
        message(state, string(R.string.tickets_state_delayed_message));
        showButton(state, R.id.tickets_btn_details);
    }

    @Override
    public void setupThirdPartyTicket(String entryGate) {
        View state = newState();
        // Same buttons as the available state, but with the third-party title and no wallet
        // buttons.
        title(state, string(R.string.tickets_state_third_party));
        if (!TextUtils.isEmpty(entryGate)) {
            message(state, string(R.string.tickets_entry_gate, entryGate));
        }
        showButton(state, R.id.tickets_btn_combined_view_delivery_button);
        showButton(state, R.id.tickets_btn_details);
    }

    @Override
    public void setupThirdPartyNotificationTicket(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_third_party));
        message(state, string(R.string.tickets_state_third_party_notification));
        showLink(state, R.id.tickets_view_more_info, string(R.string.tickets_more_info));
    }

    @Override
    public void setupThirdPartyNotificationFlashSeatsTicket(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_flash_seats));
        message(state, string(R.string.tickets_state_flash_seats_notification));
        // The flash-seats button has no listener of its own; its click goes to ButtonListener.
        showButton(state, R.id.tickets_ticket_view_flash_seats_btn);
    }

    @Override
    public void setupUnknownTicketPlaceholder(EventTicket ticketInfo) {
        View state = newState();
        // An unknown ticket gets only a title and the more-info link.
        title(state, string(R.string.tickets_state_unknown));
        showLink(state, R.id.tickets_view_more_info, string(R.string.tickets_more_info));
    }

    @Override
    public void displayThirdPartyTicketPDF() {
        View state = newState();
        title(state, string(R.string.tickets_state_third_party));
        message(state, string(R.string.tickets_state_pdf_ready));
        showButton(state, R.id.tickets_btn_download_pdf);
    }

    @Override
    public void displayThirdPartyTicketInProgress() {
        View state = newState();
        title(state, string(R.string.tickets_state_in_progress));
        message(state, string(R.string.tickets_state_in_progress_message));
        showLink(state, R.id.tickets_view_more_info, string(R.string.tickets_more_info));
    }

    @Override
    public void displayThirdPartyTicketReadyBy(int seatQuantity, String month, String day) {
        View state = newState();
        // Shares the in-progress title; the ready-by line takes the place of the generic
        // in-progress message.
        title(state, string(R.string.tickets_state_in_progress));
        // Quantity, month and day fill the ready-by text in that order.
        message(state, string(R.string.tickets_state_ready_by, seatQuantity, month, day));
        showLink(state, R.id.tickets_view_more_info, string(R.string.tickets_more_info));
    }

    @Override
    public void displayThirdPartyTicketCompletedUPS(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_ups_shipped));
        // Tracking link first, then the track-package button, both through ButtonListener.
        showTrackingInfo(state);
        showButton(state, R.id.tickets_ticket_track_package_btn);
    }

    @Override
    public void displayThirdPartyTicketInProgressUPS(EventTicket ticketInfo) {
        View state = newState();
        // The in-progress and delayed UPS states show the tracking link but no track-package
        // button.
        title(state, string(R.string.tickets_state_ups_in_progress));
        showTrackingInfo(state);
    }

    @Override
    public void displayThirdPartyTicketDelayedUPS(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_ups_delayed));
        showTrackingInfo(state);
    }

    @Override
    public void displayThirdPartyTicketCompletedFlashSeats(EventTicket ticketInfo) {
        View state = newState();
        // Completed flash seats has no message, only the title and the view button.
        title(state, string(R.string.tickets_state_flash_seats));
        showButton(state, R.id.tickets_ticket_view_flash_seats_btn);
    }

    @Override
    public void displayThirdPartyTicketInProgressFlashSeats(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_flash_seats_in_progress));
        showLink(state, R.id.tickets_view_more_info, string(R.string.tickets_more_info));
    }

    @Override
    public void displayThirdPartyTicketParkwhiz(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_parkwhiz));
        showButton(state, R.id.tickets_ticket_view_parkwhiz_btn);
    }

    @Override
    public void displayThirdPartyTicketSuperbowl(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_will_call));
        showButton(state, R.id.tickets_ticket_view_superbowl_btn);
    }

    @Override
    public void displayThirdPartyTicketInProgressSuperbowl(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_will_call_in_progress));
        showLink(state, R.id.tickets_view_more_info, string(R.string.tickets_more_info));
    }

    @Override
    public void displayThirdPartyMobileTransferTicketCompleted(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_mobile_transfer));
        message(state, string(R.string.tickets_state_mobile_transfer_complete));
        // Unlike the suppressed-venue state, this get-tickets button gets ButtonListener rather
        // than its own click handler.
        showButton(state, R.id.tickets_btn_get_tickets);
    }

    @Override
    public void displayThirdPartyMobileTransferTicketInProgress(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_mobile_transfer));
        message(state, string(R.string.tickets_state_mobile_transfer_in_progress));
        showLink(state, R.id.tickets_view_more_info, string(R.string.tickets_more_info));
    }

    @Override
    public void displayThirdPartyMobileTransferTicketDelayed(EventTicket ticketInfo) {
        View state = newState();
        title(state, string(R.string.tickets_state_mobile_transfer));
        message(state, string(R.string.tickets_state_mobile_transfer_delayed));
        // The delayed case differs from in-progress only in its message; both end with the
        // more-info link.
        showLink(state, R.id.tickets_view_more_info, string(R.string.tickets_more_info));
    }
}
