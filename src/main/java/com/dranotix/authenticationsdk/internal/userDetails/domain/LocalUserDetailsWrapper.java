/*
 * Session ids (SID, BID) the user details call stored on this device.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import org.jetbrains.annotations.Nullable;

public interface LocalUserDetailsWrapper {
    @Nullable String getSID();

    @Nullable String getBID();
}
