/*
 * Single-method callback through which an implementer is handed a non-null Location.
 */
package com.dranotix.prepurchase;

import com.dranotix.prepurchase.data.Location;

import org.jetbrains.annotations.NotNull;

public interface LocationUpdate {
    /*
        Send lat lng of user's current location when a click on current location is made
     */
    void onLocationReceived(@NotNull Location location);
}
