/*
 * Callbacks a host supplies to add a favourite entity, remove it, or check whether it is saved. No
 * method returns a value: each sends its Boolean result to onComplete, and each also takes an
 * Android Context.
 */
package com.dranotix.prepurchase.delegates;

import android.content.Context;

import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity;
import com.dranotix.discoveryapi.models.MemberInfo;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TMPrePurchaseFavoritesDelegate {

    /**
     * Adds favorite under the given market domain. memberInfo may be null, and customFields
     * carries extra string key-value pairs to the implementation.
     */
    void prePurchaseAddEntityAsFavorite(@NotNull TMMarketDomain domain,
                                        @NotNull DiscoveryAbstractEntity favorite,
                                        @Nullable MemberInfo memberInfo,
                                        @NotNull Map<String, String> customFields,
                                        @NotNull Function1<? super Boolean, Unit> onComplete,
                                        @NotNull Context context);

    void prePurchaseRemoveEntityFromFavorite(@NotNull DiscoveryAbstractEntity favorite,
                                             @NotNull Function1<? super Boolean, Unit> onComplete,
                                             @NotNull Context context);

    /**
     * Reports to onComplete whether favorite is already saved. Unlike removal, this check is
     * scoped by market domain.
     */
    void prePurchaseIsEntityAlreadyFavorite(@NotNull DiscoveryAbstractEntity favorite,
                                            @NotNull TMMarketDomain domain,
                                            @NotNull Function1<? super Boolean, Unit> onComplete,
                                            @NotNull Context context);
}
