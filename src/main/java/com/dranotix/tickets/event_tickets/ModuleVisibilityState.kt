/*
 * What ModuleVisibilityActionHandler asks ModuleAnalytics to do for one scroll: fill the scroll
 * bounds, mark a module as viewed, or report the first module shown or a given module viewed.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View

internal sealed class ModuleVisibilityState {
    object Idle : ModuleVisibilityState()
    class InitScrollBounds(val rect: Rect) : ModuleVisibilityState()
    class RegisterViewAsAlreadyViewed(val view: View) : ModuleVisibilityState()
    object ReportModulesShown : ModuleVisibilityState()
    class ReportSpecificModuleViewed(val index: Int) : ModuleVisibilityState()
}
