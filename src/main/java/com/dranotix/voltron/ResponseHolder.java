/*
 * The outcome of a network call: the data, or the failure.
 */
package com.dranotix.voltron;

import androidx.annotation.Nullable;

/**
 * Each constructor sets exactly one of data and failure, and leaves the other null.
 */
public class ResponseHolder<D> {
    @Nullable
    private final D data;
    @Nullable
    private final NetworkFailure failure;

    public ResponseHolder(D data) {
        this.data = data;
        this.failure = null;
    }

    public ResponseHolder(NetworkFailure failure) {
        this.data = null;
        this.failure = failure;
    }

    /**
     * Success depends only on failure being null, so a holder built from null data still counts as
     * succeeded, and getData then returns null.
     */
    public boolean hasSucceeded() {
        return failure == null;
    }

    @Nullable
    public D getData() {
        return data;
    }

    @Nullable
    public NetworkFailure getFailure() {
        return failure;
    }
}
