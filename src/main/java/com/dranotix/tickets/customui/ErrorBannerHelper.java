/*
 * Builds error banners as TmxSnackbar instances from an ErrorType: the type selects a localized
 * message and a button, and a stored timestamp becomes a "last updated" line shown with it.
 * Timestamps live in the private BANNER_PREFS SharedPreferences under keys such as
 * PREF_LAST_EVENTS_UPDATED. Callers record success with logLastUpdate and later pass
 * getLastUpdate's value into makeErrorBanner. A key that was never logged reads as 0, which the
 * banner shows as never updated.
 */
package com.dranotix.tickets.customui;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.dranotix.tickets.R;
import com.dranotix.tickets.util.Log;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ErrorBannerHelper {
    public static final String TAG = ErrorBannerHelper.class.getSimpleName();

    public static final String BANNER_PREFS = "ErrorBannerPrefStorage";
    public static final String PREF_LAST_EVENTS_UPDATED = "events_last_updated";
    public static final String PREF_LAST_PREFETCH_UPDATED = "prefetch_last_updated";

    public enum ErrorType {
        ERROR_BANNER_GET_EVENTS_FAILED,
        ERROR_BANNER_PREFETCH_ALL,
        ERROR_BANNER_PREFETCH_PARTIAL,
        ERROR_BANNER_GET_TICKETS_FAILED,
        ERROR_BANNER_GET_POSTING_TRANSFER_FAILED,
        ERROR_BANNER_NO_CONNECTION

    }

    /**
     * Returns null instead of a banner when baseView is null, so callers must accept a null
     * result; dismissErrorBanner already does. While prefetching, the button is always OK whatever
     * the error type; otherwise makeErrorBannerButton picks it. displayTime, vShift and
     * onDismissCallback pass through to TmxSnackbar unchanged.
     */
    public static TmxSnackbar makeErrorBanner(ViewGroup baseView, ErrorType errorType, int displayTime, long lastUpdatedLong,
                                              boolean isPrefetching, Function0<Unit> onDismissCallback, int vShift) {
        if (baseView == null) {
            Log.e(TAG, "Cannot display error errorBanner with type " + errorType + " base view is null");
            return null;
        }
        Log.d(TAG, "Banner(Events): " + errorType);
        String lastUpdateText = makeLastUpdateText(lastUpdatedLong, baseView.getContext());
        String text = makeErrorBannerText(errorType, baseView.getContext().getApplicationContext(), isPrefetching);
        return (TmxSnackbar.make(baseView, lastUpdateText, text, displayTime, isPrefetching ? TmxSnackbar.ButtonType.BUTTON_OK : makeErrorBannerButton(errorType), vShift, onDismissCallback));
    }

    public static void dismissErrorBanner(TmxSnackbar errorBanner){
        if (errorBanner != null){
            errorBanner.dismiss();
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds under the given key. apply() writes to
     * disk asynchronously, but reads through the same preferences see the value at once.
     */
    public static void logLastUpdate(Context context, String lastUpdatedPref){
        context.getSharedPreferences(BANNER_PREFS, Context.MODE_PRIVATE).edit().putLong(lastUpdatedPref, System.currentTimeMillis()).apply();
    }

    public static long getLastUpdate(Context context, String lastUpdatedPref){
        return context.getSharedPreferences(BANNER_PREFS, Context.MODE_PRIVATE).getLong(lastUpdatedPref, 0);
    }

    public static String makeErrorBannerText(ErrorType errorType, Context context, boolean isPrefetching){
        // Every ErrorType constant has its own case, so each listed type replaces this initial
        // value.
        String message = "Fetch successful";
        Resources resources = context.getResources();
        switch (errorType){
            case ERROR_BANNER_GET_EVENTS_FAILED:
                message = resources.getString(R.string.tickets_banner_get_events_failed);
                break;
            case ERROR_BANNER_PREFETCH_ALL:
                message = resources.getString(R.string.tickets_banner_prefetch_failed);
                break;
            case ERROR_BANNER_PREFETCH_PARTIAL:
                message = resources.getString(R.string.tickets_banner_prefetch_partial);
                break;
            case ERROR_BANNER_GET_TICKETS_FAILED:
                message = resources.getString(R.string.tickets_banner_get_tickets_failed);
                break;
            case ERROR_BANNER_GET_POSTING_TRANSFER_FAILED:
                message = resources.getString(R.string.tickets_banner_get_postingstransfer_failed);
                break;
            case ERROR_BANNER_NO_CONNECTION:
                message = resources.getString(R.string.tickets_banner_no_connection);
                break;
        }
        // The check-later string is appended directly, with no separator added here.
        if (isPrefetching){
            message = message + resources.getString(R.string.tickets_banner_check_later);
        }
        return message;
    }

    public static String makeLastUpdateText(long lastUpdatedLong, Context context){
        String lastUpdateFormat;
        // Zero is what getLastUpdate returns for a key that was never logged, so it selects the
        // never-updated text.
        if (lastUpdatedLong != 0){
            Date lastUpdated =  new Date(lastUpdatedLong);
            Date currentDate = new Date();
            // Day of month, month and year are compared, in the device's default time zone. A match
            // shows the time with the "hh:mm a" pattern (for example 02:05 PM); otherwise the date
            // is shown with "yyyy-MM-dd".
            if (lastUpdated.getDate() == currentDate.getDate() && lastUpdated.getMonth() == currentDate.getMonth()
                    && lastUpdated.getYear() == currentDate.getYear()) {
                lastUpdateFormat = context.getString(R.string.tickets_last_updated_at, DateFormat.format("hh:mm a", lastUpdated).toString());
            } else {
                lastUpdateFormat = context.getString(R.string.tickets_last_updated_on, DateFormat.format("yyyy-MM-dd", lastUpdated).toString());
            }
        } else {
            lastUpdateFormat = context.getString(R.string.tickets_last_updated_never);
        }
        return lastUpdateFormat;
    }

    public static TmxSnackbar.ButtonType makeErrorBannerButton(ErrorType errorType){
        TmxSnackbar.ButtonType buttonType;
        switch (errorType){
            // Partial prefetch and no connection get only an OK button; every other type,
            // including total prefetch failure, offers Retry.
            case ERROR_BANNER_PREFETCH_PARTIAL:
            case ERROR_BANNER_NO_CONNECTION:
                buttonType = TmxSnackbar.ButtonType.BUTTON_OK;
                break;
            default:
                buttonType = TmxSnackbar.ButtonType.BUTTON_RETRY;
                break;
        }
        return buttonType;
    }
}
