/*
 * Drives the screen for one ticket. It reads ticket and event data from TmxSingleTicketModel and
 * picks which layout the view and its variant show. It also handles taps such as showing the
 * barcode, saving to a wallet, editing or cancelling a posting and fetching a third-party PDF.
 * start stores the coroutine scope and calls initTicket, which walks an ordered chain of status
 * checks where the first match picks the variant setup. Barcode and wallet actions may first pass
 * an asynchronous MFATokenVerifier check and finish in its callback. The PDF download runs through
 * the model with this class as the Volley listener, ending in showPdfViewer or an error message.
 */
package com.dranotix.tickets.event_tickets;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranotix.authenticationsdk.VenueSuppressionRule;
import com.dranotix.tickets.base.BasePresenter;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.mfa.MFATokenVerifier;
import com.dranotix.tickets.network.TmxNetworkUtil;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntityKt;
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;
import com.dranotix.tickets.util.Log;

import java.util.List;

import kotlin.Unit;

/**
 * Acts as its own Volley listener, so the PDF request started in downloadThirdPartyTicket reports
 * back to onResponse or onErrorResponse here.
 */
public class TmxSingleTicketPresenter extends BasePresenter<TmxSingleTicketContract.View> implements TmxSingleTicketContract.Presenter, Response.Listener<byte[]>,
        Response.ErrorListener {
    public static final String TMX_PDF_PROVIDER_NAME = "TmxProvider";
    /**
     * Base name used for the downloaded PDF when the ticket has no order id.
     */
    public static final String TEMP_PDF_FILE_NAME = "tempThirdPartyTicket";

    public static final String TAG = "TmxSingleTicketPresenter";

    public final TmxSingleTicketModel mModel;
    /**
     * Last connectivity value seen by onConnectionChanged; start and onLoadingChanged pass
     * connectivity straight to initTicket without storing it here.
     */
    public boolean isConnected;

    /**
     * Set by takeVariantView; initTicket and the action handlers call it without a null check, so
     * it has to be supplied before start.
     */
    public TmxSingleTicketContract.ViewVariant viewVariant;

    public ConfigManager mConfigManager;
    public SeatSupressionManager mSeatSupressionManager;

    /**
     * Scope handed to MFATokenVerifier; it is only set in start, so MFA-gated actions depend on
     * start having run.
     */
    public LifecycleCoroutineScope lifecycleScope;

    /**
     * The seat suppression manager is built once from the ticket info the model holds at
     * construction, and initTicket asks it for its result on every pass.
     */
    public TmxSingleTicketPresenter(TmxSingleTicketModel model, @NonNull ConfigManager configManager, SeatSupressionLabels labels) {
        mModel = model;
        this.mConfigManager = configManager;
        this.mSeatSupressionManager = new SeatSupressionManager(mConfigManager, mModel.getTicketInfo(), labels);
    }

    @Override
    public int getPosition() {
        return mModel.getPosition();
    }

    @Override
    public void start(boolean isConnected, LifecycleCoroutineScope lifecycleScope) {
        // Stored before initTicket so any MFA check triggered afterwards has a scope to run in.
        this.lifecycleScope = lifecycleScope;
        initTicket(isConnected);
    }

    @Override
    public void onSaveToAndroidPayClicked() {
        // Three outcomes: when MFA applies and is enabled for the ticket's source, the wallet URL
        // is shown only after the token check passes; in every other case it is shown straight
        // away.
        if (shouldCheckMFA()) {
            if (mConfigManager.isMfaEnabledForSource(mModel.getTicketSource())) {
                String memberId = mModel.getMemberId();
                // The check is asynchronous, so the view is checked again inside the callback,
                // since it may have been detached by the time the result arrives.
                new MFATokenVerifier().verify(lifecycleScope, memberId, hasValidToken -> {
                    if (hasValidToken) {
                        if (getView() != null) handleAndroidPayPresence();
                    } else {
                        // After the user completes MFA, onMFASuccessForSaveToPhone re-enters
                        // handleAndroidPayPresence.
                        if (getView() != null) getView().showMFAForSaveToPhone();
                    }
                    // The verifier's callback is a Kotlin function returning Unit, so the Java
                    // lambda must return Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
            } else
                handleAndroidPayPresence();
        } else
            handleAndroidPayPresence();
    }

    /**
     * Same JWT test as handleAndroidPayPresence, but with no MFA step and with the ticket id
     * passed along to the view.
     */
    public void onSaveToGoogleWalletClicked() {
        if (!TextUtils.isEmpty(mModel.getAndroidWalletJwt())) {
            getView().launchAddToGoogleWallet("https://pay.google.com/gp/v/save/" + mModel.getAndroidWalletJwt(), mModel.getTicketInfo().mTicketId);
        } else {
            getView().onAndroidPayPresenceError();
        }
    }

    /**
     * Builds the save URL by appending the wallet JWT to a fixed save endpoint; a null or empty
     * JWT goes to the error path instead.
     */
    public final void handleAndroidPayPresence() {
        TmxEventTicketsResponseBody.EventTicket ticketInfo = mModel.getTicketInfo();
        //check the state of jwt to show the url, otherwise show an error
        if (!TextUtils.isEmpty(mModel.getAndroidWalletJwt())) {
            String url = "https://pay.google.com/gp/v/save/" + mModel.getAndroidWalletJwt();
            getView().showUrl(ticketInfo, url);
        } else {
            getView().onAndroidPayPresenceError();
        }
    }

    @Override
    public void downloadThirdPartyTicket() {
        String filePath;
        TmxEventTicketsResponseBody.EventTicket ticketInfo = mModel.getTicketInfo();
        // A missing delivery block is treated the same as a missing URL.
        String url = ticketInfo.mDelivery != null ? ticketInfo.mDelivery.mThirdPartyUrl : null;
        //Check pdf url
        if (url == null || url.length() == 0) {
            Log.e(TAG, "3PE pdf url is empty or null");
            getView().displayTmxToast();
            return;
        } else {
            // Example: order id "A1" gives "A1.pdf", while a null or empty order id gives
            // "tempThirdPartyTicket.pdf", so all tickets without an order id share one file name.
            if (ticketInfo.mOrderId == null || ticketInfo.mOrderId.length() == 0) {
                filePath = String.format("%s.pdf", TEMP_PDF_FILE_NAME);
            } else {
                filePath = String.format("%s.pdf", ticketInfo.mOrderId);
            }

            // A file already on disk is opened without a network request; its name goes into the
            // same field onResponse fills, so showPdfViewer reads it either way.
            if (mModel.fileExists(filePath)) {
                mModel.setDownloadPdfName(filePath);
                showPdfViewer();
            } else {
                //Show downloading progress
                getView().showDownloadingProgress(true);
                //Remember the file name to save the pdf under
                mModel.setDownloadFileName(filePath);
                //Download the pdf
                mModel.downloadThirdPartyTicket(url, this, this);
            }
        }
    }

    @Override
    public void showPdfViewer() {
        // Reads the name recorded by setDownloadPdfName and returns quietly if none was recorded.
        String name = mModel.getDownloadedPdfName();
        if (name == null || name.isEmpty()) return;
        // check if exists
        if (mModel.fileExists(name)) {
            // The file is handed to the view's chooser and then deleted, so a later tap on the
            // same ticket finds no file and downloads it again.
            getView().displayIntentChooser(name);
            //Delete pdf
            if (mModel.deleteFile(name)) {
                Log.d(TAG, "temp pdf was deleted!");
            }
        } else {
            Log.d(TAG, "pdf does not exist");
        }
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        // Only a real change triggers a refresh; manageButtonStates reads live connectivity from
        // TmxNetworkUtil rather than this field.
        if (this.isConnected != connected) {
            manageButtonStates();
            this.isConnected = connected;
        }
    }

    @Override
    public void onLoadingChanged(boolean isTicketsLoading, boolean isConnected) {
        // The flag is stored first because several variant setups in initTicket read
        // isTicketsLoading from the model.
        mModel.setIsTicketsLoading(isTicketsLoading);
        initTicket(isConnected);
    }

    public TmxEventListModel.EventInfo getEventInfo() {
        return mModel.getEventInfo();
    }

    /**
     * Rebuilds the whole ticket layout and can run many times, from start and from loading
     * changes. Branding, section and row come first. Then either the resale path or a chain of
     * status checks picks one variant setup. Image data and seat suppression views are refreshed
     * last, whatever branch was taken.
     */
    public final void initTicket(boolean isConnected) {
        TmxEventTicketsResponseBody.EventTicket ticketInfo = mModel.getTicketInfo();

        getView().applyBranding(ticketInfo);

        getView().displaySectionAndRow(mModel.getDisplayTextForLabel(ticketInfo.mSectionLabel), mModel.getDisplayTextForLabel(ticketInfo.mRowLabel));

        // A valid third-party resale that is not general admission shows an info icon in place of
        // the seat details; initThirdPartyResale may later switch back to seat info.
        if (mModel.isValidThirdPartyResale() && !mModel.isGeneralAdmission()) {
            getView().displayInfoIcon(true);
        } else {
            getView().displaySeatInfo(mModel.getSeatInfo());
        }

        if (mModel.isValidThirdPartyResale()) {
            initThirdPartyResale();
        } else {
            // The order of this chain sets priority: venue suppression, then transfer status,
            // posting status, voided or fake flags, assign data, identity entry, delayed status
            // and finally the plain available ticket. Example: transfer status "transfer pending"
            // with posting status "POSTED" shows a pending transfer, because strings match
            // case-insensitively and the transfer check comes first.
            TmxSuppressedVenueStatus suppressionStatus = shouldSuppressVenue();

            if (suppressionStatus instanceof TmxSuppressedVenueStatus.TmxSuppressedVenue) {
                TmxSuppressedVenueStatus.TmxSuppressedVenue suppressedVenue = (TmxSuppressedVenueStatus.TmxSuppressedVenue) suppressionStatus;
                String appName = suppressedVenue.getAppName();
                String appUrl = suppressedVenue.getAppUrl();

                viewVariant.setupSuppressedVenueTicket(appName, appUrl);
            } else if ("TRANSFER PENDING".equalsIgnoreCase(ticketInfo.mTransferStatus)) {
                //init pending transfer
                viewVariant.setupPendingTransfer(ticketInfo.mOrderId, mModel.isTicketsLoading(), ticketInfo.mTransferId, ticketInfo.mTransferDate, mModel.getFirstName(), mModel.getLastName(), ticketInfo.mTransferSentCount);
                // After a transfer layout is set, the view is asked to recheck whether the seat
                // range text fits.
                getView().checkIfSeatRangeFits();
            } else if ("TRANSFER COMPLETE".equalsIgnoreCase(ticketInfo.mTransferStatus)) {
                viewVariant.setupCompletedTransfer(ticketInfo.mOrderId, ticketInfo.mTransferDate, mModel.getFirstName(), mModel.getLastName(), ticketInfo.mTransferClaimedCount);
                getView().checkIfSeatRangeFits();
            } else if ("POSTED".equalsIgnoreCase(ticketInfo.mPostingStatus)) {
                // POSTED and PENDING POSTED share this call and differ only in the third argument,
                // which is true for the pending case; a null posting yields an empty add date.
                viewVariant.setupPostedTicket(ticketInfo.mPosting,
                        ticketInfo.mOrderId,
                        false,
                        mModel.isTicketsLoading(),
                        ticketInfo.mResaleListedCount,
                        ticketInfo.mPosting != null ? ticketInfo.mPosting.getAddDatetime() : "",
                        mModel.isF2FExchangeEnabled());
            } else if ("PENDING POSTED".equalsIgnoreCase(ticketInfo.mPostingStatus)) {
                viewVariant.setupPostedTicket(ticketInfo.mPosting,
                        ticketInfo.mOrderId,
                        true,
                        mModel.isTicketsLoading(),
                        ticketInfo.mResaleListedCount,
                        ticketInfo.mPosting != null ? ticketInfo.mPosting.getAddDatetime() : "",
                        mModel.isF2FExchangeEnabled());
            } else if ("SOLD".equalsIgnoreCase(ticketInfo.mPostingStatus)) {
                // Resold tickets also fall back to an empty add date when the posting is absent.
                viewVariant.setupResoldTicket(ticketInfo.mPosting, ticketInfo.mOrderId, ticketInfo.mResaleSoldCount, ticketInfo.mPosting != null ? ticketInfo.mPosting.getAddDatetime() : "");
            } else if (ticketInfo.isVoidedOrder) {
                // Voided and fake tickets both pass voidedOrderIds to the variant; the fake case
                // also swaps in a header without ticket info.
                getView().displayVerifiedLogo(ticketInfo.mThirdPartyResale);
                viewVariant.setupVoidedOrder(ticketInfo.voidedOrderIds);
            } else if (ticketInfo.isFakeTicket) {
                getView().displayNoInfoTicketHeader();
                getView().displayVerifiedLogo(ticketInfo.mThirdPartyResale);
                viewVariant.setupFakeTicket(ticketInfo.voidedOrderIds);
            } else if (ticketInfo.getAssign() != null && mModel.getTicketInfo().mTicketId != null && mModel.getTicketInfo().mEventId != null) {
                // Assign state is loaded only when assign data, ticket id and event id are all
                // present; if AssignInjector returns no bridge, no variant setup runs for this
                // ticket on this pass.
                PSDKBridge psdkBridge = AssignInjector.INSTANCE.getPSDKBridge();
                if (psdkBridge != null) {
                    viewVariant.loadAssignState(
                            mModel.getOrderId(),
                            mModel.getEventInfo().mEventId,
                            mModel.getEventInfo().mEventName,
                            AssignEntityKt.mapToData(
                                    ticketInfo.getAssign(),
                                    mModel.getTicketInfo().mTicketId,
                                    mModel.getTicketInfo().mEventId,
                                    psdkBridge.getCurrentUser()
                            )
                    );
                }
            } else if (ticketInfo.isIdentityEntry()) {
                viewVariant.setupAvailableTicket(ticketInfo.getEntryGate(), ticketInfo.mDelivery);
            } else if (ticketInfo.isInDelayedStatus()) {
                // A delayed ticket with a real delivery type (anything but null, "NONE" or
                // "UNKNOWN" in any case) goes down the available-ticket path. Otherwise a
                // third-party type gets its own layout, and the rest show the delayed state.
                if (ticketInfo.mDeliveryServiceType != null && !"NONE".equalsIgnoreCase(ticketInfo.mDeliveryServiceType) &&
                        !"UNKNOWN".equalsIgnoreCase(ticketInfo.mDeliveryServiceType)) {
                    initAvailableTicket(ticketInfo, isConnected);
                } else if (ticketInfo.isThirdPartyType()) {
                    viewVariant.setupThirdPartyTicket(ticketInfo.getEntryGate());
                } else {
                    viewVariant.setupDelayedTicket();
                }
            } else {
                initAvailableTicket(ticketInfo, isConnected);
            }
        }

        // These two calls run after whichever branch was taken, so every layout gets the image
        // data and seat suppression views.
        getView().displayTicketImageData(getModel().getTicketImageData());
        getView().displaySeatSupressionViews(mSeatSupressionManager.invoke());
    }

    @Override
    public void ticketDetailsTapped() {
        getView().displayTicketDetails(mModel.getTicketInfo(), getPosition());
    }

    @Override
    public void editPostedTicketTapped() {
        editListingNAM();
    }

    private boolean isArchticsOnly() {
        return mConfigManager.isArchticsOnly();
    }

    /**
     * Reads the posting id directly from the ticket's posting, so it assumes a posting exists; it
     * is reached through editPostedTicketTapped.
     */
    public final void editListingNAM() {
        getView().launchEditListingWebView(mModel.getEventInfo().mEventId, mModel.getTicketInfo().mPosting.getPostingId(), mModel.getTicketSource());
    }

    public final void cancelPostingNAM() {
        // Same posting assumption as editListingNAM; reached from cancelPostedTicketTapped when
        // isArchticsOnly is true.
        getView().launchCancelPostingWebView(mModel.getEventInfo().mEventId, mModel.getTicketInfo().mPosting.getPostingId(), mModel.getTicketSource());
    }

    @Override
    public void cancelPostedTicketTapped() {
        // The config decides between a web view cancellation and the native cancel screen.
        if (isArchticsOnly()) {
            cancelPostingNAM();
        } else {
            cancelPostingNative();
        }
    }

    @Override
    public void managePostedTicketTapped() {
        getView().launchManagePostingWebView(mModel.getEventInfo().mSource);
    }

    public final void cancelPostingNative() {
        getView().displayCancelPostedTicket(mModel.getTicketInfo());
    }

    @Override
    public void onPostedTicketManageCancelEditActions() {
        // Outside the US and Canada configs this does nothing, leaving the variant's posted-ticket
        // actions as they are.
        if (mConfigManager.isUS() || mConfigManager.isCanada()) {
            viewVariant.showEditCancelActionsForPostedTicket(false, mModel.isTicketsLoading(), mModel.isF2FExchangeEnabled(), mConfigManager.isAssignFlowEnabled());
        }
    }

    @Override
    public void cancelTransferTapped() {
        getView().displayCancelTransferForTicket(mModel.getTicketInfo());
    }

    @Override
    public void ticketInfoIconTapped() {
        getView().displayTicketInfo(mModel.getTicketInfo());
    }

    @Override
    public void viewBarcodeTapped() {
        // The loading indicator is turned on before either path; processBarcode turns it off once
        // it has an outcome.
        if (getView() != null) getView().showViewTicketLoadingProgressBar(true);
        // Device binding replaces the barcode flow when the ticket requires it and the config
        // enables it; the binding step starts only when both the binding id and the ticket id are
        // present.
        if (shouldStartBinding(mConfigManager)) {
            String visualEventId = getModel().getEventInfo().deviceBindingId;
            String visualTicketMasterId = getModel().getTicketInfo().mTicketId;
            if (visualEventId != null && visualTicketMasterId != null) {
                getView().startBindingProcess(visualEventId, visualTicketMasterId, getModel().getTicketSource());
            }
        } else {
            processBarcode();
        }
    }

    @Override
    public void processBarcode() {
        // Mirrors the wallet flow: the barcode is shown at once unless MFA applies to this ticket
        // and its source, in which case the asynchronous token check decides.
        if (shouldCheckMFA()) {
            if (mConfigManager.isMfaEnabledForSource(mModel.getTicketSource())) {
                String memberId = mModel.getMemberId();
                new MFATokenVerifier().verify(lifecycleScope, memberId, hasValidToken -> {
                    if (hasValidToken) {
                        if (getView() != null)
                            getView().displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo());
                    } else {
                        // A failed check is split by connectivity: offline shows the no-internet
                        // dialog, online shows the MFA prompt.
                        if (getView() != null) {
                            if (!TmxNetworkUtil.isDeviceConnected()) {
                                getView().showNoInternetDialog();
                            } else {
                                getView().showMFAForBarcode();
                            }
                        }
                    }
                    // The indicator is cleared inside the callback, after the outcome, so it stays
                    // visible for the whole check.
                    if (getView() != null) getView().showViewTicketLoadingProgressBar(false);
                    return Unit.INSTANCE;
                });
            } else {
                getView().displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo());
                if (getView() != null) getView().showViewTicketLoadingProgressBar(false);
            }
        } else {
            getView().displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo());
            if (getView() != null) getView().showViewTicketLoadingProgressBar(false);
        }

    }

    public final boolean shouldCheckMFA() {
        // All three must hold: the ticket enables MFA for the barcode, the ticket is not in
        // delayed status, and MFA is enabled in config.
        return getModel().getTicketInfo().isMfaOnViewBarcodeEnabled() && !getModel().getTicketInfo().isInDelayedStatus() && mConfigManager.isMfaEnabled();
    }

    public final boolean shouldStartBinding(ConfigManager configManager) {
        // Takes the config as a parameter, but reads the ticket flag from this presenter's own
        // model.
        return this.getModel().getTicketInfo().isDeviceKeyBindingRequired() && configManager.isSafetixDeviceBindingEnabled();
    }

    @Override
    public void viewSuperbowlTapped() {
        getView().displayTicketsForSuperbowl(getPosition(), getModel().getTicketInfo());
    }

    @Override
    public void viewFlashSeatsTapped() {
        getView().displayFlashSeatsTickets(getModel().getTicketInfo());
    }

    @Override
    public void viewParkwhizTapped() {
        getView().displayParkwhizTickets(getModel().getTicketInfo());
    }

    @Override
    public void watchOnTapped() {
        getView().launchLiveStream(getModel().getLinkForLiveStream());
    }

    @Override
    public void viewUPSTrackPackageTapped() {
        getView().displayUPSTrackPackage(getModel().getTicketInfo());
    }

    @Override
    public void loadAvailableTicket(boolean isConnected) {
        // Lets the view rebuild just the available-ticket layout without rerunning the whole
        // initTicket chain.
        initAvailableTicket(mModel.getTicketInfo(), isConnected);
    }

    @Override
    public void onResponse(byte[] response) {
        // A null body only hides the progress indicator; nothing is saved and no error is shown.
        getView().showDownloadingProgress(false);
        if (response != null) {
            // The model saves the bytes and returns the path, which becomes the name showPdfViewer
            // opens and then deletes.
            String filePath = mModel.saveToInternalStorage(response);
            mModel.setDownloadPdfName(filePath);
            showPdfViewer();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley failure ends the same way: progress hidden and a generic download error
        // shown.
        getView().showDownloadingProgress(false);
        getView().displayDownloadError();
    }

    public final void initAvailableTicket(TmxEventTicketsResponseBody.EventTicket ticketInfo, boolean isConnected) {
        // Marks the view as available, then takes the first matching layout in this order:
        // streaming with timer, streaming, timer, delivery type, available, unavailable. If the
        // render status is neither "AVAILABLE" nor "NOT AVAILABLE" and no earlier case matched,
        // only setAvailableTicket has run.
        getView().setAvailableTicket();
        //handle streaming available ticket
        if (ticketInfo.mStreamingEvent && mModel.shouldShowCountDownTimer()) {
            viewVariant.setupStreamingTicketWithTimer(mModel.getCountDownDuration());
        } else if (ticketInfo.mStreamingEvent) {
            viewVariant.setupStreamingAvailableTicket(ticketInfo.getEntryGate(), ticketInfo.mPromoterBranding);
        } else if (mModel.shouldShowCountDownTimer()) {
            viewVariant.setupAvailableTicketWithTimer(ticketInfo, mModel.getCountDownDuration());
        } else if (ticketInfo.mDeliveryServiceType != null && (ticketInfo.mDeliveryServiceType.length() != 0) && !ticketInfo.mDeliveryServiceType.equals("NONE") && !ticketInfo.mDeliveryServiceType.equals("UNKNOWN")) {
            // Here the delivery type is compared case-sensitively and an empty string is excluded,
            // so lower-case "none" counts as a delivery type on this path.
            viewVariant.setupAvailableTicketForDeliveryType(ticketInfo.getEntryGate(), ticketInfo.mDeliveryServiceType);
        } else if ("AVAILABLE".equalsIgnoreCase(ticketInfo.mRenderStatus) ||
                ("NOT AVAILABLE".equalsIgnoreCase(ticketInfo.mRenderStatus) &&
                        (!isConnected && (!TextUtils.isEmpty(ticketInfo.getBarcode()) || !TextUtils.isEmpty(ticketInfo.getBarcodeUrl()))))) {
            // offline, a cached barcode still lets an unavailable ticket be shown
            viewVariant.setupAvailableTicket(ticketInfo.getEntryGate(), ticketInfo.mDelivery);
        } else if ("NOT AVAILABLE".equalsIgnoreCase(ticketInfo.mRenderStatus)) {
            // Reached when the ticket is "NOT AVAILABLE" and the device is either online or has no
            // cached barcode or barcode URL. Example: offline with a cached barcode takes the
            // available layout above; online with the same barcode lands here.
            viewVariant.setupUnavailableTicket(ticketInfo.getEntryGate());
        }
    }

    public final void initThirdPartyResale() {
        // Always shows the verified logo, then picks a layout from the order status, matched
        // case-insensitively. Within each status the model's checks run in a fixed order, and the
        // first that holds wins. Statuses other than COMPLETED, CONFIRMED and TICKET_NOTIFICATION
        // get the unknown-ticket placeholder.
        getView().displayVerifiedLogo(true);
        if (mModel.isSuperbowl()) {
            // In this case the info icon set by initTicket is hidden again and the seat details
            // are shown instead.
            getView().displayInfoIcon(false);
            getView().displaySeatInfo(mModel.getSeatInfo());
        }
        TmxEventTicketsResponseBody.EventTicket ticketInfo = mModel.getTicketInfo();
        if ("COMPLETED".equalsIgnoreCase(ticketInfo.mOrderStatus)) {
            //check if it was UPS purchase
            if (mModel.isUPS()) {
                viewVariant.displayThirdPartyTicketCompletedUPS(ticketInfo);
            }
            //check if it was flashseats purchase
            else if (mModel.isFlashSeats()) {
                viewVariant.displayThirdPartyTicketCompletedFlashSeats(ticketInfo);
            }
            //check if it was parkwhiz purchase
            else if (mModel.isParkwhiz()) {
                viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo);
            }
            //check if it was superbowl
            else if (mModel.isSuperbowl()) {
                viewVariant.displayThirdPartyTicketSuperbowl(ticketInfo);
            } else if (mModel.isMobileTransfer()) {
                viewVariant.displayThirdPartyMobileTransferTicketCompleted(ticketInfo);
            } else {
                viewVariant.displayThirdPartyTicketPDF();
            }
        } else if ("CONFIRMED".equalsIgnoreCase(ticketInfo.mOrderStatus)) {
            if (mModel.isUPS()) {
                viewVariant.displayThirdPartyTicketInProgressUPS(ticketInfo);
            } else if (mModel.isFlashSeats()) {
                viewVariant.displayThirdPartyTicketInProgressFlashSeats(ticketInfo);
            } else if (mModel.isParkwhiz()) {
                // The same display call is used in the completed and notification branches, so
                // order status does not change the layout when this check holds.
                viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo);
            } else if (mModel.isSuperbowl()) {
                viewVariant.displayThirdPartyTicketInProgressSuperbowl(ticketInfo);
            } else if (mModel.isMobileTransfer()) {
                viewVariant.displayThirdPartyMobileTransferTicketInProgress(ticketInfo);
            } else {
                // The generic confirmed case shows a ready-by layout only when both month and day
                // are non-empty and the ticket is not flagged in progress. Example: a month
                // present but an empty day makes isPostDateExist false, so the in-progress layout
                // is shown.
                String postDateMonth = mModel.getMonthFromDate();
                String postDateDay = mModel.getDayFromDate();
                boolean isPostDateExist = !(TextUtils.isEmpty(postDateMonth) || TextUtils.isEmpty(postDateDay));
                if (mModel.isTicketInProgress() || !isPostDateExist) {
                    viewVariant.displayThirdPartyTicketInProgress();
                } else {
                    viewVariant.displayThirdPartyTicketReadyBy(ticketInfo.mThirdPartySeatQty, postDateMonth, postDateDay);
                }
            }
        } else if ("TICKET_NOTIFICATION".equalsIgnoreCase(ticketInfo.mOrderStatus)) {
            if (mModel.isUPS()) {
                viewVariant.displayThirdPartyTicketDelayedUPS(ticketInfo);
            } else if (mModel.isFlashSeats()) {
                viewVariant.setupThirdPartyNotificationFlashSeatsTicket(ticketInfo);
            } else if (mModel.isParkwhiz()) {
                viewVariant.displayThirdPartyTicketParkwhiz(ticketInfo);
            } else if (mModel.isMobileTransfer()) {
                viewVariant.displayThirdPartyMobileTransferTicketDelayed(ticketInfo);
            } else {
                viewVariant.setupThirdPartyNotificationTicket(ticketInfo);
            }
        } else {
            viewVariant.setupUnknownTicketPlaceholder(ticketInfo);
        }
    }

    @Override
    public void setupEditPostingAvailability() {
        // The edit button is shown only for US or Canada configs with an event from
        // EventSource.ARCHTICS; any other region or source hides it.
        if ((mConfigManager.isUS() || mConfigManager.isCanada()) && mModel.getEventInfo().mSource == EventSource.ARCHTICS) {
            getView().showEditPostingButton();
        } else {
            getView().hideEditPostingButton();
        }
    }

    @Override
    public void onMFASuccessForBarcode() {
        // Entry point after the user completes the MFA prompt; unlike processBarcode it does not
        // touch the loading indicator.
        if (getView() != null) getView().displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo());
    }

    @Override
    public void onMFASuccessForSaveToPhone() {
        if (getView() != null) handleAndroidPayPresence();
    }

    @Override
    public void onPendingTransferManageCancelButton() {
        // The archtics-only config also allows cancelling, even outside the US and Canada.
        if (mConfigManager.isUS() || mConfigManager.isCanada() || mConfigManager.isArchticsOnly()) {
            viewVariant.setupCancelActionForPendingTransfer(mModel.getTicketInfo().mTransferId, mModel.isTicketsLoading());
        } else {
            viewVariant.disableCancelActionForPendingTransfer();
        }
    }

    public void onResoldTicketManageSoldDescription(TmxPostingDetailsResponseBody.TmxPostingItem postingItem) {
        // US and Canada get the business-days wording built from the posting item; elsewhere
        // Sweden gets the email wording and every other region the payout-timing wording.
        if (mConfigManager.isUS() || mConfigManager.isCanada()) {
            viewVariant.showSoldDescriptionForResoldTicketWithBusinessDays(postingItem);
        } else {
            if (mConfigManager.isSweden()) {
                viewVariant.showSoldDescriptionForResoldTicketWithEmail();
            } else {
                viewVariant.showSoldDescriptionForResoldTicketWithPayoutTiming();
            }
        }
    }

    @Override
    public void manageButtonStates() {
        // Connectivity is read live here rather than from isConnected. Example: a US config with a
        // HOST event and assign flow enabled shows edit posting and manage posting, each enabled
        // only while online; cancel posting is not touched.
        EventSource eventSource = getEventInfo().mSource;
        boolean isOnline = TmxNetworkUtil.isDeviceConnected();
        // The UK, New Zealand and Australia configs and the MICROFLEX and SPORTXR sources hide
        // edit posting outright.
        if (mConfigManager.isUKEnvironment() || mConfigManager.isNewZealand() || mConfigManager.isAustralia() || eventSource == EventSource.MICROFLEX || eventSource == EventSource.SPORTXR) {
            getView().toggleEditPostingVisibility(false);
        } else {
            getView().toggleEditPostingVisibility(true);
            getView().toggleEditPostingAvailability(isOnline);
        }
        // Manage and cancel posting are both hidden for the same regions and sources, and also for
        // EventSource.ARCHTICS events outside the US and Canada. Otherwise the assign-flow flag
        // chooses which one of the two is shown.
        if (mConfigManager.isUKEnvironment() || mConfigManager.isNewZealand() || mConfigManager.isAustralia() || eventSource == EventSource.MICROFLEX || (eventSource == EventSource.SPORTXR) || (!mConfigManager.isUS() && !mConfigManager.isCanada() && mModel.getEventInfo().mSource == EventSource.ARCHTICS)) {
            getView().toggleManagePostingVisibility(false);
            getView().toggleCancelPostingVisibility(false);
        } else {
            if (mConfigManager.isAssignFlowEnabled()) {
                getView().toggleManagePostingVisibility(true);
                getView().toggleManagePostingAvailability(isOnline);
            } else {
                getView().toggleCancelPostingVisibility(true);
                getView().toggleCancelPostingAvailability(isOnline);
            }
        }
        setupCancelTransfer(eventSource, isOnline);
    }

    public final void setupCancelTransfer(EventSource eventSource, boolean isOnline) {
        //hide cancel transfer for UK/IE, AU/NZ and MX markets, SportXR and Microflex
        boolean hostUkIe = eventSource == EventSource.HOST && (mConfigManager.isUK() || mConfigManager.isIE());
        // Each flag names one combination of source and region that hides cancel transfer.
        // Example: a HOST event under the Mx config hides it, while an ARCHTICS event under the
        // same config shows it, enabled only while online.
        boolean archticsUkIe = eventSource == EventSource.ARCHTICS && (mConfigManager.isUK() || mConfigManager.isIE());
        boolean hostAuNz = eventSource == EventSource.HOST && (mConfigManager.isAustralia() || mConfigManager.isNewZealand());
        boolean hostMx = eventSource == EventSource.HOST && mConfigManager.isMx();
        boolean sportXr = eventSource == EventSource.SPORTXR;
        boolean microflex = eventSource == EventSource.MICROFLEX;
        if (hostUkIe || archticsUkIe || hostAuNz || hostMx || sportXr || microflex) {
            getView().toggleCancelTransferVisibility(false);
        } else {
            getView().toggleCancelTransferVisibility(true);
            getView().toggleCancelTransferAvailability(isOnline);
        }
    }

    /***
     * Checks if this ticket's event should have its venue suppressed
     */
    public final TmxSuppressedVenueStatus shouldSuppressVenue() {
        String mUnsuppressedVenueRuleIdentifier = mConfigManager.getVenueUnsuppressRuleIdentifier();
        List<VenueSuppressionRule> mVenueSuppressionRules = mConfigManager.getVenueSuppressionRule();
        String mEventVenueId = mModel.getEventInfo().mEventVenueId;
        // Only HOST events are checked; any other source is never suppressed.
        if (mModel.getEventInfo().mSource == EventSource.HOST) {
            // The first rule whose discovery ids contain the venue id wins, unless its identifier
            // equals the config's unsuppress identifier; that rule is skipped and the search goes
            // on. Example: if two rules list the venue and the first carries the unsuppress
            // identifier, the second rule's app name and URL are returned.
            for (VenueSuppressionRule rule : mVenueSuppressionRules) {
                if (rule.getVenueDiscoveryIds() != null && rule.getVenueDiscoveryIds().contains(mEventVenueId)) {
                    String appUrl = rule.getAppUrl();
                    String appName = rule.getAppName();
                    String ruleIdentifier = rule.getRuleIdentifier();
                    if (!ruleIdentifier.equals(mUnsuppressedVenueRuleIdentifier)) {
                        return new TmxSuppressedVenueStatus.TmxSuppressedVenue(appName, appUrl);
                    }
                }
            }
        }
        return TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus.INSTANCE;
    }

    @Override
    public TmxSingleTicketModel getModel() {
        return mModel;
    }

    @Override
    public void takeVariantView(TmxSingleTicketContract.ViewVariant view) {
        // Must be called before start, since initTicket calls the variant directly.
        this.viewVariant = view;
    }

    /**
     * Order states declared for third-party orders; initThirdPartyResale itself matches the raw
     * status strings rather than these values.
     */
    public enum ThirdPartyOrderState {
        POSTED,
        SENT,
        COMPLETED,
        ERROR,
        THIRD_PARTY_CONFIRMED,
        THIRD_PARTY_NOTIFICATION,
        THIRD_PARTY_DELAYED
    }
}
