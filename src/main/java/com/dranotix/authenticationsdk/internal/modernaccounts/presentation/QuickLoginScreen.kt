/*
 * First page of the modern accounts login: the client's name, what signing in gives access to
 * and the button that opens the sign-in page. While the page opens the button shows progress.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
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
 * The composable keeps no state of its own: the caller passes isLoading and the texts, and
 * recomposes with new values to change the button.
 */
@Composable
internal fun QuickLoginScreen(
    clientName: String,
    showBodyMessage: Boolean,
    isLoading: Boolean,
    landingPageNameAndVersion: String,
    openLearnMoreWebView: (String) -> Unit,
    onClick: () -> Unit
) {
    // The surface fills the whole screen with the theme background, and the column inside centres
    // its content vertically.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // The string resource inserts clientName into the title, and maxLines cuts very long
            // names off after two lines.
            TextSubtitleLeft(text = stringResource(R.string.auth_sign_in_to, clientName), maxLines = 2)
            Spacer(Modifier.height(12.dp))
            // When showBodyMessage is false, the body text and its spacer are both dropped, so the
            // button sits 12dp below the title instead of after two gaps.
            if (showBodyMessage) {
                TextBodyLeft(text = stringResource(R.string.auth_sign_in_body, clientName))
                Spacer(Modifier.height(12.dp))
            }
            // Disabling the button while isLoading is true ignores further taps, so onClick cannot
            // fire again while the page is opening.
            Button(
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading,
                onClick = onClick
            ) {
                // The spinner takes the label's place and uses onPrimary so it shows against the
                // button's primary colour.
                if (isLoading) {
                    CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
                } else {
                    Text(stringResource(R.string.auth_sign_in))
                }
            }
            // The learn-more link always passes the same fixed URL and is not disabled while
            // loading.
            TextButton(onClick = { openLearnMoreWebView(LEARN_MORE_URL) }) {
                Text(stringResource(R.string.auth_learn_more))
            }
            // An empty string hides the line entirely rather than leaving a blank text.
            if (landingPageNameAndVersion.isNotEmpty()) {
                TextBodyLeft(text = landingPageNameAndVersion)
            }
        }
    }
}

private const val LEARN_MORE_URL = "https://help.service-a.example/sign-in"
