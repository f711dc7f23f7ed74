/*
 * A single host hook that builds share text for an artist or venue entity. It must return non-null
 * text.
 */
package com.dranotix.prepurchase.listener;

import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public interface TMPrePurchaseSharingListener extends Serializable {

    @NotNull
    String getShareTextForArtistOrVenue(@NotNull DiscoveryAbstractEntity abstractEntity);
}
