/*
 * Drives the login screen: it exposes its state as Compose observable state, hands out the login
 * URL and exchanges the returned code for an access token in a coroutine. The screen calls
 * showLoginWebView to leave the pre-screen, then calls exchangeToken once the web flow returns.
 * The resulting finish or error flag is then read from uiState. Factory builds the view model from
 * the same two injected dependencies.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class SportXRViewModel @Inject constructor(
    private val sportXRUrlBuilder: SportXRUrlBuilder,
    private val tokenFetcher: SportXRTokenFetcher
) : ViewModel() {
    /**
     * Each update replaces the whole value through copy, which triggers recomposition of anything
     * reading it.
     */
    var uiState: SportXRLoginUiStates.LoginScreen by mutableStateOf(SportXRLoginUiStates.LoginScreen())

    fun buildUrl() = sportXRUrlBuilder.buildUrl()

    fun exchangeToken(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ) {
        viewModelScope.launch {
            val tokenResult =
                tokenFetcher.fetchToken(returnedState, originalState, originalCodeVerifier, code)
            // A null result sets error and leaves finish false; a success keeps only the access
            // token in the new token data.
            if (tokenResult != null) {
                uiState = uiState.copy(
                    finish = true,
                    accessTokenData = AccessTokenData(
                        sportXRAccessToken = tokenResult.accessToken,
                    )
                )
            } else {
                uiState = uiState.copy(error = true)
            }
        }
    }

    fun showLoginWebView() {
        uiState = uiState.copy(showPreScreen = false)
    }

    class Factory @Inject constructor(
        private val sportXRUrlBuilder: SportXRUrlBuilder,
        private val tokenFetcher: SportXRTokenFetcher
    ) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SportXRViewModel(sportXRUrlBuilder, tokenFetcher) as T
        }
    }
}
