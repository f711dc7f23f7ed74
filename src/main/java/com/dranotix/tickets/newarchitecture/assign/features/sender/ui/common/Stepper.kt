/* The three-step progress bar above the assign sheet: steps up to the current one are filled. */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper as StepperModel

/**
 * Draws nothing at all for OFF; for any other value it draws three bars of equal width, each 4dp
 * high.
 */
@Composable
fun Stepper(stepper: StepperModel) {
    if (stepper == StepperModel.OFF) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A bar is filled when its ordinal is not above the current one, so the fill depends on
        // STEP1 to STEP3 being declared in that order. At STEP2, the STEP1 and STEP2 bars take the
        // branding colour and the STEP3 bar stays grey. OFF has returned by this point, so its
        // place in the order does not matter.
        listOf(StepperModel.STEP1, StepperModel.STEP2, StepperModel.STEP3).forEach { step ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(
                        color = if (step.ordinal <= stepper.ordinal) AssignTheme.colors.primaryContainer else Color(0xFFD6D6D6),
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }
    }
}
