/*
 * Registers as a Voltron unit that sends analytics hits: getInstance looks the unit up in Voltron,
 * and trackData turns a map of parameters into a Retrofit call through the API provider. The call
 * is wrapped in an executor with no mapper. As a result, the returned NetworkCall carries only
 * success or failure, not response data.
 */
package com.dranotix.voltron;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import retrofit2.Call;

@SuppressWarnings("WeakerAccess")
public class GoogleAnalytics implements VoltronUnit {
    public final GoogleAnalyticsApiProvider apiProvider;
    public final MapperProvider mapperProvider;
    public final int endpoint;

    /**
     * Source-retained IntDef that restricts the endpoint to its one production value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Endpoint.ENDPOINT_PRODUCTION})
    public @interface Endpoint {
        int ENDPOINT_PRODUCTION = 0;
    }

    public GoogleAnalytics(@GoogleAnalytics.Endpoint int endpoint) {
        this.endpoint = endpoint;
        apiProvider = new GoogleAnalyticsApiProvider();
        mapperProvider = new MapperProvider();
    }

    @GoogleAnalytics.Endpoint
    public int getEndpoint() {
        return endpoint;
    }

    @NonNull
    public static GoogleAnalytics getInstance() throws InitializationException {
        return Voltron.getUnit(GoogleAnalytics.class);
    }

    public NetworkCall<Object> trackData(Map<String, String> trackDataDto) {
        Call call = apiProvider.getGoogleAnalyticsApi().trackData(trackDataDto);
        return new NetworkCall<>(GoogleAnalyticsRetrofitExecutor.withOutMapper(call));
    }
}
