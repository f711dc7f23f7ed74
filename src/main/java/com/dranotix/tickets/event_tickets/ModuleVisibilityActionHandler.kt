/*
 * Decides, for one scroll of the tickets screen, which external modules came into view: it first
 * asks for the scroll view's bounds, then for each module of the container that is visible within
 * them and was not seen before, it reports the first module shown (once, when none was seen yet),
 * the module's index, and registers it as viewed.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ModuleVisibilityActionHandler {

    operator fun invoke(
        viewedModules: Set<View>,
        scrollView: ScrollView,
        modulesContainer: LinearLayout
    ): Flow<ModuleVisibilityState> = flow {
        val scrollBounds = Rect()
        // The collector fills the rect before the flow goes on.
        emit(ModuleVisibilityState.InitScrollBounds(scrollBounds))
        var anyViewed = viewedModules.isNotEmpty()
        var reported = false
        for (index in 0 until modulesContainer.childCount) {
            val module = modulesContainer.getChildAt(index)
            if (module in viewedModules || module.visibility != View.VISIBLE) continue
            if (module.getLocalVisibleRect(Rect(scrollBounds))) {
                if (!anyViewed) {
                    emit(ModuleVisibilityState.ReportModulesShown)
                    anyViewed = true
                }
                emit(ModuleVisibilityState.ReportSpecificModuleViewed(index))
                emit(ModuleVisibilityState.RegisterViewAsAlreadyViewed(module))
                reported = true
            }
        }
        if (!reported) emit(ModuleVisibilityState.Idle)
    }
}
