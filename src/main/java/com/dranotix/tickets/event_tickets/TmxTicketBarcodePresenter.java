/*
 * Drives one ticket's barcode page by pushing data from the model into the view. start shows
 * either a Super Bowl layout or the regular heading, ticket body, seat restrictions and customer
 * data, then adds the entry gate and the seat suppression views. displayTicket picks one
 * presentation by priority: identity-entry preview, deliverable ticket, delayed ticket, then a
 * secured barcode or wallet entry through handleTicketDisplay. updateTickets swaps the model's
 * ticket and reruns only displayTicket.
 */
package com.dranotix.tickets.event_tickets;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dranotix.tickets.R;
import com.dranotix.tickets.base.BasePresenter;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntityKt;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUIKt;

import java.util.Locale;

import org.jetbrains.annotations.Nullable;

/**
 * Handles interaction between barcode view and any listener for this view.
 */
public class TmxTicketBarcodePresenter extends BasePresenter<TmxTicketBarcodeContract.View> implements
        TmxTicketBarcodeContract.Presenter {

    public TmxTicketBarcodeModel model;
    public ConfigManager configManager;
    /**
     * Built once in the constructor from the ticket held at that time; updateTickets does not
     * rebuild it.
     */
    public SeatSupressionManager mSeatSupressionManager;
    /**
     * Matched anywhere in the lower-cased team consumer key, not only at its start.
     */
    public final String CLIPPERS_PREFIX = "clippers";

    public TmxTicketBarcodePresenter(@NonNull TmxTicketBarcodeModel model, ConfigManager configManager, SeatSupressionLabels seatSupressionLabels) {
        this.model = model;
        this.configManager = configManager;
        mSeatSupressionManager = new SeatSupressionManager(configManager, model.getEventTicket(), seatSupressionLabels);
    }

    @Override
    public void start(boolean deviceHasConnection, Resources resources) {
        getView().showProgress(true);
        if (model.isForTheSuperbowl()) {
            getView().displaySuperBowlTicket(model.getSectionInfo(),
                    model.getRowInfo(),
                    model.getSeatInfo(),
                    model.getDelivery());
        } else {
            // Display ticket information received from SDK
            getView().displayTicketHeading(model.getTicketHeading(resources));
            displayTicket(deviceHasConnection);
            displaySeatData(model.getSeatData(resources));
            displayCustomerData(model.getCustomerData());
        }
        getView().showProgress(false);

        // The entry gate and seat suppression views are shown for Super Bowl and regular tickets
        // alike, after progress is hidden.
        if (!TextUtils.isEmpty(model.getEntryGate())) {
            getView().displayEntryGate(model.getEntryGate());
        }

        getView().displaySeatSupressionViews(mSeatSupressionManager.invoke());

    }

    public final void displayCustomerData(TMXCustomerData customerData) {
        if (customerData != null) {
            if (customerData.getCustomerReferenceNumber() != null) {
                getView().displayCustomerReferenceNumber(customerData.getCustomerReferenceNumber());
            }
            if (customerData.getCustomerDisplayName() != null) {
                getView().displayCustomerName(customerData.getCustomerDisplayName().getDisplayName());
            }
        }
    }

    public final void displaySeatData(TMXSeatData seatData) {
        if (seatData != null && seatData.getSeatRestrictions() != null) {
            getView().displaySeatRestrictions(seatData.getSeatRestrictions());
        }
    }

    public final void displayTicket(boolean deviceHasConnection) {
        TmxEventTicketsResponseBody.EventTicket eventTicket = model.getEventTicket();
        AssignSecureTicket assign = model.getAssign();
        // Identity-entry tickets skip every other branch and show the assign preview with a
        // barcode URL resource.
        if (isIdentityEntry(eventTicket)) {
            TicketPreviewUI ticketPreviewUI = createTicketPreview(assign, eventTicket);
            getView().displayAssignTicket(ticketPreviewUI, getBarcodeUrl());
        } else {
            // A delivery service type other than NONE or UNKNOWN, compared case-insensitively,
            // means the ticket is shown as deliverable. It wins over the delayed and render-status
            // checks.
            if ((model.getDeliveryServiceType() != null) && (!"NONE".equalsIgnoreCase(model.getDeliveryServiceType())) && (!"UNKNOWN".equalsIgnoreCase(model.getDeliveryServiceType()))) {
                getView().displayDeliverableTicket(model.getDeliveryServiceType(), false);
            } else if (model.isTicketDelayed()) {
                getView().displayDelayedTicket();
            } else if (model.getRenderStatus() != null &&
                    (model.getRenderStatus().equalsIgnoreCase("AVAILABLE") ||
                            (model.getRenderStatus().equalsIgnoreCase("NOT AVAILABLE")
                                    && !deviceHasConnection && (!TextUtils.isEmpty(model.getAppropriateBarcodeNumber()) || !TextUtils.isEmpty(model.getBarcodeUrl()))))) {
                // Reached when the render status is AVAILABLE, or NOT AVAILABLE while offline with
                // a stored barcode number or URL. For example, NOT AVAILABLE, offline, an empty
                // number and a present URL qualifies; the same ticket online shows nothing here.
                handleTicketDisplay();
            }
        }
    }

    public final boolean isIdentityEntry(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        return eventTicket.isIdentityEntry();
    }

    public final boolean hasValidAssign(AssignSecureTicket assign, TmxEventTicketsResponseBody.EventTicket eventTicket) {
        // Both ids are needed because they are passed on to mapToData.
        return assign != null && eventTicket.mTicketId != null && eventTicket.mEventId != null;
    }

    public final TicketPreviewUI createTicketPreview(AssignSecureTicket assign, TmxEventTicketsResponseBody.EventTicket eventTicket) {
        PSDKBridge psdkBridge = AssignInjector.INSTANCE.getPSDKBridge();

        if (hasValidAssign(assign, eventTicket) && psdkBridge != null) {
            CurrentUser currentUser = psdkBridge.getCurrentUser();
            return TicketPreviewUIKt.mapToUI(AssignEntityKt.mapToData(assign, eventTicket.mTicketId, eventTicket.mEventId, currentUser),
                    eventTicket.mOrderId, currentUser, null);
        } else {
            // Fallback preview with empty fields when the assign data, either id or the bridge is
            // missing, so identity-entry tickets always get a preview object.
            return new TicketPreviewUI(null, "", null, null, null, null, null);
        }
    }

    public final void handleTicketDisplay() {
        // A non-empty barcode wins; the third-party flag is set when the ticket source is
        // THIRD_PARTY.
        if ((model.getBarcode() != null) && (!model.getBarcode().isEmpty())) {
            getView().displaySecuredEntryView(model.getAppropriateBarcodeNumber(), model.getTicketSource() == EventSource.THIRD_PARTY);
        } else if (model.getAndroidWalletJwt() != null && model.getSegmentType() != null
                && (model.getSegmentType().equals(TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name())
                || model.getSegmentType().equals(TmxTicketBarcodeModel.SegmentType.NFC.name())
                || model.getSegmentType().equals(TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name())
                || model.getSegmentType().equals(TmxTicketBarcodeModel.SegmentType.BARCODE.name()))) {
            // With a wallet JWT and one of the four listed segment types, the entry view gets no
            // barcode number.
            getView().displaySecuredEntryView(null, false);
        } else {
            // Any other ticket falls back to the same call as the barcode branch.
            getView().displaySecuredEntryView(model.getAppropriateBarcodeNumber(), model.getTicketSource() == EventSource.THIRD_PARTY);
        }

        // The two wallet buttons never show together: both need a JWT, and getBindingRequired
        // decides which one appears.
        getView().displaySaveToPhoneButton(model.getAndroidWalletJwt() != null && !model.getBindingRequired());

        getView().displayGoogleWalletButton(model.getAndroidWalletJwt() != null && model.getBindingRequired());

        // Screen capture stays allowed only for the BARCODE segment type; any other value,
        // including null, disables it.
        if (!TmxTicketBarcodeModel.SegmentType.BARCODE.name().equalsIgnoreCase(model.getSegmentType())) {
            getView().disableScreenCapture();
        }
    }

    @Override
    public void updateTickets(TmxEventTicketsResponseBody.EventTicket newTicket) {
        this.model.updateEventTicket(newTicket);
        // Redisplays as if online, so the offline NOT AVAILABLE path is never taken after an
        // update. Heading, seat and customer data are not refreshed.
        displayTicket(true);
    }

    @Override
    public void saveToAndroidPayClicked() {
        // Both wallet actions use the same save URL from the model.
        getView().displayAndroidPay(model.getSaveToAndroidPayUrl(), model.getEventTicket().mEventId);
    }

    @Override
    public void saveToGoogleWalletClicked() {
        getView().displayGoogleWallet(model.getSaveToAndroidPayUrl(), model.getEventTicket());
    }

    @Override
    public @Nullable
    String getTicketId() {
        return model.getEventTicket().mTicketId;
    }

    @Override
    public @Nullable String getEventId() {
        return model.getEventTicket().getEventId();
    }

    @Override
    public void handleLiveNationColorization() {
        // Returns without changes unless the app supports colorization and the ticket carries
        // way-finding branding.
        if (!getView().isAppSupportingColorization() || model.getHostV3Branding() == null || model.getHostV3Branding().wayFinding == null) {
            return;
        }

        TmxEventTicketsResponseBody.EventTicket.HostV3Branding.WayFinding.Colors colors = model.getHostV3Branding().wayFinding.colors;

        if (colors != null) {
            // Only the active state of each color is applied.
            getView().applyLiveNationColorization(colors.background.active, colors.label.active, colors.foreground.active);
        }
    }

    /**
     * Returns a string resource id, not a URL. For example, a key such as LA-CLIPPERS-app
     * lower-cases to contain clippers and gets the Clippers resource; a null key gets the default
     * one.
     */
    public final int getBarcodeUrl() {
        final String teamConsumerKey = configManager.getTeamConsumerKey();
        if (teamConsumerKey != null && teamConsumerKey.toLowerCase(Locale.ROOT).contains(CLIPPERS_PREFIX)) {
            return R.string.tickets_assign_barcode_url_clippers;
        }
        return R.string.tickets_assign_barcode_url;
    }

}
