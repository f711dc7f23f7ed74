/*
 * Gives every PresenceLoginListener callback a default body that only writes a debug log line, so
 * a subclass overrides just the events it cares about. The class is abstract although none of its
 * methods is, so it is used through a named or anonymous subclass. Overrides need not call super
 * unless they also want the log line.
 */
package com.dranotix.tickets.login;

import androidx.annotation.Nullable;

import com.dranotix.tickets.util.Log;

public abstract class SimpleLoginListener implements PresenceLoginListener {

    /**
     * Log tag built from this class's simple name and shared by every callback below; subclasses
     * inherit this same value rather than their own name.
     */
    public static final String TAG = SimpleLoginListener.class.getSimpleName();

    /**
     * The access token is received but left out of the log text; only the backend name is logged.
     */
    @Override
    public void onLoginSuccessful(final TMLoginApi.BackendName backendName,
                                  final String accessToken) {
        Log.d(TAG, "onLoginSuccessful() called with: backendName = ["
                + backendName + "]");
    }

    @Override
    public void onLoginFailed(final TMLoginApi.BackendName backendName,
                              final String errorMessage) {
        Log.d(TAG, "onLoginFailed() called with: backendName = ["
                + backendName + "], errorMessage = ["
                + errorMessage + "]");
    }

    @Override
    public void onLoginCancelled(final TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onLoginCancelled() called with: backendName = ["
                + backendName + "]");
    }

    @Override
    public void onLoginMethodUsed(final TMLoginApi.BackendName backendName,
                                  final TMLoginApi.LoginMethod loginMethod) {
        Log.d(TAG, "onLoginMethodUsed() called with: backendName = ["
                + backendName + "], method = ["
                + loginMethod + "]");
    }

    @Override
    public void onLoginForgotPasswordClicked(final TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onLoginForgotPasswordClicked() called with: backendName = ["
                + backendName + "]");
    }

    @Override
    public void onCacheCleared() {
        Log.d(TAG, "onCacheCleared() called");
    }

    @Override
    public void onMemberUpdated(final TMLoginApi.BackendName backendName,
                                @Nullable UserInfoManager.MemberInfo memberInfo) {
        // memberInfo is concatenated directly, so a null value is logged as the text null instead
        // of throwing.
        Log.d(TAG, "onMemberUpdated() called with: backendName = ["
                + backendName + "], member = [" + memberInfo + "]");
    }

    @Override
    public void onLogoutSuccessful(final TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onLogoutSuccessful() called with: backendName = ["
                + backendName + "]");
    }

    @Override
    public void onLogoutAllSuccessful() {
        Log.d(TAG, "onLogoutAllSuccessful() called");
    }

    /**
     * Unlike onLoginFailed, this log line leaves out the error message and records only the
     * backend.
     */
    @Override
    public void onLogoutFailed(final TMLoginApi.BackendName backendName, final String errorMessage) {
        Log.d(TAG, "onLogoutFailed() called with: backendName = ["
                + backendName + "]");
    }

    /**
     * As in onLoginSuccessful, the refreshed token itself is never written to the log.
     */
    @Override
    public void onTokenRefreshed(final TMLoginApi.BackendName backendName,
                                 final String accessToken) {
        Log.d(TAG, "onTokenRefreshed() called with: "
                + "backendName = [" + backendName + "]");
    }

    @Override
    public void onRefreshTokenFailed(final TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onRefreshTokenFailed() called with: backendName = ["
                + backendName + "]");
    }

    @Override
    public void onLoginWindowDidDisplay(final TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onLoginWindowDidDisplay() called with: backendName = ["
                + backendName + "]");
    }
}
