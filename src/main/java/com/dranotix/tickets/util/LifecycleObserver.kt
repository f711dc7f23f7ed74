/*
 * Registers an observer with the process lifecycle from any thread by posting the registration to
 * the main looper, so it takes effect only once that post runs.
 */
package com.dranotix.tickets.util

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

internal fun LifecycleObserver.addObserverOnMainThread() {
    Handler(Looper.getMainLooper()).post {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
