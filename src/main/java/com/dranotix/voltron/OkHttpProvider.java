/*
 * The one OkHttp client the Voltron units derive their clients from.
 */
package com.dranotix.voltron;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * A lazy singleton that hands out one shared OkHttpClient with 15-second connect and read
 * timeouts.
 */
public final class OkHttpProvider {
    private static OkHttpProvider instance;
    private OkHttpClient client;

    private OkHttpProvider() {
    }

    public static synchronized OkHttpProvider getInstance() {
        if (instance == null) {
            instance = new OkHttpProvider();
        }
        return instance;
    }

    /**
     * This method is synchronized on the instance, so concurrent first callers build the client
     * only once and later callers all get that same object.
     */
    public synchronized OkHttpClient getDefaultOkhttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
