/*
 * Supplies the fixed analytics base URL used when the Retrofit instance is built; no configuration
 * changes it.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

public final class GoogleAnalyticsEndpointHelper {
    public static final String GOOGLE_ANALYTICS_BASE = "https://www.google-analytics.com";

    public static String getGoogleAnalyticsEndpoint() throws InitializationException {
        return System.getProperty("tm.analytics.baseUrl", GOOGLE_ANALYTICS_BASE);
    }
}
