/*
 * State of the federated sign-in form. login checks the credentials with the server through the
 * token fetcher (which stores the tokens); success finishes the screen with the access token,
 * a refusal shows the error line.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenFetcher
import javax.inject.Inject
import kotlinx.coroutines.launch

class FederatedLoginViewModel internal constructor(
    private val tokenFetcher: FederatedTokenFetcher
) : ViewModel() {

    var uiState by mutableStateOf(FederatedLoginUiStates.LoginScreen())
        private set

    fun login(email: String, password: String) {
        uiState = uiState.copy(signInProgress = true, error = false)
        viewModelScope.launch {
            val token = tokenFetcher.fetchToken(email, password)
            uiState = if (token != null) {
                uiState.copy(
                    signInProgress = false,
                    finish = true,
                    accessTokenData = AccessTokenData(archticsAccessToken = token.accessToken)
                )
            } else {
                uiState.copy(signInProgress = false, error = true)
            }
        }
    }

    class Factory @Inject internal constructor(
        private val tokenFetcher: FederatedTokenFetcher
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FederatedLoginViewModel(tokenFetcher) as T
    }
}
