/*
 * Builds and queues the GET request that loads the event list, attaching whichever login tokens
 * the TokenManager currently holds. Each token getter reads TokenManager afresh, so the headers
 * reflect the tokens present when the request asks for them. The enableHostRequest-style flags
 * instead reflect the tokens present at enqueue time. Responses and errors both reach the caller's
 * listener through the Tmx response wrappers, and the request is tagged so it can be identified in
 * the shared queue.
 */
package com.dranotix.tickets.eventlist;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.RequestTag;
import com.dranotix.tickets.network.TmxNetworkRequest;
import com.dranotix.tickets.network.TmxNetworkRequestListener;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener;
import com.dranotix.tickets.network.TmxNetworkResponseListener;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.TMTicketsBrandingColor;

import java.util.HashMap;
import java.util.Map;

public class TmxEventListRepoImpl implements TmxEventListRepo {

    public TmxNetworkRequestQueue mRequestQueue;
    public Context mContext;

    public TmxEventListRepoImpl(Context context, TmxNetworkRequestQueue requestQueue) {
        this.mContext = context;
        this.mRequestQueue = requestQueue;
    }

    /**
     * Returns null or an empty string when no token is stored for that backend; callers test it
     * with TextUtils.isEmpty, which treats both as absent.
     */
    public final String getArchticsAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    public final String getHostAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    public final String getMfxAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.MICROFLEX);
    }

    public final String getEventsUrl() {
        return TmxGlobalConstants.TMX_BASE_URL
                + TmxGlobalConstants.TMX_URL_CONFIG
                + "/events.json";
    }

    @Override
    public void getEventList(TmxNetworkRequestListener listener) {
        String url = getEventsUrl();

        // The request body is empty, and the same caller listener is wrapped for both the success
        // path and the error path.
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.GET, url, "",
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The parent may return null, so a new map is made before any header is added.
                Map<String, String> map = super.getHeaders();
                if (map == null) {
                    map = new HashMap<>();
                }

                String lang = map.get("Accept-Language");
                // The match ignores case, so es-mx is rewritten as well; every other locale passes
                // through unchanged.
                if (lang != null && lang.equalsIgnoreCase("es-MX")) {
                    // Provide en-US for MX users.
                    map.put("Accept-Language", "en-US");
                }
                if (!TextUtils.isEmpty(getHostAccessToken())) {
                    map.put("Authorization", String.format("Bearer %s", getHostAccessToken()));
                    map.put("Access-Token-Host", getHostAccessToken());
                }
                // The branding color header is sent only when an Archtics token exists, not for
                // host-only or MFX-only sessions.
                if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                    map.put("Access-Token-Archtics", getArchticsAccessToken());
                    map.put("x-tmx-branding-color",
                            TMTicketsBrandingColor.getHexBrandingColor(mContext));
                }
                // This block runs after the host block, so when both host and MFX tokens exist the
                // MFX bearer value overwrites Authorization; the host token still travels in
                // Access-Token-Host.
                if (!TextUtils.isEmpty(getMfxAccessToken())) {
                    String authorizationToken = String.format("Bearer %s", getMfxAccessToken());
                    map.put("Access-Token-Mfx", getMfxAccessToken());
                    map.put("Authorization", authorizationToken);
                }
                if (TicketsSDKSingleton.INSTANCE.needInvalidateCache()) {
                    map.put("Cache-Control", "must-revalidate");
                }

                String globalUserId = UserInfoManager.getInstance(mContext).getGlobalUserId();
                // Only null is skipped; an empty id is still sent as an empty header value.
                if (globalUserId != null)
                    map.put("X-Tmx-Global-User-Id", globalUserId);
                return map;
            }
        };

        // These flags are computed once here, whereas getHeaders re-reads the tokens each time the
        // headers are built.
        request.enableHostRequest(!TextUtils.isEmpty(getHostAccessToken()));
        request.enableArchticsRequest(!TextUtils.isEmpty(getArchticsAccessToken()));
        request.enableMfxRequest(!TextUtils.isEmpty(getMfxAccessToken()));
        request.setTag(RequestTag.GET_ALL_EVENTS);
        mRequestQueue.addNewRequest(request);
    }

}
