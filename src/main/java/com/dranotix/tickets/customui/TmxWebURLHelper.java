package com.dranotix.tickets.customui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.config.TMLoginConfiguration;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.TmxWebUriHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Decides whether to open the web URL from the host login configuration, then opens it in an
 * in-app WebView or externally. Showing is throttled by lastTime, an in-memory timestamp shared
 * across calls, and the throttle is bypassed when the URL differs from the one stored under
 * PREF_LAST_WEB_URL_SHOW. Because lastTime lives only in memory, it starts at 0 in every new
 * process, so the first check after a restart can show again. clearSavedState forces the same
 * result.
 */
public class TmxWebURLHelper {

    public static final String TAG = TmxWebURLHelper.class.getSimpleName();

    public static final String WEB_URL_PREFS = "presence_sdk_WebURLPrefStorage";
    public static final String PREF_LAST_WEB_URL_SHOW = "web_url_last_show";

    /**
     * 300000 ms; the comparison in isTimePassToShow uses strictly greater than this.
     */
    public static final long limit = 5 * 60 * 1000; // check for 5 minutes

    public static final String WEB_URL_INTERNAL = "internal";
    public static final String WEB_URL_EXTERNAL = "external";

    public static AtomicLong lastTime = new AtomicLong(0);

    /**
     * We show the web url if
     * <p>
     * 1. the time limit since the last show has passed, or
     * 2. the config url is different than the cached url;
     * and the url is good to display (launch method set, not empty, valid).
     * <p>
     * Web url is cached into shared preferences.
     */
    public static void checkIfShowWebURL(@NonNull final Context context) {
        TMLoginConfiguration configuration = ConfigManager.getInstance(context).getLoginConfiguration(TMLoginApi.BackendName.HOST);

        if (configuration == null) {
            Log.e(TAG, "Configuration is not available. Maybe retrieving cached configuraiton failed.");
            return;
        }

        String webURL = configuration.getWebViewURL();

        // Runs before the time check so the stored URL is refreshed on every call, even when
        // nothing is shown.
        boolean hasURLChanged = updateWebURL(context, webURL);

        if (isTimePassToShow() || hasURLChanged) {

            // The timer restarts before the launch method and URL are checked. A missing launch
            // method or malformed URL therefore still suppresses the next attempt for the full
            // window.
            lastTime.set(System.currentTimeMillis());

            if (configuration.getLaunchURL() != null && !webURL.isEmpty()) {

                /* Configuration From Host */
                if (checkURL(webURL)) {

                    switch (configuration.getLaunchURL()) {

                        case WEB_URL_INTERNAL:
                            TmxWebUriHelper.openWebUriWebView(context, webURL);
                            break;

                        case WEB_URL_EXTERNAL:
                            TmxWebUriHelper.openWebUriExternal(context, webURL);
                            break;
                        default:
                            Log.e(TAG, "Web URL launch method unknown");
                            break;

                    }
                }
            }
        }

    }

    public static boolean checkURL(String str) {
        try {
            URL url = new URL(str);
            return true;
        } catch (MalformedURLException ignored) {
            Log.e(TAG, "apigee web url is invalid.");
        }
        return false;
    }

    /**
     * Reset the last show time so that the next check shows the web url.
     */
    public static void clearSavedState() {
        lastTime.set(0);
    }

    public static boolean isTimePassToShow() {
        long newTime = System.currentTimeMillis();
        long oldTime = lastTime.get();

        // Zero means nothing has been shown yet in this process or clearSavedState was called.
        // Example: shown at time T, a check at T + 300000 returns false and one at T + 300001
        // returns true.
        if (oldTime == 0) {
            return true;
        }

        if ((newTime - oldTime) > limit) {
            return true;
        }
        return false;
    }

    /**
     * <p>
     * Check if webURL is different than stored last web URL
     * Update new value to shared preferences
     * <p>
     * Only return true if values are different or there are no records in shared preferences.
     */
    public static boolean updateWebURL(Context context, @NonNull final String s) {
        boolean hasChanged = false;
        SharedPreferences pref = context.getSharedPreferences(WEB_URL_PREFS, Context.MODE_PRIVATE);
        String lastURL = pref.getString(PREF_LAST_WEB_URL_SHOW, "");

        // An empty stored value always counts as a change, so an empty configured URL reports a
        // change on every call. The empty check in checkIfShowWebURL still keeps that URL from
        // opening.
        if (TextUtils.isEmpty(lastURL) || !TextUtils.equals(lastURL, s)) {
            hasChanged = true;

            // Update last show when we know new URL is different than stored one.
            pref.edit().putString(PREF_LAST_WEB_URL_SHOW, s).apply();
        }

        return hasChanged;
    }
}
