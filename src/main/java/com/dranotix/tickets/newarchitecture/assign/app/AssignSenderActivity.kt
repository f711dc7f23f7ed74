/*
 * The sender's side of assign: started from the tickets pager for one event, it shows the assign
 * sheet (steps 1 to 3), either fresh (newAssign) or resuming an assign already under way on the
 * event's tickets (editAssign).
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.core.navigation.AssignSenderNavigatorImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.mapToDomain
import com.google.gson.Gson

/**
 * Each launch needs an EventUI extra; the assign-in-progress extra is optional.
 */
class AssignSenderActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a bridge or an event, the activity finishes at once and sets no content;
        // finish() returns Unit, so this also returns from onCreate.
        val psdkBridge = AssignInjector.getPSDKBridge() ?: return finish()
        // The one-argument getParcelableExtra is deprecated from API 33 on.
        @Suppress("DEPRECATION")
        val event = intent.getParcelableExtra<EventUI>(EXTRA_EVENT) ?: return finish()

        // Must run before setContent, which reads assignSenderViewModel from AssignInjector.
        AssignInjector.initAssignSender(this, psdkBridge)
        // Present only on intents built by editAssign; its presence picks EditAssign over
        // NewAssign as the sheet's first event.
        val assignInProgress = intent.getStringExtra(EXTRA_ASSIGN_IN_PROGRESS)
            ?.let { Gson().fromJson(it, AssignInProgress::class.java) }
        val initialEvent = if (assignInProgress != null) {
            AssignSenderEvents.EditAssign(event.mapToDomain(), assignInProgress)
        } else {
            AssignSenderEvents.NewAssign(event.mapToDomain())
        }
        // A null learn-more URL is allowed; the navigator then falls back to the string resource
        // for the FAQ link.
        val navigator = AssignSenderNavigatorImpl(this, event.id, psdkBridge.assignFlowLearnMoreURL)

        setContent {
            // The sheet is themed with the host's branding colour on a full-screen white surface.
            AssignTheme(psdkBridge.brandingColor) {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    AssignSheet(AssignInjector.assignSenderViewModel, initialEvent, navigator)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_EVENT = "assign_event"
        private const val EXTRA_ASSIGN_IN_PROGRESS = "assign_in_progress"

        /**
         * Carries the EventUI as a Parcelable extra; with no assign-in-progress extra, the screen
         * starts a fresh assign.
         */
        fun newAssign(activity: Activity, event: EventUI): Intent =
            Intent(activity, AssignSenderActivity::class.java).putExtra(EXTRA_EVENT, event)

        /** The assign under way travels as JSON, since the domain model is not Parcelable. */
        fun editAssign(activity: Activity, event: EventUI, assignInProgress: AssignInProgress): Intent =
            newAssign(activity, event).putExtra(EXTRA_ASSIGN_IN_PROGRESS, Gson().toJson(assignInProgress))
    }
}
