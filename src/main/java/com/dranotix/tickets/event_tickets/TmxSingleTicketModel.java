/*
 * Wraps one ticket from the event-tickets response and derives display values from it:
 * delivery-date month and day text, seat text, recipient names, countdown state, and an overlay
 * state built from third-party, transfer and posting statuses. The delivery-type checks (flash,
 * UPS, will-call, mobile transfer) feed getOverlayState, and getTicketImageData packs that state
 * together with branding or event images. Third-party ticket files take a separate path.
 * downloadThirdPartyTicket queues a GET on the shared Volley queue, and the caller must set
 * downloadFileName before saveToInternalStorage writes the bytes under internalDirectory.
 * deleteFile removes only the fixed temporary third-party PDF. Most getters dereference ticketInfo
 * without a null check, so it must be set.
 */
package com.dranotix.tickets.event_tickets;

import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxInputStreamNetworkRequest;
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;
import com.dranotix.tickets.util.DateUtil;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.MyCalendar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TmxSingleTicketModel {
    /**
     * Returned by getDeliveryTrackingNumber when there is no delivery or no tracking number, so
     * callers never get null there.
     */
    public static final String TRACKING_NUMBER_UNAVAILABLE = "<unavailable>";
    /**
     * Shared formatters fixed to the device's default locale when the class loads. "MMM" gives the
     * abbreviated month name, which getMonthFromDate upper-cases.
     */
    public static final DateFormat MONTH_FORMAT = new SimpleDateFormat("MMM", Locale.getDefault());
    /**
     * "d" gives the day without a leading zero, so the 5th formats as "5", not "05".
     */
    public static final DateFormat DAY_OF_MONTH_FORMAT =
            new SimpleDateFormat("d", Locale.getDefault());
    public final UserInfoManager userInfoManager;
    public boolean ticketsLoading;
    public File internalDirectory;
    public RequestQueue requestQueue;
    public int position;
    public TmxEventListModel.EventInfo eventInfo;
    public TmxEventTicketsResponseBody.EventTicket ticketInfo;
    /**
     * downloadedPdfName is only read and written through its getter and setter here.
     * downloadFileName is the name that saveToInternalStorage writes to and returns, so it must be
     * set first.
     */
    public String downloadedPdfName;
    public String downloadFileName;

    /**
     * Full constructor. The six-argument form leaves eventInfo null until setEventInfo is called.
     */
    public TmxSingleTicketModel(File internalDirectory, RequestQueue requestQueue, int position, boolean isTicketsLoading, TmxEventTicketsResponseBody.EventTicket ticketInfo, UserInfoManager userInfoManager, TmxEventListModel.EventInfo eventInfo) {
        this.internalDirectory = internalDirectory;
        this.requestQueue = requestQueue;
        this.position = position;
        this.ticketsLoading = isTicketsLoading;
        this.ticketInfo = ticketInfo;
        this.userInfoManager = userInfoManager;
        this.eventInfo = eventInfo;
    }

    public TmxSingleTicketModel(File internalDirectory, RequestQueue requestQueue, int position, boolean isTicketsLoading, TmxEventTicketsResponseBody.EventTicket ticketInfo, UserInfoManager userInfoManager) {
        this.internalDirectory = internalDirectory;
        this.requestQueue = requestQueue;
        this.position = position;
        this.ticketsLoading = isTicketsLoading;
        this.ticketInfo = ticketInfo;
        this.userInfoManager = userInfoManager;
    }

    public EventSource getTicketSource() {
        return ticketInfo.getSource();
    }

    public boolean fileExists(String name) {
        // Null or empty names return false without touching the filesystem; any other name is
        // looked up directly inside internalDirectory.
        return name != null && !name.isEmpty() && new File(internalDirectory.getAbsolutePath(), name).exists();
    }

    public boolean deleteFile(String downloadFileName) {
        if (TextUtils.isEmpty(downloadFileName)) {
            return false;
        }

        // Only the fixed name "tempThirdPartyTicket.pdf", compared case-insensitively, may be
        // deleted. Any other name returns false even when that file exists.
        if (downloadFileName.equalsIgnoreCase(String.format("%s.pdf", "tempThirdPartyTicket"))) {
            final File file = new File(internalDirectory.getAbsolutePath(), downloadFileName);
            if (file.exists()) {
                // The result is File.delete's own success flag; a missing file also yields false.
                return file.delete();
            }
        }
        return false;
    }

    public String getEventName() {
        return ticketInfo.mEventName;
    }

    public String getOrderId() {
        return ticketInfo.mOrderId;
    }

    public String getEventDescription() {
        return ticketInfo.mEventDescription;
    }

    public String getMonthFromDate() {
        // getDeliveryDate parses again on each call, so this method parses up to twice. A missing
        // or unparseable date gives an empty string.
        if (getDeliveryDate() == null) {
            return "";
        }
        return MONTH_FORMAT.format(getDeliveryDate()).toUpperCase();
    }

    public String getDayFromDate() {
        if (getDeliveryDate() == null) {
            return "";
        }
        return DAY_OF_MONTH_FORMAT.format(getDeliveryDate());
    }

    /**
     * Parses delivery.mDeliveryDate with SingleTicketVariantBase.ORIGINAL_FORMAT. A missing
     * delivery, a missing date and a ParseException all collapse to null, so callers cannot tell
     * them apart.
     */
    @Nullable
    public Date getDeliveryDate() {
        if (ticketInfo.mDelivery != null && ticketInfo.mDelivery.mDeliveryDate != null) {
            try {
                return SingleTicketVariantBase.ORIGINAL_FORMAT.parse(ticketInfo.mDelivery.mDeliveryDate);
            } catch (ParseException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public Date getEventDate() {
        // isTicketInProgress treats a null result here as not in progress.
        return DateUtil.getEventStartDate(ticketInfo.mEventDate);
    }


    /**
     * True only when a delivery date parses, an event start date exists, and the start is at most
     * 72 whole hours away. For example, 73 hours away gives false, while 72h59m gives true because
     * toHours truncates.
     */
    public boolean isTicketInProgress() {
        Date eventDate = getEventDate();
        long countdownDurationInHrs = 0;
        if (eventDate != null) {
            // Milliseconds from the MyCalendar instant to the event start; this is negative once
            // the event has begun, so started events also pass the 72-hour test.
            long countdownDuration = eventDate.getTime() - MyCalendar.getInstance().getTimeInMillis();
            countdownDurationInHrs = TimeUnit.MILLISECONDS.toHours(countdownDuration);
        }
        // countdownDurationInHrs stays 0 when eventDate is null, but the separate eventDate check
        // keeps that case false.
        return getDeliveryDate() != null && eventDate != null
                && countdownDurationInHrs <= TmxConstants.Tickets.ThirdPartyTickets.OrderStatus.DELIVERY_DATE_DIFF_HOURS;
    }

    public String getDisplayTextForLabel(String label) {
        // Null labels, empty labels and labels that URLUtil.isValidUrl accepts all display as "-".
        // That URL test is the same one isParkwhiz applies to the section label.
        if (label == null || label.length() == 0 || URLUtil.isValidUrl(label)) {
            return "-";
        }
        return label;
    }

    @Nullable
    public String getFirstName() {
        String firstName = null;
        // The direct recipient wins whenever it exists, even if its first name is null. The
        // transfer's recipient is used only when there is no direct recipient, and the result may
        // still be null.
        if (ticketInfo.getRecipient() != null) {
            firstName = ticketInfo.getRecipient().mFirstName;
        } else if (ticketInfo.mTransfer != null && ticketInfo.mTransfer.getRecipient() != null && ticketInfo.mTransfer.getRecipient().mFirstName != null) {
            firstName = ticketInfo.mTransfer.getRecipient().mFirstName;
        }
        return firstName;
    }

    public String getLastName() {
        String lastName = null;
        // Uses the same precedence as getFirstName: direct recipient first, then the transfer's
        // recipient.
        if (ticketInfo.getRecipient() != null) {
            lastName = ticketInfo.getRecipient().mLastName;
        } else if (ticketInfo.mTransfer != null && ticketInfo.mTransfer.getRecipient() != null && ticketInfo.mTransfer.getRecipient().mLastName != null) {
            lastName = ticketInfo.mTransfer.getRecipient().mLastName;
        }
        return lastName;
    }

    public boolean shouldShowCountDownTimer() {
        // Requires a non-empty delivery date string and a positive getCountDownDuration. The
        // string itself is not parsed here.
        return ticketInfo.mDelivery != null
                && ticketInfo.mDelivery.mDeliveryDate != null
                && ticketInfo.mDelivery.mDeliveryDate.length() != 0
                && getCountDownDuration() > 0;
    }

    public long getCountDownDuration() {
        // These guards mirror shouldShowCountDownTimer. With no delivery date the duration is 0,
        // which keeps the timer hidden.
        if (ticketInfo.mDelivery != null && ticketInfo.mDelivery.mDeliveryDate != null && ticketInfo.mDelivery.mDeliveryDate.length() != 0) {
            return ticketInfo.getDurationToDeliveryDate();
        } else {
            return 0;
        }
    }

    public boolean isGeneralAdmission() {
        // Unlike most methods here, this tolerates a null ticketInfo and reports false.
        return ticketInfo != null && ticketInfo.isSeatTypeGA();
    }

    public String getSeatInfo() {
        // RANGE seats (case-insensitive) take precedence over the GA and label logic. For example,
        // quantity 1 with from "12" gives "12"; quantity 3 with from "12" and thru "14" gives
        // "12-14"; quantity 0 gives "-".
        if (ticketInfo.mSeatType != null && ticketInfo.mSeatType.equalsIgnoreCase("RANGE")) {
            if (ticketInfo.mThirdPartySeatQty == 1) {
                return !TextUtils.isEmpty(ticketInfo.mThirdPartySeatFrom) ? ticketInfo.mThirdPartySeatFrom : "-";
            }
            if (ticketInfo.mThirdPartySeatQty > 1) {
                return String.format(Locale.getDefault(), "%s-%s", ticketInfo.mThirdPartySeatFrom, ticketInfo.mThirdPartySeatThru);
            }
            return "-";
        }
        // Non-range general-admission seats always show "-", as do seated tickets whose label is
        // null or empty.
        if (!isGeneralAdmission()) {
            if (ticketInfo.mSeatLabel != null && ticketInfo.mSeatLabel.length() != 0) {
                return ticketInfo.mSeatLabel;
            }
        }
        return "-";
    }

    public String getSeatType() {
        return ticketInfo.mSeatType;
    }

    /**
     * Returns immediately after queuing a GET for filePath on the shared queue; Volley invokes one
     * of the listeners when the request completes. Note that the request constructor takes the
     * error listener before the success listener.
     */
    public void downloadThirdPartyTicket(final String filePath, final Response.Listener<byte[]> onSuccess, Response.ErrorListener onError) {
        TmxInputStreamNetworkRequest tmxInputStreamNetworkRequest =
                new TmxInputStreamNetworkRequest(Request.Method.GET, filePath, onError, onSuccess, null);
        requestQueue.add(tmxInputStreamNetworkRequest);
    }

    /**
     * Creates internalDirectory with a single mkdir if it is absent, then writes or overwrites
     * downloadFileName inside it. IOExceptions are logged and swallowed and the name is returned
     * anyway, so the return value does not show that the write succeeded.
     */
    public String saveToInternalStorage(final byte[] fileBytes) {
        File file = new File(internalDirectory.getAbsolutePath());
        FileOutputStream output = null;
        if (!file.exists()) {
            file.mkdir();
        }
        File fileLoc = new File(internalDirectory.getAbsolutePath(), downloadFileName);
        try {
            if (!fileExists(downloadFileName)) {
                fileLoc.createNewFile();
            }
            output = new FileOutputStream(fileLoc);
            output.write(fileBytes);
        } catch (IOException exception) {
            Log.e("saveToInternalStorage", "Internal storage saving failed: " + exception.getMessage(), exception);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException exception) {
                    Log.e("saveToInternalStorage", "Internal storage saving failed: " + exception.getMessage(), exception);
                }
            }
        }
        return downloadFileName;
    }


    /**
     * A resale ticket counts only when it is flagged and is neither voided nor fake. Parkwhiz
     * tickets count regardless of those flags.
     */
    public boolean isValidThirdPartyResale() {
        return (ticketInfo.mThirdPartyResale && !ticketInfo.isVoidedOrder && !ticketInfo.isFakeTicket)
                || isParkwhiz();
    }

    public boolean isFlashSeats() {
        // When the static TmxConstants flag is set, it overrides the ticket data and every ticket
        // reports as Flash Seats. Otherwise the "FLASH" match is case-sensitive.
        if (TmxConstants.sForceFlashSeats) {
            return true;
        }
        if (ticketInfo.mDelivery != null) {
            String deliveryType = ticketInfo.mDelivery.mType;
            if ("FLASH".equals(deliveryType)) {
                return true;
            }
        }
        return false;
    }

    public boolean isParkwhiz() {
        // A ticket counts as Parkwhiz when its section label is accepted by URLUtil.isValidUrl.
        return URLUtil.isValidUrl(ticketInfo.mSectionLabel);
    }

    public boolean isUPS() {
        // Same pattern as isFlashSeats: the static flag forces true, and otherwise the "UPS"
        // delivery type is matched case-sensitively.
        if (TmxConstants.sForceUps) {
            return true;
        }
        if (ticketInfo.mDelivery != null) {
            String deliveryType = ticketInfo.mDelivery.mType;
            if ("UPS".equals(deliveryType)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSuperbowl() {
        // True only for the WILLCALL delivery type; unlike Flash and UPS, there is no force flag.
        return ticketInfo.mDelivery != null
                && "WILLCALL".equals(ticketInfo.mDelivery.mType);
    }

    public String getDeliveryTrackingNumber() {
        String upsTrackingNumber = TRACKING_NUMBER_UNAVAILABLE;
        if (ticketInfo.mDelivery != null) {
            String deliveryTrackingNumber = ticketInfo.mDelivery.mUPSTrackingNumber;
            if (deliveryTrackingNumber != null) {
                upsTrackingNumber = deliveryTrackingNumber;
            }
        }
        return upsTrackingNumber;
    }

    public String getDeliveryUrl() {
        // Returns an empty string, never null, when there is no delivery or no third-party URL.
        String deliveryUrl = "";
        if (ticketInfo.mDelivery != null) {
            String deliveryTPurl = ticketInfo.mDelivery.mThirdPartyUrl;
            if (deliveryTPurl != null) {
                deliveryUrl = deliveryTPurl;
            }
        }
        return deliveryUrl;
    }

    public boolean isF2FExchangeEnabled() {
        return ticketInfo.mIsF2FExchangeEnabled;
    }

    public boolean isMobileTransfer() {
        if (ticketInfo.mDelivery != null && ticketInfo.mDelivery.mType != null) {
            // Case-sensitive match on the delivery type; a missing delivery or a missing type
            // gives false.
            return ticketInfo.mDelivery.mType.equals("MOBILE_TRANSFER");
        }
        return false;
    }

    public TicketImageData getTicketImageData() {
        // Host branding with a non-empty header image selects the branded variant: header and
        // sponsor images, the first flag true, and Boolean.FALSE in the seventh argument.
        // Otherwise the event image link is used with an empty sponsor image and Boolean.TRUE.
        // Both variants share the name, description, overlay state, streaming flag and promoter
        // branding.
        if (getTicketInfo().mHostBranding != null && !TextUtils.isEmpty(getTicketInfo().mHostBranding.headerImage)) {
            return new TicketImageData(true,
                    getEventName(),
                    getEventDescription(),
                    getTicketInfo().mHostBranding.headerImage,
                    getTicketInfo().mHostBranding.sponsorImage,
                    getOverlayState(),
                    Boolean.FALSE,
                    getTicketInfo().mStreamingEvent,
                    getTicketInfo().mPromoterBranding);
        }
        return new TicketImageData(false,
                getEventName(),
                getEventDescription(),
                getTicketInfo().mEventImageLink,
                "",
                getOverlayState(),
                Boolean.TRUE,
                getTicketInfo().mStreamingEvent,
                getTicketInfo().mPromoterBranding);
    }

    /**
     * For valid third-party resale tickets, only mOrderStatus decides. TICKET_NOTIFICATION gives
     * NOTIFICATION, or DELAYED when Flash or UPS delivery applies; CONFIRMED gives CONFIRMED;
     * anything else gives null, and transfer and posting statuses are never consulted. Other
     * tickets check transfer status, then posting status, then the voided or fake flags, and the
     * first match wins. For example, a voided ticket with "TRANSFER PENDING" returns SENT, not
     * ERROR.
     */
    @Nullable
    @VisibleForTesting
    public TmxSingleTicketPresenter.ThirdPartyOrderState getOverlayState() {
        if (isValidThirdPartyResale() && getTicketInfo().mOrderStatus != null) {
            switch (getTicketInfo().mOrderStatus) {
                case "TICKET_NOTIFICATION":
                    return !isFlashSeats() && !isUPS() ? TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION :
                            TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_DELAYED;
                case "CONFIRMED":
                    return TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_CONFIRMED;
                default:
                    return null;
            }
        } else {
            // Unmatched statuses fall through to the next check
            if (getTicketInfo().mTransferStatus != null) {
                switch (getTicketInfo().mTransferStatus) {
                    case "TRANSFER PENDING":
                        return TmxSingleTicketPresenter.ThirdPartyOrderState.SENT;
                    case "TRANSFER COMPLETE":
                        return TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED;
                    default:
                        break;
                }
            }
            if (getTicketInfo().mPostingStatus != null) {
                switch (getTicketInfo().mPostingStatus) {
                    case "POSTED":
                    // Posted and pending-posted both map to POSTED, while SOLD maps to COMPLETED,
                    // the same state as a finished transfer.
                    case "PENDING POSTED":
                        return TmxSingleTicketPresenter.ThirdPartyOrderState.POSTED;
                    case "SOLD":
                        return TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED;
                    default:
                        break;
                }
            }
            if (getTicketInfo().isVoidedOrder || getTicketInfo().isFakeTicket) {
                return TmxSingleTicketPresenter.ThirdPartyOrderState.ERROR;
            }
            return null;
        }
    }

    public String getLinkForLiveStream() {
        // Null-safe all the way from ticketInfo, returning an empty string when there is no stream
        // URL.
        if (ticketInfo != null && ticketInfo.getDelivery() != null && ticketInfo.getDelivery().mStreamUrl != null) {
            return ticketInfo.getDelivery().mStreamUrl;
        } else {
            return "";
        }
    }

    public String getMemberId() {
        // Comes from the user manager, not from the ticket, so it works the same for every ticket.
        return userInfoManager.getMemberId();
    }

    public String getAndroidWalletJwt() {
        // Calls getAndroidWalletJwt up to three times and returns "" when the token is absent or
        // empty.
        return (ticketInfo.mDelivery != null && ticketInfo.mDelivery.getAndroidWalletJwt() != null && ticketInfo.mDelivery.getAndroidWalletJwt().length() != 0) ? ticketInfo.mDelivery.getAndroidWalletJwt() : "";
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public String getDownloadedPdfName() {
        return downloadedPdfName;
    }

    public TmxEventListModel.EventInfo getEventInfo() {
        return eventInfo;
    }

    public int getPosition() {
        return position;
    }

    public TmxEventTicketsResponseBody.EventTicket getTicketInfo() {
        return ticketInfo;
    }

    public boolean isTicketsLoading() {
        return ticketsLoading;
    }

    public void setDownloadFileName(String downloadFileName) {
        this.downloadFileName = downloadFileName;
    }

    /**
     * Despite the shorter method name, this sets downloadedPdfName, the value getDownloadedPdfName
     * returns.
     */
    public void setDownloadPdfName(String downloadedPdfName) {
        this.downloadedPdfName = downloadedPdfName;
    }

    public void setEventInfo(TmxEventListModel.EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setIsTicketsLoading(boolean isTicketsLoading) {
        ticketsLoading = isTicketsLoading;
    }
}
