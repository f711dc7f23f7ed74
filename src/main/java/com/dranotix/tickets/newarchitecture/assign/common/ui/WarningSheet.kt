/* A bottom sheet with a title, a text and one button, for the assign screens' warnings and errors. */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Dismissing the sheet (swipe, back, outside tap) counts as pressing its button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningSheet(
    bottomSheetState: SheetState,
    title: String,
    info: String,
    buttonText: String,
    onClick: () -> Unit
) {
    // The caller owns bottomSheetState and whether the sheet is composed; the button and every
    // kind of dismissal reach it through onClick alone.
    ModalBottomSheet(
        onDismissRequest = onClick,
        sheetState = bottomSheetState,
        containerColor = Color.White
    ) {
        // Side and bottom padding only; the sheet's default drag handle sits above the title.
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 32.dp)) {
            // The title and info text use fixed greys, so they stay readable on the white
            // container whatever the theme.
            Text(title, style = MaterialTheme.typography.titleLarge, color = Color(0xFF121212))
            Spacer(Modifier.height(8.dp))
            Text(info, style = MaterialTheme.typography.bodyMedium, color = Color(0xFF646464))
            // Spacing is 8 dp between title and info, and 24 dp before the button.
            Spacer(Modifier.height(24.dp))
            // The full-width button takes its colours from the theme's primaryContainer pair, so
            // its colour follows the surrounding MaterialTheme, unlike the text above.
            Button(
                onClick = onClick,
                shape = RoundedCornerShape(4.dp),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            ) {
                Text(buttonText, color = MaterialTheme.colorScheme.onPrimaryContainer)
            }
        }
    }
}
