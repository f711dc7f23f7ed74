/*
 * Steps of a login reported through LoginStateManager.loginStateLiveData.
 */
package com.dranotix.authenticationsdk.loginstate

enum class ServiceLoginState {
    LOGIN_PRESENTED,
    LOGIN_FAILED,
    LOGIN_ABORTED,
    LOGIN_COMPLETED,
    LOGIN_LINK_ACCOUNT_PRESENTED,
    LOGGED_IN,
    TOKEN_REFRESHED
}
