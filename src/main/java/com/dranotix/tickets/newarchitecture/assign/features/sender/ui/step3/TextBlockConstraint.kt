/*
 * Constraint block that makes a layout item span vertically from the title's top to the subtitle's
 * bottom, pinned to the parent's start.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TextBlockConstraint(
    private val title: ConstrainedLayoutReference,
    private val subtitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(title.top)
        constrainScope.bottom.linkTo(subtitle.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }

}
