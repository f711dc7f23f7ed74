/*
 * Wraps one event ticket from the tickets response and turns its raw fields into values ready for
 * a barcode screen: which code string to render, the heading, seat, row and section text, customer
 * and seat-restriction data, and a wallet save link. Most getters read the wrapped ticket or its
 * delivery block and map null or empty strings to null, "" or "-", so callers need fewer null
 * checks. Choosing the code runs getAppropriateBarcodeNumber, then getSegmentType, then
 * getSecureTokenOrBarcode, which falls back to getBarcode. updateEventTicket swaps the wrapped
 * ticket, and every getter then reads the new one.
 */
package com.dranotix.tickets.event_tickets;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TmxTicketBarcodeModel {

    /**
     * Must be non-null, since almost every getter dereferences it without a check.
     */
    public TmxEventTicketsResponseBody.EventTicket mEventTicket;
    /**
     * Only stored and returned; no method here changes its behaviour based on it.
     */
    public boolean mIsBarcodeV2Enabled;

    public TmxTicketBarcodeModel(TmxEventTicketsResponseBody.EventTicket eventTicket, boolean isBarcodeV2Enabled) {
        mEventTicket = eventTicket;
        mIsBarcodeV2Enabled = isBarcodeV2Enabled;
    }

    public boolean isForTheSuperbowl() {
        // The delivery type must equal "WILLCALL" exactly, with case mattering; a missing delivery
        // block gives false.
        return mEventTicket.getDelivery() != null && "WILLCALL".equals(mEventTicket.getDelivery().mType);
    }

    public AssignSecureTicket getAssign() {
        return mEventTicket.getAssign();
    }

    public boolean isTicketDelayed() {
        return mEventTicket.isInDelayedStatus();
    }

    /**
     * Returns the delivery's secure token as it is, including an empty string; null only when
     * there is no delivery block or no token, so callers needing a usable token test for emptiness
     * as getSecureTokenOrBarcode does.
     */
    public String getSecureToken() {
        if (mEventTicket.mDelivery != null) {
            String secureToken = mEventTicket.mDelivery.secureToken;
            if (secureToken != null) {
                return secureToken;
            }
        }

        return null;
    }

    /**
     * An empty string rather than null stands for no segment type, and getAppropriateBarcodeNumber
     * treats that as its fallback case.
     */
    public String getSegmentType() {
        if (mEventTicket.mDelivery != null) {
            String segmentType = mEventTicket.mDelivery.segmentType;
            if (segmentType != null && segmentType.length() != 0) {
                return mEventTicket.mDelivery.segmentType;
            }
        }

        return "";
    }

    /**
     * Picks the string to encode by comparing the segment type, ignoring case, with the
     * SegmentType names. BARCODE or NFC gives the ticket's raw barcode, which skips getBarcode's
     * empty-to-null step. ROTATING_SYMBOLOGY, NFC_ROTATING_SYMBOLOGY or no segment type gives the
     * secure token, else the barcode. Any other segment type leaves the result as "". Example:
     * segment "nfc_rotating_symbology" with token "abc" returns "abc".
     */
    public String getAppropriateBarcodeNumber() {
        String segmentType = getSegmentType();
        String retBarcode = "";
        if (!TextUtils.isEmpty(segmentType)) {
            if (SegmentType.BARCODE.name().equalsIgnoreCase(segmentType)
                    || SegmentType.NFC.name().equalsIgnoreCase(segmentType)) {
                retBarcode = mEventTicket.getBarcode();
            } else if (SegmentType.ROTATING_SYMBOLOGY.name().equalsIgnoreCase(segmentType)
                    || SegmentType.NFC_ROTATING_SYMBOLOGY.name().equalsIgnoreCase(segmentType)) {
                retBarcode = getSecureTokenOrBarcode();
            }
        } else {
            retBarcode = getSecureTokenOrBarcode();
        }
        return retBarcode;
    }

    /**
     * A non-empty token always wins; with no token the result is getBarcode, which may be null.
     */
    public final String getSecureTokenOrBarcode() {
        String secureToken = getSecureToken();
        String retBarcode;
        if (TextUtils.isEmpty(secureToken)) {
            retBarcode = getBarcode();
        } else {
            retBarcode = secureToken;
        }
        return retBarcode;
    }

    /**
     * Maps an empty barcode to null, so callers have a single absent value to test.
     */
    public String getBarcode() {
        String barcode = mEventTicket.getBarcode();
        if (barcode == null || barcode.length() == 0) {
            return null;
        }
        return barcode;
    }

    public String getBarcodeUrl() {
        String barcodeUrl = mEventTicket.getBarcodeUrl();
        if (barcodeUrl == null || barcodeUrl.length() == 0) {
            return null;
        }
        return barcodeUrl;
    }

    /**
     * Same empty-to-null rule as getBarcode, applied to the render status.
     */
    public String getRenderStatus() {
        String status = mEventTicket.mRenderStatus;
        if (status == null || status.length() == 0) {
            return null;
        }
        return mEventTicket.mRenderStatus;
    }

    public String getTicketHeading(Resources resources) {
        // The VIP text is used as the heading only when both the posting and the transfer status
        // are "AVAILABLE" or "NOT AVAILABLE".
        if (mEventTicket.vipText != null && mEventTicket.vipText.length() > 0 &&
                (("AVAILABLE".equalsIgnoreCase(mEventTicket.mPostingStatus) || "NOT AVAILABLE".equalsIgnoreCase(mEventTicket.mPostingStatus)) &&
                        ("AVAILABLE".equalsIgnoreCase(mEventTicket.mTransferStatus) || "NOT AVAILABLE".equalsIgnoreCase(mEventTicket.mTransferStatus)))) {
            return mEventTicket.vipText;
        } else if (mEventTicket.mTicketTypeDescription != null && mEventTicket.mTicketTypeDescription.length() > 0) {
            return mEventTicket.mTicketTypeDescription;
        } else if (mEventTicket.getMTicketType() != null) {
            return mEventTicket.getMTicketType().toText(resources);
        } else {
            return "";
        }
    }

    /**
     * Null when the ticket has no fan info; otherwise built from the fan id plus title, first and
     * last name.
     */
    public TMXCustomerData getCustomerData() {
        TMXCustomerData customerData = null;
        TmxEventTicketsResponseBody.FanInfo fanInfo = mEventTicket.mFanInfo;
        if (fanInfo != null) {
            customerData = new TMXCustomerData(fanInfo.id, new TMXCustomerData.CustomerDisplayName(fanInfo.title, fanInfo.firstName, fanInfo.lastName));
        }
        return customerData;
    }

    /**
     * Null means the ticket has no seat attribute list; an empty list gives seat data with no
     * restrictions.
     */
    public TMXSeatData getSeatData(Resources resources) {
        TMXSeatData seatData = null;
        List<TmxEventTicketsResponseBody.SeatAttributes> seatAttributes = mEventTicket.mSeatAttributes;
        if (seatAttributes != null) {
            seatData = new TMXSeatData(getSeatAttributesMappedToSeatRestrictions(seatAttributes, resources));
        }
        return seatData;
    }

    public final List<TMXSeatData.SeatRestriction> getSeatAttributesMappedToSeatRestrictions(List<TmxEventTicketsResponseBody.SeatAttributes> seatAttributes, Resources resources) {
        List<TMXSeatData.SeatRestriction> seatRestrictions = new ArrayList<>();
        for (TmxEventTicketsResponseBody.SeatAttributes seatAttribute : seatAttributes) {
            // One restriction per attribute, in list order; a missing label or a null or empty
            // value becomes "", so restrictions never carry null text.
            seatRestrictions.add(new TMXSeatData.SeatRestriction(seatAttribute.getLabel() != null ? seatAttribute.getLabel().toText(resources) : "", TextUtils.isEmpty(seatAttribute.value) ? "" : seatAttribute.value));
        }
        return seatRestrictions;
    }

    public String getEntryGate() {
        return mEventTicket.getEntryGate();
    }


    /**
     * "-" is the placeholder shown for a missing section; getRowInfo uses the same rule for the
     * row.
     */
    public String getSectionInfo() {
        if (mEventTicket.mSectionLabel != null && mEventTicket.mSectionLabel.length() != 0) {
            return mEventTicket.mSectionLabel;
        }

        return "-";
    }

    public String getRowInfo() {
        if (mEventTicket.mRowLabel != null && mEventTicket.mRowLabel.length() != 0) {
            return mEventTicket.mRowLabel;
        }

        return "-";
    }

    /**
     * For seat type RANGE the text comes from the third-party seat fields: quantity 1 shows the
     * from seat or "-", quantity above 1 shows "from-thru", so from "5" and thru "8" gives "5-8",
     * and quantity 0 or below gives "-". Otherwise the seat label is shown, unless it is empty or
     * the seat type is GA, which both give "-".
     */
    public String getSeatInfo() {
        if (mEventTicket.mSeatType != null && mEventTicket.mSeatType.equalsIgnoreCase("RANGE")) {
            if (mEventTicket.mThirdPartySeatQty == 1) {
                if (TextUtils.isEmpty(mEventTicket.mThirdPartySeatFrom)) {
                    return "-";
                }
                return mEventTicket.mThirdPartySeatFrom;
            } else if (mEventTicket.mThirdPartySeatQty > 1) {
                return String.format(Locale.getDefault(), "%s-%s", mEventTicket.mThirdPartySeatFrom, mEventTicket.mThirdPartySeatThru);
            }
            return "-";
        }

        if (mEventTicket.mSeatLabel == null || mEventTicket.mSeatLabel.length() == 0 || "GA".equalsIgnoreCase(mEventTicket.mSeatType)) {
            return "-";
        }

        return mEventTicket.mSeatLabel;
    }

    public String getSeatType() {
        return mEventTicket.mSeatType;
    }

    /**
     * Null for a missing or empty delivery service type.
     */
    public String getDeliveryServiceType() {
        if (mEventTicket.mDeliveryServiceType == null || mEventTicket.mDeliveryServiceType.length() == 0) {
            return null;
        }

        return mEventTicket.mDeliveryServiceType;
    }

    public TmxEventTicketsResponseBody.Delivery getDelivery() {
        return mEventTicket.getDelivery();
    }

    public TmxEventTicketsResponseBody.EventTicket.HostV3Branding getHostV3Branding() {
        return mEventTicket.hostv3Branding;
    }

    /**
     * Starts from the fixed save-link prefix and appends the wallet JWT only when one exists, so
     * without a JWT the bare prefix comes back.
     */
    public String getSaveToAndroidPayUrl() {
        StringBuilder url = new StringBuilder("https://pay.google.com/gp/v/save/");
        if (getAndroidWalletJwt() != null) {
            url.append(getAndroidWalletJwt());
        }
        return url.toString();
    }

    /**
     * Null when there is no delivery block or its JWT is null or empty.
     */
    public String getAndroidWalletJwt(){
        if (mEventTicket.mDelivery != null && mEventTicket.mDelivery.getAndroidWalletJwt() != null && !mEventTicket.mDelivery.getAndroidWalletJwt().isEmpty()) {
            return mEventTicket.mDelivery.getAndroidWalletJwt();
        }
        return null;
    }

    /**
     * Without a delivery block, binding is reported as not required.
     */
    public boolean getBindingRequired() {
        if (mEventTicket.mDelivery != null) {
            return mEventTicket.mDelivery.getBindingRequired();
        }
        return false;
    }
    /**
     * Returns the stored UTC date-time string without parsing it; null when the date or the string
     * is missing or empty.
     */
    public String getEventStartTime() {
        TmxEventListResponseBody.EventDate eventDate = mEventTicket.mEventDate;
        if (eventDate != null) {
            if (eventDate.mDateTimeUtc != null && eventDate.mDateTimeUtc.length() != 0) {
                return mEventTicket.mEventDate.mDateTimeUtc;
            }
        }
        return null;
    }

    public EventSource getTicketSource() {
        return mEventTicket.getSource();
    }

    /**
     * Turns each pair of hex characters into one byte, high nibble first, so "1F" gives (1 << 4) +
     * 15 = 31. The input length must be even, because each step also reads the character at i + 1.
     */
    @VisibleForTesting
    public byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        final int HEX_RADIX = 16;
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), HEX_RADIX) << 4)
                    + Character.digit(s.charAt(i + 1), HEX_RADIX));
        }
        return data;
    }

    public TmxEventTicketsResponseBody.EventTicket getEventTicket() {
        return mEventTicket;
    }

    public boolean isBarcodeV2Enabled() {
        return mIsBarcodeV2Enabled;
    }

    /**
     * Replaces only the ticket; the barcode V2 flag keeps its value.
     */
    public void updateEventTicket(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        mEventTicket = eventTicket;
    }

    public enum SegmentType {
        BARCODE, NFC, ROTATING_SYMBOLOGY, NFC_ROTATING_SYMBOLOGY
    }
}
