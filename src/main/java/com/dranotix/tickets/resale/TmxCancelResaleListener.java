/*
 * What the ticket pager hears of a resale posting it cancels (TmxCancelResaleModel): started,
 * deleted (with the posting id), or failed.
 */
package com.dranotix.tickets.resale;

import androidx.annotation.Nullable;

public interface TmxCancelResaleListener {
    void onResaleDeleteStarted();

    void onResaleDeleteSuccess(@Nullable String postingId);

    void onResaleDeleteFailed();
}
