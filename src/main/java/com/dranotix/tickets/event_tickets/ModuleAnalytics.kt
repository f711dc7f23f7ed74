/*
 * Sends module-view analytics as the user scrolls: each scroll change launches a coroutine that
 * runs the visibility handler over the container and acts on every state it emits, filling bounds,
 * marking views viewed, or sending an event. invoke() must be called before anything is reported.
 */
package com.dranotix.tickets.event_tickets

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.lifecycle.LifecycleCoroutineScope

import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate

import kotlinx.coroutines.launch

internal class ModuleAnalytics(
    private val analytics: UserAnalyticsDelegate.Handler,
    private val moduleVisibilityActionHandler: ModuleVisibilityActionHandler,
    private val coroutineScope: LifecycleCoroutineScope,
    private val scrollView: ScrollView,
    private val modulesContainer: LinearLayout
) {
    companion object {
        const val FIRST_MODULE_VIEWED = "FIRST MODULE VIEWED"
        const val MODULE_VIEWED = "MODULE VIEWED: "
    }

    /**
     * Views already counted as viewed; the handler reads it on each scroll and
     * RegisterViewAsAlreadyViewed grows it, so it lasts across scrolls.
     */
    private val map = hashSetOf<View>()

    operator fun invoke() {
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            coroutineScope.launch {
                moduleVisibilityActionHandler(map, scrollView, modulesContainer)
                    .collect { state ->
                        when (state) {
                            ModuleVisibilityState.Idle -> {}
                            is ModuleVisibilityState.InitScrollBounds -> {
                                // Fills the state's Rect in place with the scroll view's hit
                                // bounds.
                                scrollView.getHitRect(state.rect)
                            }
                            is ModuleVisibilityState.RegisterViewAsAlreadyViewed -> {
                                map.add(state.view)
                            }
                            ModuleVisibilityState.ReportModulesShown -> {
                                analytics.sendAnalyticsEvent(
                                    UserAnalyticsDelegate.AnalyticsData(FIRST_MODULE_VIEWED)
                                )
                            }
                            is ModuleVisibilityState.ReportSpecificModuleViewed -> {
                                // Index 2 gives "MODULE VIEWED:  2", with two spaces, since the
                                // prefix already ends in one.
                                analytics.sendAnalyticsEvent(
                                    UserAnalyticsDelegate.AnalyticsData("$MODULE_VIEWED ${state.index}")
                                )
                            }
                        }
                    }
            }
        }
    }
}
