/*
 * Handles incoming push messages by reading the click action and its value from the data payload
 * and reporting the notification to the backend and to analytics. Backend feedback runs on an IO
 * coroutine. The message then opens RootActivity with that action. Tokens passed to onNewToken are
 * not used.
 */
package digital.wmt.mobile.android.clemsontigers.notifications

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import digital.wmt.mobile.android.clemsontigers.RootActivity
import digital.wmt.mobile.android.clemsontigers.rest.RestClient
import digital.wmt.mobile.android.clemsontigers.util.Analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportMessagingService : FirebaseMessagingService() {

    /**
     * Coroutine scope on the IO dispatcher for the network feedback calls, so they run apart from
     * the thread delivering the message.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    companion object {
        const val TAG = "SportMessagingService"
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("SportPush", "onMessageReceived")

        val action = message.data["click_action"]
        val actionValue = message.data["click_action_value"]

        try {
            // Feedback is sent only when the payload has an id; "delivered" then "opened" are sent
            // in order inside one coroutine.
            message.data["_push_notification_id"]?.let {
                val restClient = RestClient()
                ioScope.launch {
                restClient.pushFeedback(it, "delivered")
                restClient.pushFeedback(it, "opened")
                }
            }

            val notificationId = message.data.get("_push_notification_id")
            val title = message.data.get("message_title")
            // Analytics events need a title; the id passed with it may be null.
            title?.let {
                Analytics.pushReceived(notificationId, title, this)
                Analytics.pushOpened(notificationId, title, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached even if feedback or analytics threw, since the catch ends above; action and
        // value may be null.
        RootActivity.startActivity(action, actionValue, this)
    }

    override fun onNewToken(token: String) {

    }
}
