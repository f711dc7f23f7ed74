/*
 * Web analytics callbacks: page load start, two kinds of error with their exception, UAL page
 * views and user actions reported by the page, and load completion or timeout.
 */
package com.dranotix.prepurchase.listener;

import com.dranotix.prepurchase.discovery.entity.UALPageView;
import com.dranotix.prepurchase.discovery.entity.UALUserAction;

import java.io.Serializable;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

public interface TMPrePurchaseWebAnalyticsListener extends Serializable {

    void onLoadingPage(@NotNull URL url);

    void errorOnWebpage(@NotNull URL url, @NotNull Exception errorDetail);

    void errorOnPageLoad(@NotNull URL url, @NotNull Exception errorDetail);

    void onWebpageReportedUALPageView(@NotNull UALPageView ualPageView);

    void onWebpageReportedUALUserAction(@NotNull UALUserAction ualUserAction);

    /**
     * Both timing callbacks report the elapsed time for url in milliseconds.
     */
    void onPageLoadComplete(@NotNull URL url, long loadTimeInMilliSeconds);

    void onPageLoadProgressBarTimeout(@NotNull URL url, long loadTimeInMilliSeconds);
}
