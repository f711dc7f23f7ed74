/*
 * The federated sign-in form: e-mail and password, the sign-in button (progress while the request
 * runs), an error line after a refused attempt, and links to create an account, reset the
 * password and read the terms.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.components.TextBodyLeft
import com.dranotix.authenticationsdk.internal.ui.components.TextSubtitleLeft

@Composable
internal fun FederatedScreen(
    clientName: String,
    isError: Boolean,
    isProgress: Boolean,
    landingPageNameAndVersion: String,
    navigateToWebSignIn: (FederatedLoginScreen.SignInData) -> Unit,
    navigateToWebCreateAccount: () -> Unit,
    navigateToWebForgotPasswordScreen: () -> Unit,
    navigateToWebTermsAndConditions: () -> Unit,
) {
    // The field values are kept with remember. They survive recomposition but not a configuration
    // change, and a refused attempt leaves them as typed.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.padding(24.dp)) {
            // clientName fills the format argument of the title string. Two lines are allowed so
            // that a long client name still fits.
            TextSubtitleLeft(text = stringResource(R.string.auth_sign_in_to, clientName), maxLines = 2)
            Spacer(Modifier.height(12.dp))
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = email,
                onValueChange = { email = it },
                label = { Text(stringResource(R.string.auth_email)) },
                singleLine = true
            )
            // PasswordVisualTransformation only masks what is shown. The plain text typed is what
            // goes into SignInData.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = password,
                onValueChange = { password = it },
                label = { Text(stringResource(R.string.auth_password)) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )
            // The error line is shown while the caller passes isError. FederatedLoginViewModel
            // sets its error flag after a refused attempt and clears it when the next login
            // starts.
            if (isError) {
                Text(
                    text = stringResource(R.string.auth_sign_in_failed),
                    color = MaterialTheme.colors.error
                )
            }
            Spacer(Modifier.height(12.dp))
            // The button is disabled during progress, so a second tap cannot start another request
            // while one runs. The e-mail is trimmed, but the password is passed exactly as typed,
            // spaces included. Empty fields are not checked here.
            Button(
                modifier = Modifier.fillMaxWidth(),
                enabled = !isProgress,
                onClick = { navigateToWebSignIn(FederatedLoginScreen.SignInData(email.trim(), password)) }
            ) {
                // The spinner replaces the label inside the button and uses onPrimary so that it
                // shows against the button's background.
                if (isProgress) {
                    CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
                } else {
                    Text(stringResource(R.string.auth_sign_in))
                }
            }
            // The three link buttons call their lambdas directly and stay enabled even while a
            // sign-in is in progress.
            TextButton(onClick = navigateToWebForgotPasswordScreen) {
                Text(stringResource(R.string.auth_forgot_password))
            }
            TextButton(onClick = navigateToWebCreateAccount) {
                Text(stringResource(R.string.auth_create_account))
            }
            TextButton(onClick = navigateToWebTermsAndConditions) {
                Text(stringResource(R.string.auth_terms))
            }
            // Nothing is drawn when landingPageNameAndVersion is empty, not even blank space.
            if (landingPageNameAndVersion.isNotEmpty()) {
                TextBodyLeft(text = landingPageNameAndVersion)
            }
        }
    }
}
