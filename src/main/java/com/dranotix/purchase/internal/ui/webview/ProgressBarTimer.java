/*
 * Contract for a timed progress bar. startProgressBarTimer is a suspending call that takes a
 * callback and a coroutine scope, and getTimeout exposes a long timeout.
 */
package com.dranotix.purchase.internal.ui.webview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProgressBarTimer {

    long getTimeout();

    @Nullable
    Object startProgressBarTimer(@NotNull Function0<Unit> callback, @NotNull CoroutineScope mainScope, @NotNull Continuation<? super Unit> $completion);
}
