/*
 * Places the subtitle directly below the title, with the title as its only reference.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SubtitleConstraint(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(title.bottom)
            // Aligning to the title's start means the subtitle inherits the title's 10dp offset
            // from the icon.
            start.linkTo(title.start)
        }
    }
}
