/*
 * Unboxes a nullable Long and uses defaultValue for null: null with a default of 0 gives 0.
 */
package com.dranotix.purchase.internal.extension;

import org.jetbrains.annotations.Nullable;

public final class LongKt {
    public static final long valueOrDefault(@Nullable Long $this$valueOrDefault, long defaultValue) {
        return $this$valueOrDefault != null ? $this$valueOrDefault : defaultValue;
    }
}
