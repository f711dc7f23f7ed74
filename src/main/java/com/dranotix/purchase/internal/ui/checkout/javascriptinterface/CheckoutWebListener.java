/*
 * Extends the unified web listener with checkout callbacks. Besides the direct ICCP notification,
 * the host installs nullable Kotlin function slots for cart-added, transaction-complete,
 * ICCP-complete, page-view and user-action events, each read back through a matching getter. The
 * cart and transaction slots take three arguments: the entity, its product list and a
 * string-to-string map.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface;

import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.discovery.unified.UnifiedWebListener;
import com.dranotix.purchase.entity.UALPageView;
import com.dranotix.purchase.entity.UALUserAction;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckoutWebListener extends UnifiedWebListener {

    void didICCPTransaction(@NotNull String eventId);

    /**
     * The setter accepts a function whose parameters are contravariant, so a handler written for
     * supertypes of Cart, List or Map also fits, and null is allowed.
     */
    void setOnCartAdded(@Nullable Function3<? super Cart, ? super List<Product>, ? super Map<String, String>, Unit> function3);

    @Nullable
    Function3<Cart, List<Product>, Map<String, String>, Unit> getOnCartAdded();

    void setOnTransactionComplete(@Nullable Function3<? super Transaction, ? super List<Product>, ? super Map<String, String>, Unit> function3);

    @Nullable
    Function3<Transaction, List<Product>, Map<String, String>, Unit> getOnTransactionComplete();

    /**
     * Takes the same String type that didICCPTransaction receives as its event id.
     */
    void setOnICCPTransactionComplete(@Nullable Function1<? super String, Unit> function1);

    @Nullable
    Function1<String, Unit> getOnICCPTransactionComplete();

    void setOnPageViewed(@Nullable Function1<? super UALPageView, Unit> function1);

    @Nullable
    Function1<UALPageView, Unit> getOnPageViewed();

    /**
     * Takes a single UALUserAction, unlike the three-argument cart and transaction slots.
     */
    void setOnActionPerformed(@Nullable Function1<? super UALUserAction, Unit> function1);

    @Nullable
    Function1<UALUserAction, Unit> getOnActionPerformed();
}
