/*
 * Completion callback for a topic subscription task: it logs the topic at debug level on success,
 * otherwise logs an error without the task's exception.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class SubscribeTopicListener(private val topic: String) : OnCompleteListener<Void> {
  override fun onComplete(task: Task<Void>) {
    if (task.isSuccessful) {
      Log.d("NotifUtils", "Subscribed to $topic")
    } else {
      Log.e("NotifUtils", "Failed to subscribe to $topic")
    }
  }
}
