/*
 * Process-wide entry point for login state: it checks whether a backend has a token, launches the
 * SDK's login screen, and runs logout cleanup for each backend. getInstance creates one shared
 * instance and then replaces its context with the application context of the one passed on every
 * call. As a result, the instance only ever holds an application context. Logout
 * always reports analytics first and then clears the per-backend token fields, cached events and
 * saved web state. logOutAll does this for three backends and then deletes all stored object
 * files, while callers toggle a separate entrance flag through setEntranceStart and
 * setEntranceCompleted.
 */
package com.dranotix.tickets.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dranotix.tickets.customui.TmxWebURLHelper;
import com.dranotix.tickets.datastore.TmxObjectDataStorage;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.Log;

public class TMLoginApi {
    public static final String TAG = TMLoginApi.class.getSimpleName();

    public static final String GOTO_FLOW = "goto_flow_param";
    public static final int FLOW_CREATE_ACCOUNT = 10;
    public static final int FLOW_FORGOT_PASSWORD = 20;
    public static final String COUNTDOWN_TIMER_NUM_OF_SEC_KEY = "CountDown_Timer_Num_Of_Sec_Key";
    public static final String BACKEND_NAME_KEY = "Backend_Name_Key";
    public static TMLoginApi mInstance;
    public BackendName mReloginPreviousBackend;
    public Context mContext;
    public boolean mIsEntrance = false;

    public enum BackendName {
        HOST,
        ARCHTICS,
        MICROFLEX,
        SPORTXR
    }

    public enum LoginMethod {
        CONVENTIONAL,
        AUTOMATIC,
        FINGERPRINT
    }

    public static TMLoginApi getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TMLoginApi(context);
        }
        mInstance.mContext = context.getApplicationContext();
        return mInstance;
    }

    public TMLoginApi(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * A backend counts as logged in when its stored access token is neither null nor empty.
     */
    public boolean isLoggedIn(BackendName backendName) {
        return !TextUtils.isEmpty(TokenManager.getInstance(mContext).getAccessToken(backendName));
    }

    /**
     * Initiate login screen
     */
    public void logIn(
        BackendName backendName,
        @Nullable PresenceLoginListener loginListener,
        FragmentActivity fragmentActivity
    ) {
        // If the SDK singleton supplies no login intent, nothing is started; NEW_TASK is set on
        // whatever intent comes back before it is launched.
        Intent loginIntent = TicketsSDKSingleton.INSTANCE.getLoginIntent(fragmentActivity);
        if (loginIntent != null) {
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragmentActivity.startActivity(loginIntent);
        }
    }

    public final void logOutOperations(BackendName backendName) {
        // Analytics is reported before the state is cleared, so the logout event is built from the
        // member info still held in storage.
        reportLogoutAnalyticsEvent(backendName);

        clearLoginState(backendName);
    }

    public final void clearLoginState(BackendName backendName) {
        // Only HOST and MICROFLEX have their hmac id and do-not-sell flag reset; ARCHTICS and
        // SPORTXR fall to default and receive only the shared cache and web-state clearing below.
        switch (backendName) {
            case HOST:
                TokenManager.getInstance(mContext).setHostHmacId("");
                TokenManager.getInstance(mContext).setHostDoNotSell(false);
                break;
            case MICROFLEX:
                TokenManager.getInstance(mContext).setMfxHmacId("");
                TokenManager.getInstance(mContext).setMfxDoNotSell(false);
                break;
            default:
                break;
        }
        CommonUtils.removeCacheEvents(mContext, backendName);
        TmxWebURLHelper.clearSavedState();
    }

    public void logOutAll() {
        Log.d(TAG, "logOutAll() called");
        // SPORTXR is not logged out here; clearCache runs last, after each backend's analytics and
        // state clearing.
        logOutOperations(BackendName.HOST);
        logOutOperations(BackendName.ARCHTICS);
        logOutOperations(BackendName.MICROFLEX);
        clearCache();
    }

    public final void clearCache() {
        Log.d(TAG, "clearCache() called");
        new TmxObjectDataStorage<>(mContext).deleteAllFiles();
    }

    public final void reportLogoutAnalyticsEvent(BackendName backendName) {
        UserInfoManager.MemberInfo memberInfo =
                UserInfoManager.getInstance(mContext).getMemberInfoFromStorage(backendName);
        // Falls back to an empty email when no member info is stored for the backend.
        String email = "";
        if (memberInfo != null) {
            email = memberInfo.getEmail();
        }
        TmxProxyAnalyticsApi.getInstance(mContext).trackLogout(email, backendName);
    }

    public boolean isEntrance() {
        return mIsEntrance;
    }

    public void setEntranceCompleted() {
        mIsEntrance = false;
    }

    public void setEntranceStart() {
        mIsEntrance = true;
    }
}
