/*
 * Runs a Retrofit call synchronously and turns the outcome into a ResponseHolder. A successful
 * response yields a new object, and any other response yields a NetworkFailure carrying the URL,
 * HTTP code and messages. Retrofit2Requester rethrows IOExceptions as RuntimeExceptions, which
 * onExecute catches and converts to a failure, so network errors do not escape it. The mapper
 * passed in is not consulted during execution; hasMapper only reports whether one was given.
 */
package com.dranotix.voltron;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dranotix.voltron.internal.DataMapper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class to execute retrofit requests
 *
 * @param <R> Retrofit's response class
 * @param <D> Class representing the response data
 */
public class GoogleAnalyticsRetrofitExecutor<R, D> extends NetworkExecutor<Response<R>, D> {
    public GoogleAnalyticsRetrofitExecutor(DataMapper<Response<R>, D> dataMapper, NetworkRequester<Response<R>> networkRequester) {
        super(dataMapper, networkRequester);
    }

    public static <R, D> GoogleAnalyticsRetrofitExecutor withMapper(DataMapper<Response<R>, D> dataMapper, Call<R> call) {
        return new GoogleAnalyticsRetrofitExecutor<>(dataMapper, new Retrofit2Requester<>(call));
    }

    public static <R> GoogleAnalyticsRetrofitExecutor withOutMapper(Call<R> call) {
        return new GoogleAnalyticsRetrofitExecutor<>(null, new Retrofit2Requester<R>(call));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ResponseHolder<D> onExecute() {
        try {
            Response<R> response = networkRequester.makeRequest();

            ResponseHolder<D> holder;
            if (response.isSuccessful()) {
                // The response body is not read. Success yields a new Object, and the unchecked
                // cast to D is erased, so nothing checks it here.
                holder = new ResponseHolder<>((D) new Object());
            } else {
                NetworkFailure failure = buildNetworkFailure(response);
                // The failure is built from the raw response's metadata first. Closing the error
                // body afterwards releases it without reading it.
                response.errorBody().close();
                holder = new ResponseHolder<>(failure);
            }
            return holder;
        } catch (RuntimeException e) {
            Log.e("TAG", e.getMessage());
            return new ResponseHolder<>(new NetworkFailure(e));
        }
    }

    @NonNull
    public NetworkFailure buildNetworkFailure(Response<R> response) {
        NetworkFailure failure = new NetworkFailure(response.message());
        failure.setUrl(response.raw().request().url().toString());
        failure.setHttpCode(response.raw().code());
        failure.setServerMessage(response.raw().message());
        return failure;
    }

    public final boolean hasMapper() {
        return mapper != null;
    }

    /**
     * Retrofit requester implementation
     *
     * @param <R> Type of the response
     */
    public static class Retrofit2Requester<R> implements NetworkRequester<Response<R>> {

        public final Call<R> call;

        public Retrofit2Requester(Call<R> call) {
            this.call = call;
        }

        @Override
        public Response<R> makeRequest() throws RuntimeException {
            try {
                return call.execute();
            } catch (IOException e) {
                // Wrapping the IOException routes network errors into the RuntimeException handler
                // in onExecute.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }
}
