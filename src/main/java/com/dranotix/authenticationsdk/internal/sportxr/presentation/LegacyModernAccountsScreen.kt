/*
 * Page shown before the SportXR sign-in: tells the fan the sign-in moves to the retail platform's
 * account; closing it opens the sign-in page.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.components.TextBodyLeft
import com.dranotix.authenticationsdk.internal.ui.components.TextSubtitleLeft

/**
 * Shows a close button, a sign-in title and one explanatory paragraph. The flag chooses only which
 * paragraph text appears; the close button is the page's one action.
 */
@Composable
internal fun LegacyModernAccountsScreen(
    isRedirectToRetailPlatform: Boolean,
    onCloseIcon: () -> Unit
) {
    // Fills the whole screen with the theme's background color, so nothing underneath shows
    // through.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(24.dp)) {
            // Tapping close calls onCloseIcon, and the caller decides what happens next.
            TextButton(onClick = onCloseIcon) {
                Text(stringResource(R.string.auth_close))
            }
            Spacer(Modifier.height(12.dp))
            // The title stops at two lines and ends in an ellipsis if it is longer.
            TextSubtitleLeft(text = stringResource(R.string.auth_sign_in), maxLines = 2)
            Spacer(Modifier.height(12.dp))
            // With isRedirectToRetailPlatform true the body is auth_retail_redirect_body;
            // otherwise it is auth_legacy_body.
            TextBodyLeft(
                text = stringResource(
                    if (isRedirectToRetailPlatform) R.string.auth_retail_redirect_body else R.string.auth_legacy_body
                )
            )
        }
    }
}
