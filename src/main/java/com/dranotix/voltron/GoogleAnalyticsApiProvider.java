/*
 * Lazily builds and caches, on first use, the Retrofit interface for the analytics endpoint
 * together with its HTTP client and Gson converter. getGoogleAnalyticsApi calls the other two
 * getters, so the client and converter are created when the API is first requested.
 */
package com.dranotix.voltron;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleAnalyticsApiProvider {
    public GoogleAnalyticsApi googleAnalyticsApi;
    public OkHttpClient googleAnalyticsClient;
    public GsonConverterFactory gsonConverterFactory;


    public GoogleAnalyticsApiProvider() {
    }

    public GoogleAnalyticsApi getGoogleAnalyticsApi() {
        if (googleAnalyticsApi == null) {
            googleAnalyticsApi = new Retrofit.Builder()
                    .baseUrl(GoogleAnalyticsEndpointHelper.getGoogleAnalyticsEndpoint())
                    .client(getGoogleAnalyticsClient())
                    .addConverterFactory(getConverter())
                    .build()
                    .create(GoogleAnalyticsApi.class);
        }
        return googleAnalyticsApi;
    }

    public OkHttpClient getGoogleAnalyticsClient() {
        if (googleAnalyticsClient == null) {
            // newBuilder starts from the shared default client, so this client keeps that client's
            // settings and only adds a logging interceptor.
            OkHttpClient.Builder builder = OkHttpProvider.getInstance()
                    .getDefaultOkhttpClient()
                    .newBuilder();

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // The logging level is read once, when the client is first built. Changing the config
            // afterwards does not affect the cached client.
            loggingInterceptor.setLevel(Voltron.getConfig().isLoggingEnabled()
                    ? HttpLoggingInterceptor.Level.BODY
                    : HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(loggingInterceptor);

            googleAnalyticsClient = builder.build();
        }
        return googleAnalyticsClient;
    }

    public final GsonConverterFactory getConverter() {
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create(GsonProvider.getGson());
        }
        return gsonConverterFactory;
    }
}
