package com.dranotix.mobile.discovery.analytics;

import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This is the interface for app to implement the proper callback to track the analytics
 * event/page name that is triggered within the web
 */
public interface UnifiedAnalyticsListener {

    /**
     * Once a webAnalytics event is called, you can perform all data analytics here using the data map
     *
     * @param event: data map of event and event value
     */
    void didPerformActionWith(@NotNull Map<String, String> event);

    /**
     * Once a page is viewed, you can perform all data analytics here using the event map data
     *
     * @param page: data map of page view and event value
     */
    void didViewPage(@NotNull Map<String, String> page);

    /**
     * Once an item is added to the cart , you can perform all data analytics here using the data map
     *
     * @param cart: current cart information
     * @param products: list of product add to cart
     * @param attributes: map of data for transaction key and value for event attribute keys
     */
    void didAddToCart(@NotNull Cart cart, @NotNull List<Product> products, @NotNull Map<String, String> attributes);

    /**
     * In the event that a transaction key is called, this is where you can perform the transaction data analytics here
     *
     * @param transaction: transaction key  events
     * @param products: list of products that was triggered by web
     * @param attributes: map of data for transaction key and value for event attribute keys
     */
    void didTransaction(@NotNull Transaction transaction, @NotNull List<Product> products, @NotNull Map<String, String> attributes);
}
