/*
 * Cancels a ticket's resale posting by sending an HTTP DELETE through the shared request queue,
 * then reports the outcome to a TmxCancelResaleListener. The ticket comes from a JSON string in
 * the creation bundle, and the presenter that creates the model supplies fallback access tokens.
 * deleteResale builds the request with an inline getHeaders that adds one backend token header,
 * chosen by the ticket's source. The model itself is the TmxNetworkRequestListener for the result.
 * On success it tells the listener and sends an analytics event. clearState drops the context,
 * presenter and listener.
 */
package com.dranotix.tickets.resale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventanalytic.AnalyticsApi;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.dranotix.tickets.util.ResaleUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TmxCancelResaleModel implements TmxNetworkRequestListener {

    public static final String TAG = "TmxCancelResaleModel";

    public Context mContext;
    public TmxCancelResalePresenter mPresenter;
    public TmxCancelResaleListener mListener;

    /**
     * Never null after construction, because the constructor falls back to an empty EventTicket
     * when the bundle yields no ticket.
     */
    public TmxEventTicketsResponseBody.EventTicket mEventTicket;
    public TmxNetworkRequestQueue mRequestQueue;

    public TmxCancelResaleModel(Context context, TmxCancelResalePresenter presenter, Bundle bundle) {

        this.mContext = context;
        this.mPresenter = presenter;

        mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);

        if (bundle != null) {
            String cancelledEventTicketAsJson = bundle.getString("cancelled_event_ticket");
            // Only the first ticket of the returned list is used, and any others are ignored.
            List<TmxEventTicketsResponseBody.EventTicket> tickets = PresenceSdkFileUtils.retrieveTicketList(mContext, cancelledEventTicketAsJson);
            if (!tickets.isEmpty()) {
                mEventTicket = tickets.get(0);
            }
        }

        // The empty default keeps deleteResale and the header code from dereferencing null. Such a
        // ticket has no source, so no token header is added for it.
        if (mEventTicket == null) {
            mEventTicket = new TmxEventTicketsResponseBody.EventTicket();
        }
    }

    public void setListener(TmxCancelResaleListener tmxCancelResaleListener) {
        Log.d(TAG, "setListener() called with: tmxCancelResaleListener = [" + tmxCancelResaleListener + "]");
        this.mListener = tmxCancelResaleListener;
    }

    /**
     * After this, onError and onResponse still run, but they notify nobody and send no analytics,
     * since both check mListener.
     */
    public void clearState() {
        Log.d(TAG, "clearState() called");
        this.mListener = null;
        this.mContext = null;
        this.mPresenter = null;
    }

    public void deleteResale() {
        Log.d(TAG, "deleteResale() called");

        // The listener hears of the start before the request is built and queued. Without a
        // listener the delete still runs, with no callbacks.
        if (mListener != null) {
            mListener.onResaleDeleteStarted();
        }

        String cancelPostingUrl = ResaleUrlUtils.getCancelPostingsUrl(mEventTicket);
        // The body is empty. This model is passed to both listener wrappers as the
        // TmxNetworkRequestListener it implements.
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.DELETE, cancelPostingUrl, "",
                new TmxNetworkResponseListener(this),
                new TmxNetworkResponseErrorListener(this)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Starts from the parent's headers, or from a new map if the parent returns null,
                // so the token header is added on top of them.
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }

                if (TmxCancelResaleModel.this.mEventTicket.getSource() == null) {
                    return headers;
                }

                Context context = TmxCancelResaleModel.this.mContext;
                TmxCancelResalePresenter presenter = TmxCancelResaleModel.this.mPresenter;

                // Sets only the header for the ticket's source. With a context, the token comes
                // from TokenManager. Without one, it comes from the presenter's bundle token. With
                // neither, no token header is added. Example: an ARCHTICS ticket gets
                // "Access-Token-Archtics".
                switch (TmxCancelResaleModel.this.mEventTicket.getSource()) {
                    case HOST:
                        if (context != null) {
                            headers.put("Access-Token-Host",
                                    TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST));
                        } else if (presenter != null) {
                            headers.put("Access-Token-Host", presenter.getHostAccessToken());
                        }
                        break;

                    case ARCHTICS:
                        if (context != null) {
                            headers.put("Access-Token-Archtics",
                                    TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
                        } else if (presenter != null) {
                            headers.put("Access-Token-Archtics", presenter.getArchticsAccessToken());
                        }
                        break;

                    case MICROFLEX:
                        if (context != null) {
                            headers.put("Access-Token-Mfx",
                                    TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.MICROFLEX));
                        } else if (presenter != null) {
                            // The MICROFLEX source uses the "Access-Token-Mfx" header and the
                            // presenter's Mfx token.
                            headers.put("Access-Token-Mfx", presenter.getMfxAccessToken());
                        }
                        break;

                    // Any other source adds no token header.
                    default:
                        break;
                }

                return headers;
            }
        };

        // These three flags mirror the switch above. At most one is true, and a null source leaves
        // all three false.
        request.enableHostRequest(mEventTicket.getSource() == EventSource.HOST);
        request.enableArchticsRequest(mEventTicket.getSource() == EventSource.ARCHTICS);
        request.enableMfxRequest(mEventTicket.getSource() == EventSource.MICROFLEX);
        // The tag marks this request as a cancel-resale request within the shared queue.
        request.setTag(RequestTag.CANCEL_RESELL);
        mRequestQueue.addNewRequest(request);
    }

    @Override
    public void onError(int statusCode, String error) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
        if (mListener != null) {
            mListener.onResaleDeleteFailed();
        }
    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        if (mListener != null) {
            mListener.onResaleDeleteSuccess(mEventTicket.mPostingId);
            sendResaleCancelAnalyticsEvent();
        }
    }

    /**
     * Packs the posting and event details into one Bundle and sends it as ACTION_RESALECANCELLED
     * through UserAnalyticsDelegate. When a context is still held, it also reports the cancel to
     * TmxProxyAnalyticsApi.
     */
    public final void sendResaleCancelAnalyticsEvent() {
        Log.d(TAG, "sendResaleCancelAnalyticsEvent() called");
        Intent resellIntent = new Intent();
        Bundle resellBundle = new Bundle();

        if (mEventTicket == null)
            return;

        resellBundle.putString(UserAnalyticsActions.ActionData.CANCEL_RESALE_POSTING_ID.getActionDataName(), mEventTicket.mPostingId);
        resellBundle.putString(UserAnalyticsActions.ActionData.EVENT_ID.getActionDataName(), mEventTicket.mEventId);
        resellBundle.putString(UserAnalyticsActions.ActionData.EVENT_NAME.getActionDataName(), mEventTicket.mEventName);
        resellBundle.putString(UserAnalyticsActions.ActionData.EVENT_IMAGE_URL.getActionDataName(), mEventTicket.mEventImageLink);
        resellBundle.putString(UserAnalyticsActions.ActionData.EVENT_DATE.getActionDataName(), mEventTicket.mEventDescription);
        resellBundle.putString(UserAnalyticsActions.ActionData.EVENT_ARTIST_ID.getActionDataName(), mEventTicket.mArtistId);
        resellBundle.putString(UserAnalyticsActions.ActionData.EVENT_ARTIST_NAME.getActionDataName(), mEventTicket.mArtistName);

        resellIntent.putExtras(resellBundle);
        UserAnalyticsDelegate.AnalyticsData resellAnalyticsData =
                new UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_RESALECANCELLED.getActionName(), resellBundle);
        UserAnalyticsDelegate.INSTANCE.getHandler().sendAnalyticsEvent(resellAnalyticsData);

        // Needs a context, so when the context is gone only the delegate event above is sent.
        if (mContext != null && mContext.getApplicationContext() != null) {
            AnalyticsApi analyticsApi = TmxProxyAnalyticsApi.getInstance(mContext);
            analyticsApi.trackPostingCancelled(mEventTicket.mResaleListedCount, mEventTicket.mPostingId);
        }
    }


}
