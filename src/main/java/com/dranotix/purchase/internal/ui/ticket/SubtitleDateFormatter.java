/*
 * Contract that derives subtitle data from a DiscoveryEvent. setSubtitle takes the event, and
 * results are read from a SubtitleDate LiveData and an Integer LiveData.
 */
package com.dranotix.purchase.internal.ui.ticket;

import androidx.lifecycle.LiveData;

import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate;

import org.jetbrains.annotations.NotNull;

public interface SubtitleDateFormatter {

    void setSubtitle(@NotNull DiscoveryEvent discoveryEvent);

    @NotNull
    LiveData<SubtitleDate> getSubtitleDateLiveData();

    @NotNull
    LiveData<Integer> getSubtitleTextLiveData();
}
