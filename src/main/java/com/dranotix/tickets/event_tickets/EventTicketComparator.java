/*
 * Orders event tickets for display. Tickets are grouped by status first and then compared by
 * section, row and seat labels using a digit-aware rule. compare checks transfer status before
 * posting status, so the order is TRANSFER PENDING, TRANSFER COMPLETE, POSTED, PENDING POSTED,
 * SOLD, and then every other ticket. Two tickets in the same group fall through to
 * compareTicketsBySecRowSeat, which applies the static compareAlphanumerical to each label in turn.
 */
package com.dranotix.tickets.event_tickets;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import java.util.Comparator;

public class EventTicketComparator implements Comparator<TmxEventTicketsResponseBody.EventTicket> {
    @Override
    public int compare(TmxEventTicketsResponseBody.EventTicket et1, TmxEventTicketsResponseBody.EventTicket et2) {
        // The equality test here ignores case, like the status match. Only tickets whose
        // statuses are equal ignoring case are tie-broken by labels.
        if (et1.mTransferStatus != null && et2.mTransferStatus != null && et1.mTransferStatus.equalsIgnoreCase(et2.mTransferStatus)
                && (et1.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")
                || et1.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE"))) {
            return compareTicketsBySecRowSeat(et1, et2);
        }
        else if (et1.mTransferStatus != null && et1.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
            return -1;
        }
        else if (et2.mTransferStatus != null && et2.mTransferStatus.equalsIgnoreCase("TRANSFER PENDING")) {
            return 1;
        }
        else if (et1.mTransferStatus != null && et1.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
            return -1;
        }
        else if (et2.mTransferStatus != null && et2.mTransferStatus.equalsIgnoreCase("TRANSFER COMPLETE")) {
            return 1;
        }
        else if (et1.mPostingStatus != null && et2.mPostingStatus != null && et1.mPostingStatus.equalsIgnoreCase(et2.mPostingStatus)
                && (et1.mPostingStatus.equalsIgnoreCase("POSTED")
                || et1.mPostingStatus.equalsIgnoreCase("PENDING POSTED")
                || et1.mPostingStatus.equalsIgnoreCase("SOLD"))) {
            return compareTicketsBySecRowSeat(et1, et2);
        }
        else if (et1.mPostingStatus != null && et1.mPostingStatus.equalsIgnoreCase("POSTED")) {
            return -1;
        }
        else if (et2.mPostingStatus != null && et2.mPostingStatus.equalsIgnoreCase("POSTED")) {
            return 1;
        }
        else if (et1.mPostingStatus != null && et1.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
            return -1;
        }
        else if (et2.mPostingStatus != null && et2.mPostingStatus.equalsIgnoreCase("PENDING POSTED")) {
            return 1;
        }
        else if (et1.mPostingStatus != null && et1.mPostingStatus.equalsIgnoreCase("SOLD")) {
            return -1;
        }
        else if (et2.mPostingStatus != null && et2.mPostingStatus.equalsIgnoreCase("SOLD")) {
            return 1;
        }
        // Tickets with null or unrecognized statuses are ordered by their labels alone.
        return compareTicketsBySecRowSeat(et1, et2);
    }

    public final int compareTicketsBySecRowSeat(TmxEventTicketsResponseBody.EventTicket et1,
                                           TmxEventTicketsResponseBody.EventTicket et2) {

        // Section decides first. Row counts only on a section tie, and seat only on a row tie.
        int compare = compareAlphanumerical(et1.mSectionLabel, et2.mSectionLabel);
        if (compare != 0) {
            return compare;
        }

        compare = compareAlphanumerical(et1.mRowLabel, et2.mRowLabel);
        if (compare != 0) {
            return compare;
        }

        compare = compareAlphanumerical(et1.mSeatLabel, et2.mSeatLabel);
        return compare;
    }

    @VisibleForTesting public static int compareAlphanumerical(String s1, String s2) {
        // Compare 2 strings that can contain a mixed combination of
        // alphabetical Latin characters [a-zA-Z] and numerical 0 - 9 chars [0-9].
        // This is a very specialized comparison
        // with the only purpose to sort by seat/row/section ticket labels.
        // Digits are sorted first, then alphabetical characters.
        // Number strings are sorted by their integer numeric value.
        // Other characters are compared by their char value.
        // Example for the described sorting logic where special symbols are allowed:
        // ["", "", "2", "2*", "3*5", "3*10", "10", "10", "11A", "11B", "A", "B", "ZZ2"]

        // Different edge cases regarding null string and empty string comparison that
        // can be handled accordingly.
        if (TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
            return -1;
        } else if (!TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return 1;
        } else if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return 0;
        }

        int s1Len = s1.length();
        int s2Len = s2.length();

        // Sorting when both section labels are filled starts here.
        // The loop ends when s1 runs out before s2, which sorts s1 first.
        int i = 0;
        while (i < s1Len || i >= s2Len) {

            // s2 ran out while s1 still has characters, so the longer s1 sorts after. For example,
            // "AB" against "A" gives 1.
            if (i < s1Len && i >= s2Len) {
                return 1;
            } else if (i >= s1Len && i >= s2Len) {
                return 0;
            }

            // Both indices are in range here, because the branches above return whenever either
            // string is exhausted.
            char c1 = s1.charAt(i);
            char c2 = s2.charAt(i);

            // first char is a digit and second char is not a digit
            if (Character.isDigit(c1) && !Character.isDigit(c2)) {
                return -1;
            }
            // first char is not a digit and second char is a digit
            else if (!Character.isDigit(c1) && Character.isDigit(c2)) {
                return 1;
            }
            // If both chars are a digit we need to compare the full number string value
            // and not the individual digits separately.
            else if (Character.isDigit(c1) || Character.isDigit(c2)) {
                StringBuilder d1Sb = new StringBuilder();
                StringBuilder d2Sb = new StringBuilder();
                int i1 = i;
                int i2 = i;

                // Collects the whole run of digits starting at i. For example, "3*10" at i=2 gives
                // "10".
                for (; i1 < s1Len && Character.isDigit(s1.charAt(i1)); i1++) {
                    d1Sb.append(s1.charAt(i1));
                }
                // A number reaching the end of its string only advances the index by one.
                if (i1 >= s1Len) {
                    // "2" against "10": d1 is "2", and i1 hits the end and is reset to 1. d2 is
                    // "10", and i2 also hits the end and is reset to 1. The difference is -8, so
                    // the result is -1.
                    i1 = i + 1;
                }

                for (; i2 < s2Len && Character.isDigit(s2.charAt(i2)); i2++) {
                    d2Sb.append(s2.charAt(i2));
                }
                if (i2 >= s2Len) {
                    i2 = i + 1;
                }

                String d1 = d1Sb.toString();
                String d2 = d2Sb.toString();
                // Each run holds at least one digit, since both c1 and c2 are digits, so parseLong
                // never receives empty text.
                long diff = Long.parseLong(d1) - Long.parseLong(d2);

                if (diff == 0) {
                    // Equal numbers resume at the farther run end. "11A" against "11B": both runs
                    // are "11", i becomes 2, and then 'A' against 'B' returns -1.
                    i = Math.max(i1, i2);
                    continue;
                }
                // signum reduces the long difference to -1, 0 or 1, so the int cast always keeps
                // the sign.
                return (int) Math.signum(diff);
            } else {
                if (c1 != c2) {
                    // Non-digits compare by char value, so every uppercase letter sorts before
                    // every lowercase one: 'Z' (90) before 'a' (97).
                    return (int) Math.signum(c1 - c2);
                }
                i++;
            }
        }
        // Reached when s1 runs out first with everything matched so far. For example, "A" against
        // "AB" gives -1.
        return -1;
    }
}
