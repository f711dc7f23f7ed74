/*
 * Callback contract for reporting page views, actions, cart additions and transactions, each with
 * a string-to-string map; the cart and transaction callbacks also receive the product list.
 */
package com.dranotix.foundation;

import com.dranotix.foundation.entity.cart.Cart;
import com.dranotix.foundation.entity.transaction.Product;
import com.dranotix.foundation.entity.transaction.Transaction;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface UnifiedAnalyticsListener {
    void didAddToCart(@NotNull Cart cart, @NotNull List<Product> products, @NotNull Map<String, String> attributes);

    void didPerformActionWith(@NotNull Map<String, String> action);

    void didTransaction(@NotNull Transaction transaction, @NotNull List<Product> products, @NotNull Map<String, String> attributes);

    void didViewPage(@NotNull Map<String, String> pageView);
}
