/*
 * Wraps MutableLiveData so that each value set is delivered at most once. setValue raises a
 * pending flag, and the wrapped observer clears it atomically before forwarding, so re-observing
 * or a lifecycle restart does not replay an old value.
 */
package digital.wmt.mobile.android.clemsontigers.util

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private val TAG = "SingleLiveEvent"
    }

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the first to win compareAndSet gets the value; the others
        // see the flag already false and skip it.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Only deliver a value once per setValue call
        super.observe(owner) { o ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(o)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Sends an event with no payload; it goes through setValue, so it still raises the pending
     * flag.
     */
    fun call() {
        value = null
    }
}
