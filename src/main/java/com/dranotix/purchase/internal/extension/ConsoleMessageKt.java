/*
 * Reports whether a WebView console message is at ERROR level; a null message counts as no error,
 * and every other level returns false.
 */
package com.dranotix.purchase.internal.extension;

import android.webkit.ConsoleMessage;

import org.jetbrains.annotations.Nullable;

public final class ConsoleMessageKt {
    public static final boolean isError(@Nullable ConsoleMessage $this$isError) {
        if ($this$isError == null) {
            return false;
        }
        ConsoleMessage.MessageLevel messageLevel = $this$isError.messageLevel();
        return messageLevel != null && messageLevel == ConsoleMessage.MessageLevel.ERROR;
    }
}
