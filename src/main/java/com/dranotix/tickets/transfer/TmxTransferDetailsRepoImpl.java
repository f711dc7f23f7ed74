/*
 * Fetches Archtics transfer details for an event through the shared network request queue. The
 * constructor reads the host and Archtics access tokens once, so this instance does not see tokens
 * that change later. Each request is a GET whose headers add the stored Archtics token. It is
 * flagged for each backend the user is logged in to at call time and tagged GET_TRANSFER_INFO.
 * Responses and errors reach the caller's listener through the response and error listener
 * wrappers.
 */
package com.dranotix.tickets.transfer;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.util.TransferUrlUtils;

import java.util.HashMap;
import java.util.Map;

public class TmxTransferDetailsRepoImpl implements TmxTransferDetailsRepo {

    public Context mContext;
    public TmxNetworkRequestQueue mRequestQueue;
    public String mAccessTokenHost;
    public String mAccessTokenArchtics;

    /**
     * Both tokens are read here only. A request sent long after construction therefore carries the
     * token as it was when this object was created.
     */
    public TmxTransferDetailsRepoImpl(Context context) {
        this.mContext = context;
        this.mRequestQueue = TmxNetworkRequestQueue.getInstance(context);
        this.mAccessTokenHost = TokenManager.getInstance(this.mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        this.mAccessTokenArchtics = TokenManager.getInstance(this.mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    @Override
    public void getTransferDetailsArchtics(@NonNull String eventId, @NonNull TmxNetworkRequestListener listener) {
        String url = TransferUrlUtils.createArchticsTransferDetailsUrl(eventId);

        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.GET, url, "",
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }

                if (!TextUtils.isEmpty(TmxTransferDetailsRepoImpl.this.getArchticsAccessToken())) {
                    headers.put("Access-Token-Archtics", TmxTransferDetailsRepoImpl.this.getArchticsAccessToken());
                }
                return headers;
            }
        };
        // Login state is checked each time a request is built, unlike the tokens, which the
        // constructor captured.
        request.enableHostRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.HOST));
        request.enableArchticsRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.ARCHTICS));
        request.enableMfxRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.MICROFLEX));
        request.setTag(RequestTag.GET_TRANSFER_INFO);
        mRequestQueue.addNewRequest(request);
    }

    public final String getArchticsAccessToken() {
        return mAccessTokenArchtics;
    }

    public final String getHostAccessToken() {
        return mAccessTokenHost;
    }
}
