/*
 * Completion callback for a topic unsubscription task: it logs the topic at debug level on
 * success, otherwise logs an error without the task's exception.
 */
package digital.wmt.mobile.android.clemsontigers.repo

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class UnsubscribeTopicListener(private val topic: String) : OnCompleteListener<Void> {
  override fun onComplete(task: Task<Void>) {
    if (task.isSuccessful) {
      Log.d("NotifUtils", "Unsubscribed from $topic")
    } else {
      Log.e("NotifUtils", "Failed to unsubscribed from $topic")
    }
  }
}
