/*
 * Contract for a cart countdown. setTimer starts it from a raw pending-time string inside a
 * coroutine scope the caller supplies. Observers read the pending-time text and a one-shot Event
 * for the finish, and stopTimer ends it.
 */
package com.dranotix.purchase.internal.ui.checkout;

import androidx.lifecycle.LiveData;

import com.dranotix.purchase.internal.util.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CartTimerDelegate {

    @NotNull
    LiveData<Event<Unit>> getTimerFinishedLiveData();

    @NotNull
    LiveData<String> getPendingTimeLiveData();

    @Nullable
    Object setTimer(@NotNull String rawPendingTime, @NotNull CoroutineScope mainScope, @NotNull Continuation<? super kotlin.Unit> $completion);

    void stopTimer();
}
