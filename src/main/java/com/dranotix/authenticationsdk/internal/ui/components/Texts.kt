/*
 * Text styles of the login screens' titles and dialogs.
 */
package com.dranotix.authenticationsdk.internal.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Shows a semibold subtitle1 line across the full width, aligned to the start. It wraps up to
 * maxLines, which defaults to no limit, and ends in an ellipsis past that.
 */
@Composable
internal fun TextSubtitleLeft(
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = MaterialTheme.colors.onSurface,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is chained after the caller's modifier, so every use of this text takes the
    // full width.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = color,
        style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold),
        textAlign = TextAlign.Start,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Shows one line of subtitle1 at normal weight, with an ellipsis when it overflows. It adds no
 * width of its own, so textAlign only has a visible effect when the caller's modifier makes it
 * wider than the text.
 */
@Composable
internal fun TextSubtitleSingleLineLeft(
    text: String,
    color: Color = MaterialTheme.colors.onSurface,
    textAlign: TextAlign = TextAlign.Start,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.subtitle1,
        textAlign = textAlign,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Shows full-width, start-aligned body2 text with no line limit and no ellipsis.
 */
@Composable
internal fun TextBodyLeft(text: String, modifier: Modifier = Modifier) {
    // No color is set here, so the text takes the color of the surrounding content.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = MaterialTheme.typography.body2,
        textAlign = TextAlign.Start
    )
}
