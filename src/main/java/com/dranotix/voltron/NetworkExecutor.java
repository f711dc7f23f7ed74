/*
 * Runs a request through its requester and turns the response into a ResponseHolder, mapping it
 * with the data mapper when there is one.
 */
package com.dranotix.voltron;

import androidx.annotation.NonNull;

import com.dranotix.voltron.internal.DataMapper;

public abstract class NetworkExecutor<R, D> {
    public final DataMapper<R, D> mapper;
    public final NetworkRequester<R> networkRequester;

    public NetworkExecutor(DataMapper<R, D> mapper, NetworkRequester<R> networkRequester) {
        this.mapper = mapper;
        this.networkRequester = networkRequester;
    }

    @NonNull
    public abstract ResponseHolder<D> onExecute();

    public void cancel() {
        networkRequester.cancel();
    }
}
