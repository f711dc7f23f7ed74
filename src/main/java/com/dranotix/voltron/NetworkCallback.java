/*
 * Receives the outcome of an asynchronous network call.
 */
package com.dranotix.voltron;

public interface NetworkCallback<T> {
    void onSuccess(T data);

    void onFail(NetworkFailure failure);
}
