/*
 * Handles exits from the assign details screen, either backing out through the optional nav
 * controller or the host activity, or handing off to other screens and apps.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator

class AssignDetailsNavigatorImpl(
    private val activity: ComponentActivity,
    private val navController: NavHostController?,
    private val jumpToEventsScreen: (String) -> Unit
) : AssignDetailsNavigator {
    override fun close() {
        // The activity finishes only when popBackStack returns false because nothing was left to
        // pop, or when there is no controller at all.
        navController?.let {
            if (!it.popBackStack()) {
                activity.finish()
            }
        } ?: activity.finish()
    }

    override fun toMyTicketsScreen(eventId: String) {
        activity.finish()
        jumpToEventsScreen(eventId)
    }

    override fun goToLearnMore(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // If no installed app can handle the view intent, the tap is silently ignored.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
