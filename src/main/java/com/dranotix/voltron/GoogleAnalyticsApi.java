/*
 * The analytics collection endpoint: one GET with the hit's parameters as the query.
 */
package com.dranotix.voltron;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GoogleAnalyticsApi {
    @GET("collect")
    Call<ResponseBody> trackData(@QueryMap Map<String, String> queryMap);
}
