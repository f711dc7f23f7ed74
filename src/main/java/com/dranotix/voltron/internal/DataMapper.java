/*
 * Maps a network response to the data a call returns.
 */
package com.dranotix.voltron.internal;

public interface DataMapper<F, T> {
    T map(F from);
}
