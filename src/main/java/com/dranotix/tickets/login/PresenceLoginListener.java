/*
 * Declares the callbacks a login listener receives for login, logout, token refresh, cache
 * clearing and member-info updates, each scoped to a TMLoginApi.BackendName where one applies.
 */
package com.dranotix.tickets.login;

import androidx.annotation.Nullable;

public interface PresenceLoginListener {

    void onLoginSuccessful(final TMLoginApi.BackendName backendName, final String accessToken);

    void onLoginFailed(final TMLoginApi.BackendName backendName, final String errorMessage);

    void onLoginCancelled(final TMLoginApi.BackendName backendName);

    void onLoginMethodUsed(final TMLoginApi.BackendName backendName, final TMLoginApi.LoginMethod loginMethod);

    void onLoginForgotPasswordClicked(final TMLoginApi.BackendName backendName);

    void onCacheCleared();

    /**
     * memberInfo may be null, so implementations must check it before reading any of its fields.
     */
    void onMemberUpdated(TMLoginApi.BackendName backendName, @Nullable final UserInfoManager.MemberInfo memberInfo);

    void onLogoutSuccessful(final TMLoginApi.BackendName backendName);

    void onLogoutAllSuccessful();

    void onLogoutFailed(TMLoginApi.BackendName backendName, String errorMessage);

    void onTokenRefreshed(final TMLoginApi.BackendName backendName, final String accessToken);

    void onRefreshTokenFailed(final TMLoginApi.BackendName backendName);

    void onLoginWindowDidDisplay(final TMLoginApi.BackendName backendName);

    /**
     * Names each callback of this interface with exactly one constant, LOGOUT_FAILED included even
     * though it is listed last rather than beside the other logout entries.
     */
    enum Method {
        LOGIN_SUCCESSFUL,
        LOGIN_FAILED,
        LOGIN_CANCELLED,
        LOGIN_METHOD_USED,
        FORGOT_PASSWORD_CLICKED,
        CACHE_CLEARED,
        MEMBER_UPDATED,
        LOGOUT_SUCCESSFUL,
        LOGOUT_ALL_SUCCESSFUL,
        TOKEN_REFRESHED,
        REFRESH_TOKEN_FAILED,
        LOGIN_WINDOW_DID_DISPLAY,
        LOGOUT_FAILED
    }
}
