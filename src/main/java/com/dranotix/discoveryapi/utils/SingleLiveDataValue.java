/*
 * Wraps a value for one-time delivery: getContentIfNotConsumed returns it once and then null,
 * while getContent always returns it.
 */
package com.dranotix.discoveryapi.utils;

import org.jetbrains.annotations.Nullable;

public final class SingleLiveDataValue<T> {
    public final T content;
    public boolean hasBeenHandled;

    public SingleLiveDataValue(T content) {
        this.content = content;
    }

    public final T getContent() {
        return this.content;
    }

    @Nullable
    public final T getContentIfNotConsumed() {
        if (this.hasBeenHandled) {
            // Null also comes back when content itself is null, so null does not prove the value
            // was consumed.
            return null;
        }
        this.hasBeenHandled = true;
        return this.content;
    }

    public final boolean getHasBeenHandled() {
        return this.hasBeenHandled;
    }
}
