/*
 * Constraint block that stacks the subtitle directly under the title and aligns their start edges,
 * leaving its end and bottom unconstrained.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SubtitleConstraint(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(title.bottom)
        constrainScope.start.linkTo(title.start)
    }

}
