/*
 * Converts a boolean to 1 for true and 0 for false.
 */
package com.dranotix.purchase.internal.extension;

public final class BooleanKt {
    public static final int toInt(boolean $this$toInt) {
        return $this$toInt ? 1 : 0;
    }
}
