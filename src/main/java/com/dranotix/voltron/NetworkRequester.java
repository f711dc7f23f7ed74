/*
 * Makes one network request and can cancel it.
 */
package com.dranotix.voltron;

public interface NetworkRequester<R> {
    R makeRequest() throws RuntimeException;

    void cancel();
}
