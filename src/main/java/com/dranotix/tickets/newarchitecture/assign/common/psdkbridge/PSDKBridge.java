/*
 * What the assign feature needs from the tickets SDK around it: strings, the signed-in user,
 * a Retrofit instance for the tickets backend, configuration and navigation back to the tickets.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge;

import androidx.annotation.Nullable;

import retrofit2.Retrofit;

public interface PSDKBridge {
    String getStringResource(int resId, Object... args);

    CurrentUser getCurrentUser();

    Retrofit getRetrofit();

    void openTicketsScreenByEvent(String eventId);

    String getEventDetailsDescription(@Nullable Object rawApiDetailsRequest);

    boolean getAssignFlowEnabled();

    int getBrandingColor();

    @Nullable
    String getAssignFlowLearnMoreURL();
}
