/*
 * Implemented by every root authentication component: hands out the refresh token wrapper of its
 * login flow, which the network authenticator uses to renew expired tokens.
 */
package com.dranotix.authenticationsdk.internal.di;

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;

import org.jetbrains.annotations.NotNull;

public interface RefreshTokenWrapperProvider {
    @NotNull RefreshTokenWrapper getRefreshTokenWrapper();
}
