package digital.wmt.mobile.android.clemsontigers.notifications

import java.lang.ref.WeakReference

/**
 * The topic operations Firebase Messaging queued: it keeps them until its server confirms them. Read from
 * its store in memory, where each call puts its operation at once: the copy in the preferences is written
 * on the thread that also talks to the server, so when it lags depends on the machine's network.
 */
object TopicQueue {

    fun ops(): List<String> {
        val storeClass = Class.forName("com.google.firebase.messaging.TopicsStore")
        val store = (storeClass.getDeclaredField("topicsStoreWeakReference").apply { isAccessible = true }
            .get(null) as WeakReference<*>?)?.get() ?: return emptyList()
        val operations = storeClass.getDeclaredMethod("getOperations").apply { isAccessible = true }.invoke(store) as List<*>
        return operations.map { op -> op!!.javaClass.getDeclaredMethod("serialize").apply { isAccessible = true }.invoke(op) as String }
    }

    /** Whether each of [ops] was queued once more than in [before]. */
    fun queuedSince(before: List<String>, ops: List<String>): Boolean {
        val now = ops()
        return ops.all { op -> now.count { it == op } > before.count { it == op } }
    }
}
