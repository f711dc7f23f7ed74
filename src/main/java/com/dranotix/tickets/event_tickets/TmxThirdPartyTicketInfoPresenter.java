/*
 * Hands the hosting view's intent extras back to the view so it can load the third-party ticket
 * info screen, passing FRAG_THIRD_PARTY_ORDER_STATE as the key.
 */
package com.dranotix.tickets.event_tickets;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class TmxThirdPartyTicketInfoPresenter {
    public static final String FRAG_THIRD_PARTY_ORDER_STATE = "third_party_ticket_order_state";
    public static final String TAG = TmxThirdPartyTicketInfoPresenter.class.getSimpleName();
    @Nullable
    public TmxThirdPartyTicketInfoView mView;


    public TmxThirdPartyTicketInfoPresenter(@Nullable TmxThirdPartyTicketInfoView view) {
        mView = view;
    }

    public void refreshView() {
        // Does nothing when no view is attached or when the intent carries no extras.
        if (mView != null) {
            Bundle data = mView.getIntent().getExtras();
            if (data != null) {
                mView.loadThirdPartyTicketInfoView(data, FRAG_THIRD_PARTY_ORDER_STATE);
            }
        }
    }
}
