/*
 * Describes where the card's icon sits: vertically spanning the title and subtitle rows and pinned
 * to the parent's start edge.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HeaderConstraint(
    private val title: ConstrainedLayoutReference,
    private val subtitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            // With top and bottom both linked, ConstraintLayout centres the icon between the
            // title's top and subtitle's bottom.
            top.linkTo(title.top)
            bottom.linkTo(subtitle.bottom)
            start.linkTo(parent.start)
        }
    }
}
