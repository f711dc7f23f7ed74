/*
 * Places the card's title beside the icon, pinned to the parent's top and above the subtitle, so
 * the text column begins right of the icon.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraint(
    private val icon: ConstrainedLayoutReference,
    private val subtitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            // The 10dp margin is the only horizontal gap between icon and text.
            start.linkTo(icon.end, margin = 10.dp)
            top.linkTo(parent.top)
            bottom.linkTo(subtitle.top)
        }
    }
}
