package digital.wmt.mobile.android.clemsontigers.notifications

import android.content.Context

/** The topic operations Firebase Messaging queued: it keeps them until its server confirms them. */
object TopicQueue {

    fun ops(context: Context): List<String> = context.getSharedPreferences("com.google.android.gms.appid", 0)
        .getString("topic_operation_queue", "")!!.split(",").filter { it.isNotEmpty() }

    /** Whether each of [ops] was queued once more than in [before]. */
    fun queuedSince(context: Context, before: List<String>, ops: List<String>): Boolean {
        val now = ops(context)
        return ops.all { op -> now.count { it == op } > before.count { it == op } }
    }
}
