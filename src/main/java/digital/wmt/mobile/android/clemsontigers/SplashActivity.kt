/*
 * Launch screen that picks out push-click data from the starting intent and reports the push to
 * the backend and to analytics. It then shows SplashFragment with the click action and value.
 * Extras are read only on a fresh launch, not on one from recents, and pressing back at the last
 * fragment finishes the activity.
 */
package digital.wmt.mobile.android.clemsontigers

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import digital.wmt.mobile.android.clemsontigers.rest.RestClient
import digital.wmt.mobile.android.clemsontigers.splash.SplashFragment
import digital.wmt.mobile.android.clemsontigers.util.Analytics
import digital.wmt.mobile.android.clemsontigers.util.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    /**
     * IO-dispatcher scope, so the feedback requests run off the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Stays null when launched from recents or when the intent has no extras, and is then
        // passed to SplashFragment as null.
        var extras: Bundle? = null
        if (!wasLaunchedFromRecents()) {
            intent?.let {
                val pushNotificationIntentExtras = it.extras

                pushNotificationIntentExtras?.let {
                    // A fresh bundle keeps only the click_action and click_action_value keys from
                    // the push extras.
                    extras = Bundle()
                    val message = it.getString("click_action")
                    message?.let { action ->
                        extras?.putString("click_action", action)
                    }

                    val urlValue = it.getString("click_action_value")
                    urlValue?.let { link ->
                        extras?.putString("click_action_value", link)
                    }


                    // Elvis binds tighter than >, so this reads (size ?: 0) > 0. Feedback is sent
                    // only if at least one click key was copied and the push carries an id.
                    if (extras?.size() ?: 0 > 0) {
                        try {
                            // report the push as delivered, then as opened
                            it["_push_notification_id"]?.toString()?.let { pushNotificationId ->
                                val client = RestClient()
                                // Both calls share one coroutine, so the delivered report is
                                // issued before the opened one.
                                ioScope.launch {
                                    client.pushFeedback(
                                        msgId = pushNotificationId,
                                        status = "delivered"
                                    )
                                    client.pushFeedback(
                                        msgId = pushNotificationId,
                                        status = "opened"
                                    )
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    try {
                        // Analytics events need a message_title but not the click keys, and the
                        // push id may be null here.
                        it["message_title"]?.toString()?.let { title ->
                            val id = it["_push_notification_id"]?.toString()
                            Analytics.pushReceived(pushUuid = id, title = title, context = this)
                            Analytics.pushOpened(pushUuid = id, title = title, context = this)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

        showFragment(SplashFragment.getInstance(supportFragmentManager, extras), true, SplashFragment.TAG)
    }

    override fun setupToolbarWithNavigateBack(toolbar: Toolbar, title: String?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(title != null)
        supportActionBar?.title = title
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // With one back-stack entry left, the activity finishes instead of popping that entry.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun wasLaunchedFromRecents(): Boolean {
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }
}
